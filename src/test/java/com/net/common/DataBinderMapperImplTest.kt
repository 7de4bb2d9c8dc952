package com.net.common

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.net.common.databinding.HaoluDialogUnlockDrama3Binding
import com.net.common.databinding.HaoluDialogUnlockDrama3BindingImpl
import com.zalrotia.lifeshow.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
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
            while (parser.next() != XmlPullParser.START_TAG) continue
            assertEquals(tag, parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tag"))
        }
    }

    @Test
    fun `a bound layout gets its binding with its views, a wrong tag is refused`() {
        val binding = DataBindingUtil.inflate<HaoluDialogUnlockDrama3Binding>(
            LayoutInflater.from(context), R.layout.haolu_dialog_unlock_drama3, null, false
        )
        assertTrue(binding is HaoluDialogUnlockDrama3BindingImpl)
        assertTrue(binding.e.layoutManager is LinearLayoutManager)
        assertSame(binding, DataBindingUtil.getBinding(binding.root))

        val wrong = FrameLayout(context).apply { tag = "layout/dialog_agreement_0" }
        assertThrows(IllegalArgumentException::class.java) {
            DataBinderMapperImpl().getDataBinder(null, wrong, R.layout.activity_main)
        }
    }
}
