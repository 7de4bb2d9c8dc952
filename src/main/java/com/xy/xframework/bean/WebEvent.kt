package com.xy.xframework.bean

import android.app.Activity
import com.xy.xframework.web.WebBaseFragment

/** H5页面通过 JS 桥发来的事件 */
class WebEvent(
    val mEventId: String?,
    val mData: String?,
    val webViewUuid: String?,
    val webActivity: Activity?,
    val webFragment: WebBaseFragment?
)
