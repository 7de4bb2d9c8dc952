package com.zalrotia.xtheme

import com.xy.xframework.databinding.LayoutMapper
import com.zalrotia.xtheme.databinding.XthemeActivityWebBindingImpl
import com.zalrotia.xtheme.databinding.XthemeDialogWebBindingImpl

/** Binding mapper of the xtheme library: the layouts of its own classes, the H5 page and the H5 dialog. */
class DataBinderMapperImpl : LayoutMapper(
    mapOf(
        R.layout.xtheme_activity_web to ("layout/xtheme_activity_web_0" to ::XthemeActivityWebBindingImpl),
        R.layout.xtheme_dialog_web to ("layout/xtheme_dialog_web_0" to ::XthemeDialogWebBindingImpl),
    )
)
