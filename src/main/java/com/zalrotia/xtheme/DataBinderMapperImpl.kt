package com.zalrotia.xtheme

import com.xy.xframework.databinding.LayoutMapper

/** Binding mapper of the xtheme library: the layouts of its own classes (none yet). */
class DataBinderMapperImpl : LayoutMapper(emptyMap())
