/*
 * Drives the launch activity through Robolectric to check the consent dialog. The first launch
 * shows it. Agreeing stores the choice, dismisses the dialog and lets the user load, and a later
 * launch skips the dialog. Declining finishes the activity and stores nothing.
 */
package com.net.common.ui.main

import android.os.Looper
import com.net.common.MyApplication
import com.net.common.manager.DataStoreManager
import com.net.common.manager.UserManager
import com.net.common.ui.dialog.AgreementDialog
import com.xy.xframework.lifecycle.ActivityManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ApiTest
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class MainActivityTest : ApiTest() {

    /**
     * setup() runs create, start and resume and makes the activity visible, so the dialog added at
     * launch is already in the fragment manager.
     */
    private fun start(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * Returns null once the dialog is dismissed or when it was never added, which is how the
     * asserts tell a shown dialog from a skipped one.
     */
    private fun agreement(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentByTag("agreement") as AgreementDialog?

    @Test
    fun `the app starts, asks for consent until accepted and remembers it`() {
        val first = start()
        assertSame(first.application, MyApplication.instance)
        assertSame(first, ActivityManager.getCurrentActivity())
        val dialog = agreement(first)!!
        assertTrue(dialog.requireDialog().isShowing)

        dialog.binding.btnAgree.performClick()
        // Idling the main looper runs the posted dismissal, so the lookup below sees the dialog
        // removed.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(DataStoreManager.isAgreeFirstRule)
        assertNull(agreement(first))
        assertFalse(first.isFinishing)
        waitUntil("the user") { UserManager.userID == "100001" }

        // A second activity in the same test reads the stored consent and adds no dialog.
        assertNull(agreement(start()))
    }

    @Test
    fun `declining closes the app`() {
        val activity = start()
        agreement(activity)!!.binding.tvDisagree.performClick()
        assertTrue(activity.isFinishing)
        // Declining leaves the consent flag false as well as finishing the activity.
        assertFalse(DataStoreManager.isAgreeFirstRule)
    }
}
