/*
 * Tests the agreement dialog that MainActivity shows under the tag agreement: its clickable
 * titles, and that only the close button dismisses it. JUnit builds a new instance per test, so
 * each test gets its own activity and dialog.
 */
package com.net.common.ui.dialog

import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import com.net.common.manager.DataStoreManager
import com.net.common.ui.main.MainActivity
import com.xtheme.manager.XThemeAgreementManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ApiTest
import testsupport.PostcardRecorder

@RunWith(RobolectricTestRunner::class)
class AgreementDialogTest : ApiTest() {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val dialog = activity.supportFragmentManager.findFragmentByTag("agreement") as AgreementDialog

    @Test
    fun `the two titles open their agreements`() {
        PostcardRecorder.postcards.clear()
        val text = dialog.binding.tvContent.text as Spanned
        // Sorting by start puts the user agreement before the privacy policy, as in the text.
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java).sortedBy { text.getSpanStart(it) }
        assertEquals(listOf("《用户协议》", "《隐私政策》"), spans.map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })

        // Each click routes to WebActivity with that agreement's url from XThemeAgreementManager.
        spans.forEach { it.onClick(dialog.binding.tvContent) }
        assertEquals(listOf("/app/WebActivity", "/app/WebActivity"), PostcardRecorder.postcards.map { it.path })
        assertEquals(
            listOf(XThemeAgreementManager.userAgreement, XThemeAgreementManager.privacyPolicyAgreement),
            PostcardRecorder.postcards.map { it.extras.getString("url") }
        )
    }

    @Test
    fun `back does not close it, the close button only closes it`() {
        // Back is consumed, and the dialog stays shown after the looper runs.
        dialog.requireDialog().onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(dialog.requireDialog().isShowing)

        dialog.binding.tvClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("agreement"))
        // Closing removes only the dialog: the activity keeps running and consent is not recorded.
        assertFalse(activity.isFinishing)
        assertFalse(DataStoreManager.isAgreeFirstRule)
    }
}
