package com.net.common.ui.main.tab

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** 首页各 Tab 的 ViewModel 基类 */
open class TabViewModel(application: Application) : AndroidViewModel(application)
