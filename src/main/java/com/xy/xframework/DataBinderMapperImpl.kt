package com.xy.xframework

import com.xy.xframework.databinding.LayoutMapper

/** Binding mapper of the xframework library: the layouts of its own classes (none yet). */
class DataBinderMapperImpl : LayoutMapper(emptyMap())
