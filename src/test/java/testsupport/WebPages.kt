package testsupport

import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import com.net.common.ui.web.WebActivity
import com.xy.xframework.web.WebBaseFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** WebActivity opened with the given extras, as ARouter starts it. */
fun openWeb(vararg extras: Pair<String, String>) = Robolectric.buildActivity(
    WebActivity::class.java,
    Intent(RuntimeEnvironment.getApplication(), WebActivity::class.java).apply { extras.forEach { putExtra(it.first, it.second) } }
).setup()

/** The page calls the app as its script does: window.android.receiveWebData(eventId, data). */
fun WebBaseFragment.send(eventId: String, data: String?): String? {
    // Gives the object the page was given under the name "android"; its class is not known here,
    // so the method is found by reflection.
    val bridge = shadowOf(view as WebView).getJavascriptInterface("android")
    val method = bridge.javaClass.getMethod("receiveWebData", String::class.java, String::class.java)
    // isAccessible lets the call go through even when the bridge class is not public; idle() then
    // runs what the call posted.
    return (method.apply { isAccessible = true }.invoke(bridge, eventId, data) as String?)
        .also { shadowOf(Looper.getMainLooper()).idle() }
}

/** The last script the app ran in the page (postH5). */
val WebBaseFragment.lastJs: String?
    get() {
        // Runs posted scripts first; otherwise lastEvaluatedJavascript could still hold an earlier
        // one.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(view as WebView).lastEvaluatedJavascript
    }
