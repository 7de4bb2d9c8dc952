/*
 * Routes "/app/ADWebDialog" to the feed-ad web dialog. Both constructors only forward to
 * ADBaseWebDialog.
 */
package com.net.common.ui.dialog

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * H5
 */
@Route(path = "/app/ADWebDialog")
class ADWebDialog : ADBaseWebDialog {
    constructor() : super()

    constructor(routerUrl: String?, pageCode: String? = null, dialogId: String? = null) :
        super(routerUrl, pageCode, dialogId)
}
