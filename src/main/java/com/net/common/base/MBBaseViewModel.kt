package com.net.common.base

import androidx.lifecycle.ViewModel

/** ViewModel 基类 */
open class MBBaseViewModel : ViewModel()
