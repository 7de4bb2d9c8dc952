/*
 * Binding for an unlock button row that exposes its single text view.
 */
package com.net.common.databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import com.zalrotia.lifeshow.R

/** Binding of haolu_item_unlock_drama_dialog. */
abstract class HaoluItemUnlockDramaDialogBinding(c: DataBindingComponent?, root: View) : LayoutBinding(c, root) {
    val tvButton: TextView = view(R.id.tvButton)
}

/**
 * Adds nothing; it only makes the abstract binding instantiable.
 */
class HaoluItemUnlockDramaDialogBindingImpl(c: DataBindingComponent?, root: View) : HaoluItemUnlockDramaDialogBinding(c, root)
