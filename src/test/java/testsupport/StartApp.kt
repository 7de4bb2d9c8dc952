package testsupport

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.net.common.manager.DataStoreManager
import com.net.common.ui.dialog.AgreementDialog
import com.net.common.ui.main.MainActivity
import com.net.hlvideo.ui.home.DramaHomeFragment
import com.zalrotia.lifeshow.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app's start (README): the API stand-in, then MyApplication and the launcher MainActivity
 * under Robolectric; accepts the agreement and prints what the screen holds. Not in the test
 * suite (its name is no test's): `mvn -B test -Dtest=StartApp`.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp : ApiTest() {

    @Test
    fun start() {
        // setup() takes the activity through create, start and resume, so the agreement dialog
        // must already be added under the tag "agreement"; if it is not, the cast fails the run.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dialog = activity.supportFragmentManager.findFragmentByTag("agreement") as AgreementDialog
        println("== agreement dialog\n" + texts(dialog.binding.root).joinToString("\n"))
        dialog.binding.btnAgree.performClick()
        // Runs the work the click posted to the main looper, so the home fragment is in place
        // before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.supportFragmentManager.findFragmentById(R.id.homeContainer) as DramaHomeFragment
        // Blocks until the feed adapter holds rows, so the printout below is not empty.
        waitUntil("the feed") { home.adapter.data.isNotEmpty() }
        println("== consent stored: ${DataStoreManager.isAgreeFirstRule}; search hint: ${home.binding.tvHint.text}")
        println("== tabs: " + texts(home.binding.tabLayout).joinToString(" ") + "; home feed, row by row")
        val list = home.binding.recyclerView
        // childCount counts only the rows laid out on screen, not every item of the adapter; a row
        // with no text is printed as an ad row.
        for (i in 0 until list.childCount) println(texts(list.getChildAt(i)).joinToString(" | ").ifEmpty { "(ad row)" })
    }

    /**
     * Depth first, in child order. Button is a TextView, so button labels are included; blank
     * texts are dropped.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
