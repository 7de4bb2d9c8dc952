package com.net.hlvideo.ui.drama.detail

import com.net.common.base.MBBaseActivity
import com.net.common.base.MBBaseViewModel
import com.net.common.databinding.HaoluActivityDramaDetailBinding
import com.net.hlvideo.bean.DramaBean
import com.zalrotia.lifeshow.R

/**
 * 短剧播放页
 */
class DramaDetailActivity : MBBaseActivity<HaoluActivityDramaDetailBinding, MBBaseViewModel>() {

    /** 待解锁的集数 */
    var needUnLockIndex: Int = 0

    var mDramaBean: DramaBean? = null

    /** 短剧来源 */
    var sourceType: String? = null

    override fun getLayoutId(): Int = R.layout.haolu_activity_drama_detail
}
