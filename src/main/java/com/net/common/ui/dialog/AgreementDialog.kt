/*
 * Shows the sign-in agreement text with its two bracketed titles made tappable, each opening its
 * agreement page through XThemeAgreementManager. The disagree and agree buttons report the choice
 * through allowClickListener and dismiss the dialog. cancelable returns false.
 */
package com.net.common.ui.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.zalrotia.lifeshow.R
import com.net.common.base.MBBaseDialog
import com.net.common.databinding.DialogAgreementBinding
import com.net.common.ext.navigation
import com.xtheme.manager.XThemeAgreementManager

class AgreementDialog : MBBaseDialog<DialogAgreementBinding>() {
    /**
     * Receives false from the disagree button and true from the agree button. The close button
     * dismisses without calling it.
     */
    var allowClickListener: ((Boolean) -> Unit)? = null
    override fun initListener() {
        binding.tvDisagree.setOnClickListener {
            allowClickListener?.invoke(false)
            dismissAllowingStateLoss()
        }
        // Agree dismisses before calling the listener, while disagree calls the listener first.
        binding.btnAgree.setOnClickListener {
            dismissAllowingStateLoss()
            allowClickListener?.invoke(true)
        }
        binding.tvClose.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun initView() {
        val agreementText =
            context?.resources?.getString(R.string.login_service_agreement)
        val ss = SpannableStringBuilder(agreementText)

        val userAgreement = object : ClickableSpan() {
            override fun onClick(v: View) {
                XThemeAgreementManager.userAgreement?.let { it.navigation() }
            }

            // Draws the link text in color_333333 with no underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = (resources.getColor(com.zalrotia.pay.R.color.color_333333))
                ds.isUnderlineText = false
            }
        }
        val privacyAgreement = object : ClickableSpan() {
            override fun onClick(v: View) {
                XThemeAgreementManager.privacyPolicyAgreement?.let { it.navigation() }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = (resources.getColor(com.zalrotia.pay.R.color.color_333333))
                ds.isUnderlineText = false
            }
        }
        // indexOf finds the first occurrence. The span covers 6 characters: the two book-title
        // brackets plus the four-character title. The string resource must contain both titles.
        val userAgreementIndex = agreementText!!.indexOf("《用户协议》")
        val privacyAgreementIndex = agreementText!!.indexOf("《隐私政策》")
        ss.setSpan(
            userAgreement,
            userAgreementIndex, userAgreementIndex + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        ss.setSpan(
            privacyAgreement,
            privacyAgreementIndex, privacyAgreementIndex + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvContent.apply {
            // LinkMovementMethod routes taps to the ClickableSpans. The transparent highlight
            // hides the pressed-link background.
            movementMethod = LinkMovementMethod.getInstance()
            text = ss
            highlightColor = Color.TRANSPARENT
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_agreement
    }

    override fun cancelable(): Boolean {
        return false
    }
}
