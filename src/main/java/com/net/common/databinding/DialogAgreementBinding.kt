package com.net.common.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.zalrotia.lifeshow.R

/** Binding of dialog_agreement. */
abstract class DialogAgreementBinding(c: DataBindingComponent?, root: View) : LayoutBinding(c, root) {
    /** 同意 */
    val a: View = view(R.id.a)

    /** 不同意 */
    val b: View = view(R.id.b)

    /** 关闭 */
    val d: View = view(R.id.d)

    /** 协议内容 */
    val e: TextView = view(R.id.e)
}

class DialogAgreementBindingImpl(c: DataBindingComponent?, root: View) : DialogAgreementBinding(c, root)
