/*
 * Shows the unlock dialog with JSON payloads and checks how it renders and reports. A blank
 * payload closes it with (0, null). A full payload sets the title and background, splits the
 * content on '@' into three parts and lists its buttons. A clicked button reports code 1 with its
 * own JSON, and the close button reports (0, null). results collects every callback in order, so
 * the last test sees both of its closes.
 */
package com.net.hlvideo.ui.dialog

import android.os.Looper
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.net.hlvideo.ui.drama.detail.DramaDetailActivity
import com.zalrotia.lifeshow.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ApiTest

@RunWith(RobolectricTestRunner::class)
class UnLockDramaDialog3Test : ApiTest() {

    private val host = Robolectric.buildActivity(DramaDetailActivity::class.java).setup().get()
    private val results = mutableListOf<Pair<Int, String?>>()

    /**
     * Only the payload varies between calls. The tag "unlock" is reused, which works because each
     * dialog is dismissed before the next one is shown.
     */
    private fun show(json: String) = UnLockDramaDialog3.newInstance(json, "2", "1001", "name", "feed")
        .setBtnCallBack { code, data -> results += code to data }
        .also { it.show(host.supportFragmentManager, "unlock"); idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Returns the texts of the three content TextViews in display order: start, middle, end.
     */
    private fun UnLockDramaDialog3.texts() = listOf(binding.tvContentStart, binding.tvContentMiddle, binding.tvContentEnd).map { it.text.toString() }

    @Test
    fun `a blank payload closes it at once with (0, null)`() {
        show(" ")
        // A blank payload runs the callback exactly once and removes the dialog.
        assertEquals(listOf(0 to null), results)
        assertNull(host.supportFragmentManager.findFragmentByTag("unlock"))
    }

    @Test
    fun `the payload fills title, background and the three content parts, a button reports itself`() {
        val dialog = show("""{"title":"T","dialogType":"2","content":"a@b@c",
            "unlockButtonItemVoList":[{"title":"ad","type":"1"},{"title":"vip","type":"2"}]}""")
        assertEquals("T", dialog.binding.tvTitle.text.toString())
        // dialogType "2" selects ad_unlock_success as the background, and createdFromResId reports
        // which drawable resource the shadow built it from.
        assertEquals(R.drawable.ad_unlock_success, shadowOf(dialog.binding.layoutBg.background).createdFromResId)
        // "a@b@c" has exactly three '@'-separated parts, which fill start, middle and end.
        assertEquals(listOf("a", "b", "c"), dialog.texts())
        val rows = dialog.binding.rvButtons
        // Each unlockButtonItemVoList entry becomes one TextView row carrying its title, in list
        // order.
        assertEquals(listOf("ad", "vip"), (0 until rows.childCount).map { (rows.getChildAt(it) as TextView).text.toString() })

        rows.getChildAt(1).performClick()
        idle()
        assertEquals(1, results.single().first)
        // The data is the clicked item as JSON, so its type field is "2" for the vip button.
        assertEquals("2", JSON.parseObject(results.single().second).getString("type"))
        assertNull(host.supportFragmentManager.findFragmentByTag("unlock"))
    }

    @Test
    fun `each dialog type has its background, content without three parts stays, close gives (0, null)`() {
        // Type 1 maps to ad_free_unlock and type 3 to ad_limit_bg.
        for ((type, background) in listOf("1" to R.drawable.ad_free_unlock, "3" to R.drawable.ad_limit_bg)) {
            val dialog = show("""{"title":"t","dialogType":"$type","content":"a@b"}""")
            assertEquals(background, shadowOf(dialog.binding.layoutBg.background).createdFromResId)
            // "a@b" splits into two parts, not three, so all three fields stay empty.
            assertEquals(listOf("", "", ""), dialog.texts())
            dialog.binding.tvClose.performClick()
            idle()
            assertNull(host.supportFragmentManager.findFragmentByTag("unlock"))
        }
        // Two shows, each closed with tvClose, give two (0, null) results.
        assertEquals(listOf(0 to null, 0 to null), results)
    }
}
