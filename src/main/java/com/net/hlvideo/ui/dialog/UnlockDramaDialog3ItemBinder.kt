/*
 * Binds each unlock-dialog button row to its title; a tap closes the owning dialog and hands the
 * button, serialized to JSON, to the dialog's block with the code 1. The dialog is held until
 * onDestroy clears it.
 */
package com.net.hlvideo.ui.dialog

import android.view.View
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.net.common.base.BaseBindingItemBinder
import com.net.common.databinding.HaoluItemUnlockDramaDialogBinding
import com.net.hlvideo.bean.AdUnlockDialogButton
import com.xy.common.ext.toJsonString
import com.zalrotia.lifeshow.R

/**
 * 解锁弹窗的按钮: 点击关闭弹窗, 经弹窗的 block 回传 (1, 按钮的 JSON)
 */
class UnlockDramaDialog3ItemBinder(private var dialog: UnLockDramaDialog3?) :
    BaseBindingItemBinder<AdUnlockDialogButton, HaoluItemUnlockDramaDialogBinding>() {

    override fun getLayoutId(): Int = R.layout.haolu_item_unlock_drama_dialog

    override fun convert(holder: BaseDataBindingHolder<HaoluItemUnlockDramaDialogBinding>, data: AdUnlockDialogButton) {
        holder.dataBinding?.tvButton?.text = data.title
    }

    override fun onClick(holder: BaseDataBindingHolder<HaoluItemUnlockDramaDialogBinding>, view: View, data: AdUnlockDialogButton, position: Int) {
        // A null dialog means onDestroy already ran, so the tap is ignored.
        val dialog = dialog ?: return
        dialog.dismissAllowingStateLoss()
        dialog.block?.invoke(1, toJsonString(data))
    }

    /** 弹窗关闭后不再持有它 */
    fun onDestroy() {
        dialog = null
    }
}
