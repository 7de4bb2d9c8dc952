/*
 * Shows a full-screen, transparent dialog hosting a WebBaseFragment that loads the routerUrl
 * argument, and closes itself when a closeWebActivity event on LiveEventBus carries its dialogId.
 * The secondary constructor stores its values as arguments, so they survive re-creation through
 * the no-argument constructor.
 */
package com.xtheme.dialog.web

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.jeremyliao.liveeventbus.LiveEventBus
import com.xy.xframework.web.WebBaseFragment
import com.zalrotia.xtheme.R
import com.zalrotia.xtheme.databinding.XthemeDialogWebBinding

/**
 * H5 弹窗: 在 fragmentContainer 中打开参数 routerUrl 的网页; "closeWebActivity" 带上它的 dialogId 时关闭
 */
open class XThemeWebDialog() : DialogFragment() {
    lateinit var binding: XthemeDialogWebBinding
    var webFragment: WebBaseFragment? = null

    constructor(routerUrl: String?, pageCode: String?, dialogId: String?) : this() {
        arguments = bundleOf("routerUrl" to routerUrl, "pageCode" to pageCode, "dialogId" to dialogId)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.xtheme_dialog_web, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After re-creation the child fragment manager already holds the web fragment, so it is
        // reused instead of adding a second one.
        webFragment = childFragmentManager.findFragmentById(R.id.fragmentContainer) as? WebBaseFragment
            ?: WebBaseFragment().also {
                it.arguments = bundleOf("url" to arguments?.getString("routerUrl"))
                childFragmentManager.beginTransaction().add(R.id.fragmentContainer, it).commitNow()
            }
        initViewObservable()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // Runs on every start, making the window fill the screen with a clear background.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    open fun initViewObservable() {
        // Bound to the dialog's lifecycle, so events stop once it is destroyed; subclasses
        // overriding this lose the close handling unless they call super.
        LiveEventBus.get("closeWebActivity", String::class.java).observe(this) {
            if (it == arguments?.getString("dialogId")) dismissAllowingStateLoss()
        }
    }
}
