/*
 * Binding for the agreement dialog: three clickable views and the text view, each looked up once
 * when the binding is built.
 */
package com.net.common.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.zalrotia.lifeshow.R

/** Binding of dialog_agreement. */
abstract class DialogAgreementBinding(c: DataBindingComponent?, root: View) : LayoutBinding(c, root) {
    /** 同意 */
    val btnAgree: View = view(R.id.btnAgree)

    /** 不同意 */
    val tvDisagree: View = view(R.id.tvDisagree)

    /** 关闭 */
    val tvClose: View = view(R.id.tvClose)

    /** 协议内容 */
    val tvContent: TextView = view(R.id.tvContent)
}

/**
 * Adds nothing; it only makes the abstract binding instantiable.
 */
class DialogAgreementBindingImpl(c: DataBindingComponent?, root: View) : DialogAgreementBinding(c, root)
