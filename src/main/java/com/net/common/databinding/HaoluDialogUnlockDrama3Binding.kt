/*
 * Binding for the unlock dialog: the ad container, the close and background views, the button list
 * and four text views, each found by id when the binding is built.
 */
package com.net.common.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.databinding.DataBindingComponent
import com.zalrotia.lifeshow.R

/** Binding of haolu_dialog_unlock_drama3. */
abstract class HaoluDialogUnlockDrama3Binding(c: DataBindingComponent?, root: View) : LayoutBinding(c, root) {
    /** 广告容器 */
    val adContainer: FrameLayout = view(R.id.adContainer)

    /** 关闭 */
    val tvClose: View = view(R.id.tvClose)

    /** 弹窗背景 */
    val layoutBg: View = view(R.id.layoutBg)

    /** 解锁按钮列表 */
    val rvButtons: RecyclerView = view(R.id.rvButtons)

    /** 内容: 第二段、第一段、第三段 */
    val tvContentMiddle: TextView = view(R.id.tvContentMiddle)
    /**
     * Each text view is looked up on its own, so the order of declaration carries no meaning.
     */
    val tvContentStart: TextView = view(R.id.tvContentStart)
    val tvContentEnd: TextView = view(R.id.tvContentEnd)

    /** 标题 */
    val tvTitle: TextView = view(R.id.tvTitle)
}

/**
 * Adds nothing; it only makes the abstract binding instantiable.
 */
class HaoluDialogUnlockDrama3BindingImpl(c: DataBindingComponent?, root: View) : HaoluDialogUnlockDrama3Binding(c, root)
