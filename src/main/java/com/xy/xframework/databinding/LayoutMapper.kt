package com.xy.xframework.databinding

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * A library's binding mapper. [bindings] maps each of its layouts to the tag its root carries
 * ("layout/<name>_0") and the binding made for it; its layouts hold no variables.
 */
open class LayoutMapper(
    private val bindings: Map<Int, Pair<String, (DataBindingComponent?, View) -> ViewDataBinding>>
) : DataBinderMapper() {

    override fun getDataBinder(c: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? {
        // An unknown layout id returns null, so another mapper can answer.
        val (tag, binding) = bindings[layoutId] ?: return null
        // A mismatched tag throws IllegalArgumentException, for example for a view inflated from
        // another layout.
        require(tag == view.tag) { "The tag for $tag is invalid. Received: ${view.tag}" }
        return binding(c, view)
    }

    /**
     * Layouts with several root views are not supported; this always returns null.
     */
    override fun getDataBinder(c: DataBindingComponent?, views: Array<View>?, layoutId: Int): ViewDataBinding? = null

    /**
     * An unknown tag gives 0.
     */
    override fun getLayoutId(tag: String?): Int = bindings.entries.find { it.value.first == tag }?.key ?: 0

    override fun convertBrIdToString(localId: Int): String? = null
}
