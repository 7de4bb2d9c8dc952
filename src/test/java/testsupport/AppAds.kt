package testsupport

import android.os.Looper
import apistub.ApiServer
import apistub.AppRoutes
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.net.common.MyApplication
import com.net.common.manager.DataStoreManager
import com.zalrotia.xadv2.XAdManager
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

fun waitUntil(what: String, done: () -> Boolean) {
    // Deadline of 5 s on the real clock.
    val end = System.currentTimeMillis() + 5000
    while (!done()) {
        assertTrue("timed out: $what", System.currentTimeMillis() < end)
        // The main looper is idled each turn so posted work runs; the short sleep lets background
        // threads move on.
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
}

/** The app's start config has arrived and the ad SDK is started afresh through MyApplication.initAd. */
fun startAds() {
    // Waits for both configs that the ad start reads.
    waitUntil("start config") { DataStoreManager.globalConfig.unlock_show_full_screen_ad_limit != null && DataStoreManager.adConfig.splashAgain != null }
    // mAdApi is cleared so the start does not reuse an earlier client.
    XAdManager::class.java.getDeclaredField("mAdApi").apply { isAccessible = true }.set(null, null)
    XAdManager.preLoadClear()
    val before = TTAdSdk.config
    MyApplication.instance.initAd()
    // A finished init replaces TTAdSdk.config, so it is compared by identity.
    waitUntil("ad sdk") { TTAdSdk.config !== before }
}

/** The ad SDK without an app id: it does not start, so every load fails. */
fun stopAdSdk() = TTAdSdk.init(MyApplication.instance, TTAdConfig.Builder().build())

/** The analytics events with a property of the given value, as the stand-in received them. */
fun tracked(value: String) = synchronized(ApiServer) {
    // Matches the value in any property of an event.
    AppRoutes.events.filter { it.getJSONObject("properties").values.contains(value) }
}
