/*
 * Opens the app's MainActivity as on a first start and returns its controller and home fragment.
 * It waits for the start config, builds and sets up the activity, and taps agree on the dialog
 * tagged "agreement". It then runs the main looper so the work that follows the agreement is done
 * before the home fragment is looked up in homeContainer. A missing dialog or fragment makes a
 * cast fail, so callers rely on the agreement being shown at setup.
 */
package testsupport

import android.os.Looper
import com.net.common.manager.DataStoreManager
import com.net.common.ui.dialog.AgreementDialog
import com.net.common.ui.main.MainActivity
import com.net.hlvideo.ui.home.DramaHomeFragment
import com.zalrotia.lifeshow.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** MainActivity from the app's start with its agreement accepted, and its home. */
fun openHome(): Pair<ActivityController<MainActivity>, DramaHomeFragment> {
    waitUntil("start config") { DataStoreManager.globalConfig.app_new_home_ad_add_position != null }
    val page = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity = page.get()
    (activity.supportFragmentManager.findFragmentByTag("agreement") as AgreementDialog).binding.btnAgree.performClick()
    // Runs the work queued by the agreement click before the home fragment is read.
    shadowOf(Looper.getMainLooper()).idle()
    return page to activity.supportFragmentManager.findFragmentById(R.id.homeContainer) as DramaHomeFragment
}
