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
    val a: FrameLayout = view(R.id.a)

    /** 关闭 */
    val b: View = view(R.id.b)

    /** 弹窗背景 */
    val c: View = view(R.id.c)

    /** 解锁按钮列表 */
    val e: RecyclerView = view(R.id.e)

    /** 内容: 第二段、第一段、第三段 */
    val f: TextView = view(R.id.f)
    val g: TextView = view(R.id.g)
    val h: TextView = view(R.id.h)

    /** 标题 */
    val i: TextView = view(R.id.i)
}

class HaoluDialogUnlockDrama3BindingImpl(c: DataBindingComponent?, root: View) : HaoluDialogUnlockDrama3Binding(c, root)
