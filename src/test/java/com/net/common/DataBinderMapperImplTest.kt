/*
 * Checks the app's binding mapper against real layout resources under Robolectric: each tag it
 * maps must match its layout's root, and a view that carries another layout's tag must be refused.
 */
package com.net.common

import android.widget.FrameLayout
import com.zalrotia.lifeshow.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
class DataBinderMapperImplTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun `every mapped layout's root carries the tag the mapper expects`() {
        DataBinderMapperImpl.InnerLayoutIdLookup.sKeys.forEach { (tag, layout) ->
            val parser = context.resources.getLayout(layout)
            // The first START_TAG is the layout's root element, so the loop skips only the
            // document start before it.
            while (parser.next() != XmlPullParser.START_TAG) continue
            assertEquals(tag, parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tag"))
        }
    }

    @Test
    fun `a view whose tag is another layout's is refused`() {
        val wrong = FrameLayout(context).apply { tag = "layout/dialog_agreement_0" }
        // The view carries the dialog layout's tag but is bound as activity_main, so the mismatch
        // must throw IllegalArgumentException.
        assertThrows(IllegalArgumentException::class.java) {
            DataBinderMapperImpl().getDataBinder(null, wrong, R.layout.activity_main)
        }
    }
}
