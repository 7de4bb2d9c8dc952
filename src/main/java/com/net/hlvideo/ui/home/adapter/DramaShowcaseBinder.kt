/*
 * Shows a showcase as one text line: the names in totalList joined by two spaces, a missing name
 * as an empty piece, so A, null, B give "A    B".
 */
package com.net.hlvideo.ui.home.adapter

import com.chad.library.adapter.base.binder.QuickItemBinder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.xtheme.bean.XThemeShowcaseBean
import com.zalrotia.lifeshow.R

/**
 * 混合样式的推荐位: 显示全部资源位的名称
 */
class DramaShowcaseBinder : QuickItemBinder<XThemeShowcaseBean>() {

    override fun convert(holder: BaseViewHolder, data: XThemeShowcaseBean) {
        holder.setText(R.id.tvShowcase, data.totalList?.joinToString("  ") { it.name.orEmpty() })
    }

    override fun getLayoutId(): Int = R.layout.haolu_drama_list_binder_showcase
}
