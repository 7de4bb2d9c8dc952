/*
 * Gives every binding in the app a shared base on top of ViewDataBinding that tracks zero
 * observable fields and binds no variables. The constructor tags the root with the binding.
 * Subclass property initializers then find their views through view(), which calls findViewById on
 * root and casts the result to the type the property declares, so a mismatched view fails while
 * the binding is being built. The overridden binding hooks either do nothing or report that no
 * work is pending. The root-only classes at the end add no fields, so code holding one of them
 * reaches child views only through root.
 */
package com.net.common.databinding

import android.view.View
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

/**
 * Base of the app's bindings. Their layouts hold no variables or expressions, so there is nothing
 * to bind: a binding only tags its root and finds the views its code reads.
 */
abstract class LayoutBinding(c: DataBindingComponent?, root: View) : ViewDataBinding(c, root, 0) {
    /**
     * Runs before any subclass property initializer, so the root is tagged before the views are
     * looked up.
     */
    init {
        // setRootTag stores this binding on the root view, which is how DataBindingUtil finds an
        // existing binding for that view.
        setRootTag(root)
    }

    /** The view of this layout with the given id */
    protected fun <V : View> view(id: Int): V = root.findViewById(id)

    /**
     * Passing 0 as the local field count means no observable is ever registered, so this callback
     * has no field to react to and reports no change.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    /**
     * Returning false tells a caller that the variable id is unknown; with no layout variables,
     * every id is unknown.
     */
    override fun setVariable(variableId: Int, value: Any?) = false
    /**
     * Empty because executePendingBindings has no expressions to evaluate, so views keep whatever
     * the layout or code has set.
     */
    override fun executeBindings() {}
    /**
     * Nothing is cached, so there is nothing to mark dirty.
     */
    override fun invalidateAll() {}
    /**
     * Always false, so a caller that waits for pending bindings never finds any work.
     */
    override fun hasPendingBindings() = false
}

// The layouts whose views no code reads: their bindings are the root alone.
class ActivityAboutUsBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
/**
 * Passes c and root straight to LayoutBinding; c may be null, and the app's DataBindingComponent
 * declares no members for it to supply.
 */
class ActivityDeleteAccountBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ActivityDramaDetailPageBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ActivityLoginBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ActivityRecentlyWatchBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ActivityReviewArticleDetailBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ActivityReviewTeleprompterBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ActivitySearchBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ActivitySettingBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ActivityShowHintBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ActivitySplashBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class DevelopToolBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class DialogAllShortDramasListBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class DialogDeleteConfimBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class DialogGainAdRewardBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class DialogNewVersionBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class DialogPictureSelectPermissionBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class DialogPrivacyPolicyBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class DialogPrivacyPolicyRemainBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class DialogShareBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class DialogUnlockCoinBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class DialogVipRemindTipsBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class DialogWebBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
/**
 * Fragment layouts take the same root-only shape as activity and dialog layouts: the constructor
 * takes the component and the root, and nothing else.
 */
class FavoriteDramaFragmentBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class FragmentDialogPermissionBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class FragmentJumpAppBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class FragmentMainMineBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class FragmentOneKeyLoginBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class FragmentTestTagBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class HaoluDialogQuiteAppBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class HaoluDramaVideoListFragmentBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class HaoluFragmentVideoBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class HaoluItemDramaBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class HaoluItemDramaIndexBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class HaoluItemDramaIndexTabBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class HaoluItemDramaListBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class HaoluItemDramaListMultipleBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class HaoluItemDramaListSingleBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class HaoluItemDramaListVipBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class HaoluItemDramaVideoBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class HaoluViewDramaHeaderBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class HaoluVipDramaFragmentBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ItemArticleListBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ItemDramaHomeBannerBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ItemFavoriteDramaListBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ItemFeedAdByMineBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ItemHintListBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ItemJumpAppBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ItemRecentlyBinderMoreBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ItemRecentlyNormalBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ItemRecentlySmallBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ItemSearchCommVideoBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ItemSearchResultVideoBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ItemShareBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ItemTabMineFuncInfoBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class MineItemAdBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ReviewContentHintFragmentBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ReviewDramaHomeFragmentBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ReviewDramaInfoTabFragmentBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ReviewDramaListBinderMultipleFirstBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ReviewItemDramaListDoubleBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ReviewItemDramaListMultipleBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
/**
 * Binds nothing and tags only its root, like the other classes in this list.
 */
class TestBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class VestActivityIdiomDetailBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class VestActivityIdiomMainBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class VestActivityIdiomMarkBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class VestActivityIdiomSearchBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class VestActivityRiddleBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class VestDialogClockSignBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class VestFragmentClockHomeBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class VestFragmentIdiomHomeBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class VestFragmentRiddleHomeBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class VestItemClockDayBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class VestItemIdiomABindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class VestItemIdiomBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
class ViewNetErrorBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
/**
 * Like every class in this list, it is final by Kotlin's default, so no subclass can add view
 * fields to it.
 */
class XthemeEmptyViewBindingImpl(c: DataBindingComponent?, root: View) : LayoutBinding(c, root)
