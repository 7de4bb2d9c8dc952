/*
 * Resolves Android data binding objects for the 94 layouts listed here. A layout resource id
 * becomes a local id 1..94 through layoutIds, the root view's tag is checked against the expected
 * "layout/<name>_0" string, and the matching binding class is constructed. getDataBinder splits
 * the local ids into two ranges, sending 1..50 to createFirstGroupBinding and 51..94 to
 * createSecondGroupBinding. getLayoutId goes the other way, from a tag string to a resource id,
 * through InnerLayoutIdLookup, and convertBrIdToString names binding variable ids through
 * InnerBrLookup. The tables and both switches share one numbering and must change together.
 */
package com.net.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalrotia.lifeshow.R;
import com.net.common.databinding.ActivityAboutUsBindingImpl;
import com.net.common.databinding.ActivityDeleteAccountBindingImpl;
import com.net.common.databinding.ActivityDramaDetailPageBindingImpl;
import com.net.common.databinding.ActivityLoginBindingImpl;
import com.net.common.databinding.ActivityMainBindingImpl;
import com.net.common.databinding.ActivityRecentlyWatchBindingImpl;
import com.net.common.databinding.ActivityReviewArticleDetailBindingImpl;
import com.net.common.databinding.ActivityReviewTeleprompterBindingImpl;
import com.net.common.databinding.ActivitySearchBindingImpl;
import com.net.common.databinding.ActivitySecondSplashAdBindingImpl;
import com.net.common.databinding.ActivitySettingBindingImpl;
import com.net.common.databinding.ActivityShowHintBindingImpl;
import com.net.common.databinding.ActivitySplashBindingImpl;
import com.net.common.databinding.DevelopToolBindingImpl;
import com.net.common.databinding.DialogAgreementBindingImpl;
import com.net.common.databinding.DialogAllShortDramasListBindingImpl;
import com.net.common.databinding.DialogDeleteConfimBindingImpl;
import com.net.common.databinding.DialogGainAdRewardBindingImpl;
import com.net.common.databinding.DialogNewVersionBindingImpl;
import com.net.common.databinding.DialogPictureSelectPermissionBindingImpl;
import com.net.common.databinding.DialogPrivacyPolicyBindingImpl;
import com.net.common.databinding.DialogPrivacyPolicyRemainBindingImpl;
import com.net.common.databinding.DialogShareBindingImpl;
import com.net.common.databinding.DialogUnlockCoinBindingImpl;
import com.net.common.databinding.DialogVipRemindTipsBindingImpl;
import com.net.common.databinding.DialogWebBindingImpl;
import com.net.common.databinding.DramaHomeBannerListBinderBindingImpl;
import com.net.common.databinding.FavoriteDramaFragmentBindingImpl;
import com.net.common.databinding.FragmentDialogPermissionBindingImpl;
import com.net.common.databinding.FragmentJumpAppBindingImpl;
import com.net.common.databinding.FragmentMainMineBindingImpl;
import com.net.common.databinding.FragmentOneKeyLoginBindingImpl;
import com.net.common.databinding.FragmentTestTagBindingImpl;
import com.net.common.databinding.HaoluActivityDramaDetailBindingImpl;
import com.net.common.databinding.HaoluDialogQuiteAppBindingImpl;
import com.net.common.databinding.HaoluDialogUnlockDrama3BindingImpl;
import com.net.common.databinding.HaoluDramaHomeFragmentBindingImpl;
import com.net.common.databinding.HaoluDramaListBinderDoubleBindingImpl;
import com.net.common.databinding.HaoluDramaListBinderMultipleFirstBindingImpl;
import com.net.common.databinding.HaoluDramaListBinderMultipleSecondBindingImpl;
import com.net.common.databinding.HaoluDramaListBinderSingleBindingImpl;
import com.net.common.databinding.HaoluDramaVideoListFragmentBindingImpl;
import com.net.common.databinding.HaoluFragmentDramaWidgetBindingImpl;
import com.net.common.databinding.HaoluFragmentVideoBindingImpl;
import com.net.common.databinding.HaoluItemDramaBindingImpl;
import com.net.common.databinding.HaoluItemDramaIndexBindingImpl;
import com.net.common.databinding.HaoluItemDramaIndexTabBindingImpl;
import com.net.common.databinding.HaoluItemDramaListBindingImpl;
import com.net.common.databinding.HaoluItemDramaListDoubleBindingImpl;
import com.net.common.databinding.HaoluItemDramaListMultipleBindingImpl;
import com.net.common.databinding.HaoluItemDramaListSingleBindingImpl;
import com.net.common.databinding.HaoluItemDramaListVipBindingImpl;
import com.net.common.databinding.HaoluItemDramaVideoBindingImpl;
import com.net.common.databinding.HaoluItemUnlockDramaDialogBindingImpl;
import com.net.common.databinding.HaoluPauseDramaPlayDialogBindingImpl;
import com.net.common.databinding.HaoluViewDramaHeaderBindingImpl;
import com.net.common.databinding.HaoluVipDramaFragmentBindingImpl;
import com.net.common.databinding.ItemArticleListBindingImpl;
import com.net.common.databinding.ItemDramaHomeBannerBindingImpl;
import com.net.common.databinding.ItemFavoriteDramaListBindingImpl;
import com.net.common.databinding.ItemFeedAdBindingImpl;
import com.net.common.databinding.ItemFeedAdByMineBindingImpl;
import com.net.common.databinding.ItemHintListBindingImpl;
import com.net.common.databinding.ItemJumpAppBindingImpl;
import com.net.common.databinding.ItemRecentlyBinderMoreBindingImpl;
import com.net.common.databinding.ItemRecentlyBinderTodayBindingImpl;
import com.net.common.databinding.ItemRecentlyNormalBindingImpl;
import com.net.common.databinding.ItemRecentlySmallBindingImpl;
import com.net.common.databinding.ItemSearchCommVideoBindingImpl;
import com.net.common.databinding.ItemSearchResultVideoBindingImpl;
import com.net.common.databinding.ItemShareBindingImpl;
import com.net.common.databinding.ItemTabMineFuncInfoBindingImpl;
import com.net.common.databinding.MineItemAdBindingImpl;
import com.net.common.databinding.ReviewContentHintFragmentBindingImpl;
import com.net.common.databinding.ReviewDramaHomeFragmentBindingImpl;
import com.net.common.databinding.ReviewDramaInfoTabFragmentBindingImpl;
import com.net.common.databinding.ReviewDramaListBinderMultipleFirstBindingImpl;
import com.net.common.databinding.ReviewItemDramaListDoubleBindingImpl;
import com.net.common.databinding.ReviewItemDramaListMultipleBindingImpl;
import com.net.common.databinding.TestBindingImpl;
import com.net.common.databinding.VestActivityIdiomDetailBindingImpl;
import com.net.common.databinding.VestActivityIdiomMainBindingImpl;
import com.net.common.databinding.VestActivityIdiomMarkBindingImpl;
import com.net.common.databinding.VestActivityIdiomSearchBindingImpl;
import com.net.common.databinding.VestActivityRiddleBindingImpl;
import com.net.common.databinding.VestDialogClockSignBindingImpl;
import com.net.common.databinding.VestFragmentClockHomeBindingImpl;
import com.net.common.databinding.VestFragmentIdiomHomeBindingImpl;
import com.net.common.databinding.VestFragmentRiddleHomeBindingImpl;
import com.net.common.databinding.VestItemClockDayBindingImpl;
import com.net.common.databinding.VestItemIdiomABindingImpl;
import com.net.common.databinding.VestItemIdiomBindingImpl;
import com.net.common.databinding.ViewNetErrorBindingImpl;
import com.net.common.databinding.XthemeEmptyViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper so the data binding runtime can ask it for bindings. All
 * state lives in static tables filled once by static initializers, and the class declares no
 * instance fields, so any number of instances behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to local ids 1..94 used by the binding switches
  public static final SparseIntArray layoutIds = new SparseIntArray(94);

  static {
    // Entries run in alphabetical order of layout name, and the local numbers follow that order.
    // Keeping the order for a new name means renumbering every later entry, along with the case
    // labels in both switches and the split at 50. SparseIntArray keeps its keys sorted and finds
    // them by binary search, so put order does not affect lookup. A key that was never put reads
    // back as 0, which getDataBinder treats as a layout not listed here.
    layoutIds.put(R.layout.activity_about_us, 1);
    layoutIds.put(R.layout.activity_delete_account, 2);
    layoutIds.put(R.layout.activity_drama_detail_page, 3);
    layoutIds.put(R.layout.activity_login, 4);
    layoutIds.put(R.layout.activity_main, 5);
    layoutIds.put(R.layout.activity_recently_watch, 6);
    layoutIds.put(R.layout.activity_review_article_detail, 7);
    layoutIds.put(R.layout.activity_review_teleprompter, 8);
    layoutIds.put(R.layout.activity_search, 9);
    layoutIds.put(R.layout.activity_second_splash_ad, 10);
    layoutIds.put(R.layout.activity_setting, 11);
    layoutIds.put(R.layout.activity_show_hint, 12);
    layoutIds.put(R.layout.activity_splash, 13);
    // develop_tool sits between the activity_ and dialog_ names because the numbering is purely
    // alphabetical, not grouped by kind of screen.
    layoutIds.put(R.layout.develop_tool, 14);
    layoutIds.put(R.layout.dialog_agreement, 15);
    layoutIds.put(R.layout.dialog_all_short_dramas_list, 16);
    layoutIds.put(R.layout.dialog_delete_confim, 17);
    layoutIds.put(R.layout.dialog_gain_ad_reward, 18);
    layoutIds.put(R.layout.dialog_new_version, 19);
    layoutIds.put(R.layout.dialog_picture_select_permission, 20);
    layoutIds.put(R.layout.dialog_privacy_policy, 21);
    layoutIds.put(R.layout.dialog_privacy_policy_remain, 22);
    layoutIds.put(R.layout.dialog_share, 23);
    layoutIds.put(R.layout.dialog_unlock_coin, 24);
    layoutIds.put(R.layout.dialog_vip_remind_tips, 25);
    layoutIds.put(R.layout.dialog_web, 26);
    layoutIds.put(R.layout.drama_home_banner_list_binder, 27);
    layoutIds.put(R.layout.favorite_drama_fragment, 28);
    layoutIds.put(R.layout.fragment_dialog_permission, 29);
    layoutIds.put(R.layout.fragment_jump_app, 30);
    layoutIds.put(R.layout.fragment_main_mine, 31);
    layoutIds.put(R.layout.fragment_one_key_login, 32);
    layoutIds.put(R.layout.fragment_test_tag, 33);
    layoutIds.put(R.layout.haolu_activity_drama_detail, 34);
    layoutIds.put(R.layout.haolu_dialog_quite_app, 35);
    layoutIds.put(R.layout.haolu_dialog_unlock_drama3, 36);
    layoutIds.put(R.layout.haolu_drama_home_fragment, 37);
    layoutIds.put(R.layout.haolu_drama_list_binder_double, 38);
    layoutIds.put(R.layout.haolu_drama_list_binder_multiple_first, 39);
    layoutIds.put(R.layout.haolu_drama_list_binder_multiple_second, 40);
    layoutIds.put(R.layout.haolu_drama_list_binder_single, 41);
    layoutIds.put(R.layout.haolu_drama_video_list_fragment, 42);
    layoutIds.put(R.layout.haolu_fragment_drama_widget, 43);
    layoutIds.put(R.layout.haolu_fragment_video, 44);
    layoutIds.put(R.layout.haolu_item_drama, 45);
    layoutIds.put(R.layout.haolu_item_drama_index, 46);
    layoutIds.put(R.layout.haolu_item_drama_index_tab, 47);
    layoutIds.put(R.layout.haolu_item_drama_list, 48);
    layoutIds.put(R.layout.haolu_item_drama_list_double, 49);
    // Local id 50 is the last one in the first group: (50 - 1) / 50 = 0, so getDataBinder
    // dispatches it to createFirstGroupBinding.
    layoutIds.put(R.layout.haolu_item_drama_list_multiple, 50);
    // Local id 51 opens the second group: (51 - 1) / 50 = 1, so this layout is built by
    // createSecondGroupBinding while its neighbour at 50 is built by the first method.
    layoutIds.put(R.layout.haolu_item_drama_list_single, 51);
    layoutIds.put(R.layout.haolu_item_drama_list_vip, 52);
    layoutIds.put(R.layout.haolu_item_drama_video, 53);
    layoutIds.put(R.layout.haolu_item_unlock_drama_dialog, 54);
    layoutIds.put(R.layout.haolu_pause_drama_play_dialog, 55);
    layoutIds.put(R.layout.haolu_view_drama_header, 56);
    layoutIds.put(R.layout.haolu_vip_drama_fragment, 57);
    layoutIds.put(R.layout.item_article_list, 58);
    layoutIds.put(R.layout.item_drama_home_banner, 59);
    layoutIds.put(R.layout.item_favorite_drama_list, 60);
    layoutIds.put(R.layout.item_feed_ad, 61);
    layoutIds.put(R.layout.item_feed_ad_by_mine, 62);
    layoutIds.put(R.layout.item_hint_list, 63);
    layoutIds.put(R.layout.item_jump_app, 64);
    layoutIds.put(R.layout.item_recently_binder_more, 65);
    layoutIds.put(R.layout.item_recently_binder_today, 66);
    layoutIds.put(R.layout.item_recently_normal, 67);
    layoutIds.put(R.layout.item_recently_small, 68);
    layoutIds.put(R.layout.item_search_comm_video, 69);
    layoutIds.put(R.layout.item_search_result_video, 70);
    layoutIds.put(R.layout.item_share, 71);
    layoutIds.put(R.layout.item_tab_mine_func_info, 72);
    layoutIds.put(R.layout.mine_item_ad, 73);
    layoutIds.put(R.layout.review_content_hint_fragment, 74);
    layoutIds.put(R.layout.review_drama_home_fragment, 75);
    layoutIds.put(R.layout.review_drama_info_tab_fragment, 76);
    layoutIds.put(R.layout.review_drama_list_binder_multiple_first, 77);
    layoutIds.put(R.layout.review_item_drama_list_double, 78);
    layoutIds.put(R.layout.review_item_drama_list_multiple, 79);
    layoutIds.put(R.layout.test, 80);
    layoutIds.put(R.layout.vest_activity_idiom_detail, 81);
    layoutIds.put(R.layout.vest_activity_idiom_main, 82);
    layoutIds.put(R.layout.vest_activity_idiom_mark, 83);
    layoutIds.put(R.layout.vest_activity_idiom_search, 84);
    layoutIds.put(R.layout.vest_activity_riddle, 85);
    layoutIds.put(R.layout.vest_dialog_clock_sign, 86);
    layoutIds.put(R.layout.vest_fragment_clock_home, 87);
    layoutIds.put(R.layout.vest_fragment_idiom_home, 88);
    layoutIds.put(R.layout.vest_fragment_riddle_home, 89);
    layoutIds.put(R.layout.vest_item_clock_day, 90);
    layoutIds.put(R.layout.vest_item_idiom, 91);
    layoutIds.put(R.layout.vest_item_idiom_a, 92);
    layoutIds.put(R.layout.view_net_error, 93);
    // 94 is the highest local id and matches the capacity passed to the SparseIntArray. A new id
    // 95 would still land in group 1, since 94 / 50 = 1. An id of 101 would give 100 / 50 = 2, a
    // group getDataBinder has no case for, so that layout would get null.
    layoutIds.put(R.layout.xtheme_empty_view, 94);
  }

  /**
   * Builds the binding for local ids 1..50. layoutId here is the local id taken from layoutIds,
   * not the R.layout value; a raw resource id would match no case and return null. Each case
   * accepts only the exact tag string for its layout and otherwise throws. A view inflated from a
   * different layout, or a view whose tag holds any other value, therefore fails with an exception
   * instead of being bound to the wrong class.
   */
  public final ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    // Switching on the dense local id keeps the case labels fixed at 1..50 whatever values the
    // build assigns to R.layout.
    switch(layoutId) {
      // Example: activity_about_us maps to local id 1. A view tagged "layout/activity_about_us_0"
      // yields an ActivityAboutUsBindingImpl. A tag such as "layout/activity_about_us_1", or any
      // non-String object, fails equals and reaches the throw below.
      case 1: {
        // The literal is the receiver of equals, so the comparison is String.equals against
        // whatever object the view carries. getDataBinder has already rejected a null tag before
        // any case runs.
        if ("layout/activity_about_us_0".equals(tag)) {
          return new ActivityAboutUsBindingImpl(bindingComponent, view);
        }
        // The message embeds the received tag through string concatenation, which uses its
        // toString, so the log shows what the view actually carried.
        throw new IllegalArgumentException("The tag for activity_about_us is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_delete_account_0".equals(tag)) {
          return new ActivityDeleteAccountBindingImpl(bindingComponent, view);
        }
        // A wrong non-null tag raises IllegalArgumentException here, while a missing tag raises a
        // plain RuntimeException in getDataBinder, so the two failures can be told apart by type.
        throw new IllegalArgumentException("The tag for activity_delete_account is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_drama_detail_page_0".equals(tag)) {
          return new ActivityDramaDetailPageBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_drama_detail_page is invalid. Received: " + tag);
      }
      case 4: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/activity_main_0".equals(tag)) {
          return new ActivityMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/activity_recently_watch_0".equals(tag)) {
          return new ActivityRecentlyWatchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_recently_watch is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/activity_review_article_detail_0".equals(tag)) {
          return new ActivityReviewArticleDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_article_detail is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/activity_review_teleprompter_0".equals(tag)) {
          return new ActivityReviewTeleprompterBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_review_teleprompter is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/activity_search_0".equals(tag)) {
          return new ActivitySearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/activity_second_splash_ad_0".equals(tag)) {
          return new ActivitySecondSplashAdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_second_splash_ad is invalid. Received: " + tag);
      }
      case 11: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/activity_show_hint_0".equals(tag)) {
          return new ActivityShowHintBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_show_hint is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/activity_splash_0".equals(tag)) {
          return new ActivitySplashBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/develop_tool_0".equals(tag)) {
          return new DevelopToolBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for develop_tool is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/dialog_agreement_0".equals(tag)) {
          return new DialogAgreementBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_agreement is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/dialog_all_short_dramas_list_0".equals(tag)) {
          return new DialogAllShortDramasListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_all_short_dramas_list is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/dialog_delete_confim_0".equals(tag)) {
          return new DialogDeleteConfimBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_confim is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/dialog_gain_ad_reward_0".equals(tag)) {
          return new DialogGainAdRewardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gain_ad_reward is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/dialog_new_version_0".equals(tag)) {
          return new DialogNewVersionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_version is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/dialog_picture_select_permission_0".equals(tag)) {
          return new DialogPictureSelectPermissionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_picture_select_permission is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/dialog_privacy_policy_0".equals(tag)) {
          return new DialogPrivacyPolicyBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_policy is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/dialog_privacy_policy_remain_0".equals(tag)) {
          return new DialogPrivacyPolicyRemainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_policy_remain is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/dialog_share_0".equals(tag)) {
          return new DialogShareBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_share is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/dialog_unlock_coin_0".equals(tag)) {
          return new DialogUnlockCoinBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlock_coin is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/dialog_vip_remind_tips_0".equals(tag)) {
          return new DialogVipRemindTipsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_remind_tips is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/dialog_web_0".equals(tag)) {
          return new DialogWebBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_web is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/drama_home_banner_list_binder_0".equals(tag)) {
          return new DramaHomeBannerListBinderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for drama_home_banner_list_binder is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/favorite_drama_fragment_0".equals(tag)) {
          return new FavoriteDramaFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for favorite_drama_fragment is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/fragment_dialog_permission_0".equals(tag)) {
          return new FragmentDialogPermissionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_permission is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/fragment_jump_app_0".equals(tag)) {
          return new FragmentJumpAppBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jump_app is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/fragment_main_mine_0".equals(tag)) {
          return new FragmentMainMineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main_mine is invalid. Received: " + tag);
      }
      case 32: {
        if ("layout/fragment_one_key_login_0".equals(tag)) {
          return new FragmentOneKeyLoginBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_one_key_login is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/fragment_test_tag_0".equals(tag)) {
          return new FragmentTestTagBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_test_tag is invalid. Received: " + tag);
      }
      // Cases 34 to 57 cover the haolu_ layouts. They straddle the 50 boundary: 34..50 are handled
      // here and 51..57 in createSecondGroupBinding.
      case 34: {
        if ("layout/haolu_activity_drama_detail_0".equals(tag)) {
          return new HaoluActivityDramaDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_activity_drama_detail is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/haolu_dialog_quite_app_0".equals(tag)) {
          return new HaoluDialogQuiteAppBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_dialog_quite_app is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/haolu_dialog_unlock_drama3_0".equals(tag)) {
          return new HaoluDialogUnlockDrama3BindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_dialog_unlock_drama3 is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/haolu_drama_home_fragment_0".equals(tag)) {
          return new HaoluDramaHomeFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_home_fragment is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/haolu_drama_list_binder_double_0".equals(tag)) {
          return new HaoluDramaListBinderDoubleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_list_binder_double is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout/haolu_drama_list_binder_multiple_first_0".equals(tag)) {
          return new HaoluDramaListBinderMultipleFirstBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_list_binder_multiple_first is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/haolu_drama_list_binder_multiple_second_0".equals(tag)) {
          return new HaoluDramaListBinderMultipleSecondBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_list_binder_multiple_second is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/haolu_drama_list_binder_single_0".equals(tag)) {
          return new HaoluDramaListBinderSingleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_list_binder_single is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/haolu_drama_video_list_fragment_0".equals(tag)) {
          return new HaoluDramaVideoListFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_drama_video_list_fragment is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/haolu_fragment_drama_widget_0".equals(tag)) {
          return new HaoluFragmentDramaWidgetBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_fragment_drama_widget is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/haolu_fragment_video_0".equals(tag)) {
          return new HaoluFragmentVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_fragment_video is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/haolu_item_drama_0".equals(tag)) {
          return new HaoluItemDramaBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout/haolu_item_drama_index_0".equals(tag)) {
          return new HaoluItemDramaIndexBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_index is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/haolu_item_drama_index_tab_0".equals(tag)) {
          return new HaoluItemDramaIndexTabBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_index_tab is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/haolu_item_drama_list_0".equals(tag)) {
          return new HaoluItemDramaListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_list is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/haolu_item_drama_list_double_0".equals(tag)) {
          return new HaoluItemDramaListDoubleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_list_double is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/haolu_item_drama_list_multiple_0".equals(tag)) {
          return new HaoluItemDramaListMultipleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_list_multiple is invalid. Received: " + tag);
      }
    }
    // Reached only when layoutId is outside 1..50, for example an id from 51..94 passed here
    // directly. Every case either returns or throws, so null here always means the id is not in
    // this group.
    return null;
  }

  /**
   * Counterpart for local ids 51..94, with the same rule per case: an exact tag match constructs
   * the binding and anything else throws IllegalArgumentException. The ranges of the two methods
   * do not overlap, so each local id has exactly one case across both switches.
   */
  public final ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent,
      View view, int layoutId, Object tag) {
    switch(layoutId) {
      // Trace: a view inflated from haolu_item_drama_list_single has local id 51. getDataBinder
      // computes (51 - 1) / 50 = 1 and calls this method, and the tag
      // "layout/haolu_item_drama_list_single_0" selects HaoluItemDramaListSingleBindingImpl.
      case 51: {
        if ("layout/haolu_item_drama_list_single_0".equals(tag)) {
          return new HaoluItemDramaListSingleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_list_single is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/haolu_item_drama_list_vip_0".equals(tag)) {
          return new HaoluItemDramaListVipBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_list_vip is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/haolu_item_drama_video_0".equals(tag)) {
          return new HaoluItemDramaVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_drama_video is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/haolu_item_unlock_drama_dialog_0".equals(tag)) {
          return new HaoluItemUnlockDramaDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_item_unlock_drama_dialog is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/haolu_pause_drama_play_dialog_0".equals(tag)) {
          return new HaoluPauseDramaPlayDialogBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_pause_drama_play_dialog is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/haolu_view_drama_header_0".equals(tag)) {
          return new HaoluViewDramaHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_view_drama_header is invalid. Received: " + tag);
      }
      // Last of the haolu_ entries; the item_ layouts follow from 58 in the same alphabetical run.
      case 57: {
        if ("layout/haolu_vip_drama_fragment_0".equals(tag)) {
          return new HaoluVipDramaFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for haolu_vip_drama_fragment is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/item_article_list_0".equals(tag)) {
          return new ItemArticleListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_article_list is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/item_drama_home_banner_0".equals(tag)) {
          return new ItemDramaHomeBannerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_drama_home_banner is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/item_favorite_drama_list_0".equals(tag)) {
          return new ItemFavoriteDramaListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_favorite_drama_list is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/item_feed_ad_0".equals(tag)) {
          return new ItemFeedAdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_ad is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/item_feed_ad_by_mine_0".equals(tag)) {
          return new ItemFeedAdByMineBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_feed_ad_by_mine is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/item_hint_list_0".equals(tag)) {
          return new ItemHintListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_hint_list is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/item_jump_app_0".equals(tag)) {
          return new ItemJumpAppBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_jump_app is invalid. Received: " + tag);
      }
      case 65: {
        if ("layout/item_recently_binder_more_0".equals(tag)) {
          return new ItemRecentlyBinderMoreBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recently_binder_more is invalid. Received: " + tag);
      }
      case 66: {
        if ("layout/item_recently_binder_today_0".equals(tag)) {
          return new ItemRecentlyBinderTodayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recently_binder_today is invalid. Received: " + tag);
      }
      case 67: {
        if ("layout/item_recently_normal_0".equals(tag)) {
          return new ItemRecentlyNormalBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recently_normal is invalid. Received: " + tag);
      }
      case 68: {
        if ("layout/item_recently_small_0".equals(tag)) {
          return new ItemRecentlySmallBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_recently_small is invalid. Received: " + tag);
      }
      case 69: {
        if ("layout/item_search_comm_video_0".equals(tag)) {
          return new ItemSearchCommVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_comm_video is invalid. Received: " + tag);
      }
      case 70: {
        if ("layout/item_search_result_video_0".equals(tag)) {
          return new ItemSearchResultVideoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_search_result_video is invalid. Received: " + tag);
      }
      case 71: {
        if ("layout/item_share_0".equals(tag)) {
          return new ItemShareBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_share is invalid. Received: " + tag);
      }
      case 72: {
        if ("layout/item_tab_mine_func_info_0".equals(tag)) {
          return new ItemTabMineFuncInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_tab_mine_func_info is invalid. Received: " + tag);
      }
      case 73: {
        if ("layout/mine_item_ad_0".equals(tag)) {
          return new MineItemAdBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for mine_item_ad is invalid. Received: " + tag);
      }
      case 74: {
        if ("layout/review_content_hint_fragment_0".equals(tag)) {
          return new ReviewContentHintFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for review_content_hint_fragment is invalid. Received: " + tag);
      }
      case 75: {
        if ("layout/review_drama_home_fragment_0".equals(tag)) {
          return new ReviewDramaHomeFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for review_drama_home_fragment is invalid. Received: " + tag);
      }
      case 76: {
        if ("layout/review_drama_info_tab_fragment_0".equals(tag)) {
          return new ReviewDramaInfoTabFragmentBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for review_drama_info_tab_fragment is invalid. Received: " + tag);
      }
      case 77: {
        if ("layout/review_drama_list_binder_multiple_first_0".equals(tag)) {
          return new ReviewDramaListBinderMultipleFirstBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for review_drama_list_binder_multiple_first is invalid. Received: " + tag);
      }
      case 78: {
        if ("layout/review_item_drama_list_double_0".equals(tag)) {
          return new ReviewItemDramaListDoubleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for review_item_drama_list_double is invalid. Received: " + tag);
      }
      case 79: {
        if ("layout/review_item_drama_list_multiple_0".equals(tag)) {
          return new ReviewItemDramaListMultipleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for review_item_drama_list_multiple is invalid. Received: " + tag);
      }
      // The layout named test uses the tag "layout/test_0". getLayoutId maps that same string back
      // to R.layout.test, and layoutIds maps that resource id to 80, so all three tables agree on
      // this entry.
      case 80: {
        if ("layout/test_0".equals(tag)) {
          return new TestBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for test is invalid. Received: " + tag);
      }
      // Ids 81..92 are the vest_ layouts, all within this second group, since even 92 gives (92 -
      // 1) / 50 = 1.
      case 81: {
        if ("layout/vest_activity_idiom_detail_0".equals(tag)) {
          return new VestActivityIdiomDetailBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_activity_idiom_detail is invalid. Received: " + tag);
      }
      case 82: {
        if ("layout/vest_activity_idiom_main_0".equals(tag)) {
          return new VestActivityIdiomMainBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_activity_idiom_main is invalid. Received: " + tag);
      }
      case 83: {
        if ("layout/vest_activity_idiom_mark_0".equals(tag)) {
          return new VestActivityIdiomMarkBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_activity_idiom_mark is invalid. Received: " + tag);
      }
      case 84: {
        if ("layout/vest_activity_idiom_search_0".equals(tag)) {
          return new VestActivityIdiomSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_activity_idiom_search is invalid. Received: " + tag);
      }
      case 85: {
        if ("layout/vest_activity_riddle_0".equals(tag)) {
          return new VestActivityRiddleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_activity_riddle is invalid. Received: " + tag);
      }
      case 86: {
        if ("layout/vest_dialog_clock_sign_0".equals(tag)) {
          return new VestDialogClockSignBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_dialog_clock_sign is invalid. Received: " + tag);
      }
      case 87: {
        if ("layout/vest_fragment_clock_home_0".equals(tag)) {
          return new VestFragmentClockHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_fragment_clock_home is invalid. Received: " + tag);
      }
      case 88: {
        if ("layout/vest_fragment_idiom_home_0".equals(tag)) {
          return new VestFragmentIdiomHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_fragment_idiom_home is invalid. Received: " + tag);
      }
      case 89: {
        if ("layout/vest_fragment_riddle_home_0".equals(tag)) {
          return new VestFragmentRiddleHomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_fragment_riddle_home is invalid. Received: " + tag);
      }
      case 90: {
        if ("layout/vest_item_clock_day_0".equals(tag)) {
          return new VestItemClockDayBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_item_clock_day is invalid. Received: " + tag);
      }
      case 91: {
        if ("layout/vest_item_idiom_0".equals(tag)) {
          return new VestItemIdiomBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_item_idiom is invalid. Received: " + tag);
      }
      // vest_item_idiom_a is numbered 92, after vest_item_idiom at 91, following the alphabetical
      // order of layoutIds. The import list above places the _a class first; only layoutIds
      // decides the number.
      case 92: {
        if ("layout/vest_item_idiom_a_0".equals(tag)) {
          return new VestItemIdiomABindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for vest_item_idiom_a is invalid. Received: " + tag);
      }
      case 93: {
        if ("layout/view_net_error_0".equals(tag)) {
          return new ViewNetErrorBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_net_error is invalid. Received: " + tag);
      }
      // Last case of either switch. A layout added beyond 94 needs a case here, or a further group
      // method once ids pass 100, plus entries in layoutIds and InnerLayoutIdLookup.
      case 94: {
        if ("layout/xtheme_empty_view_0".equals(tag)) {
          return new XthemeEmptyViewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for xtheme_empty_view is invalid. Received: " + tag);
      }
    }
    // Null when the local id is below 51 or above 94.
    return null;
  }

  /**
   * Entry point for a single root view. The lookup runs from resource id to local id, then from
   * local id to group, then into the group method that checks the tag and constructs the binding.
   * A layout id never put in layoutIds reads back as 0, and the method returns null without
   * touching the view. An id that is listed but whose view has a null tag throws RuntimeException
   * before any switch runs.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.dialog_share gives 23, and a resource id not listed here gives 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    // Only positive values mark one of the 94 layouts. Local numbering starts at 1, so 0 never
    // collides with a real entry.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so the group methods compare the same object that
      // was null-checked here.
      final Object tag = view.getTag();
      if(tag == null) {
        // A listed layout without a tag is treated as an error, whereas an unlisted layout just
        // returns null.
        throw new RuntimeException("view must have a tag");
      }
      // Integer division splits the ids into blocks of 50: ids 1..50 give 0 and 51..94 give 1,
      // e.g. id 94 gives 93 / 50 = 1. Subtracting 1 first keeps 50 in the first block, since 50 /
      // 50 alone would be 1.
      switch((localizedLayoutId - 1) / 50) {
        case 0: {
          return createFirstGroupBinding(bindingComponent, view, localizedLayoutId, tag);
        }
        case 1: {
          return createSecondGroupBinding(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unlisted layouts. It would also be reached for a group index of 2 or more, which
    // the current maximum of 94 rules out.
    return null;
  }

  /**
   * Array form of the lookup. For any of the 94 listed layouts it only checks that the first view
   * has a tag, throwing when it does not. In every case it then returns null, so none of these
   * layouts obtains a binding through this path.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // The null and length tests short-circuit first, so views[0] is read only for a non-empty
    // array. The layoutIds test limits the tag check to layouts listed here.
    if (views != null && views.length != 0 && layoutIds.get(layoutId) > 0
        && views[0].getTag() == null) {
      // Same exception type and message as the single-view check in getDataBinder.
      throw new RuntimeException("view must have a tag");
    }
    // Also the result for null or empty arrays, unlisted layouts and a tagged first view.
    return null;
  }

  /**
   * Reverse lookup from a root tag string to the layout resource id. Null and unknown strings both
   * yield 0, so the result cannot tell the two cases apart.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // 0 serves as the not-found value, the same marker that layoutIds.get gives for an unlisted
      // layout.
      return 0;
    }
    // The JVM initializes InnerLayoutIdLookup on first access to it, so its 94-entry map is built
    // on the first call here rather than when this class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, so a missing key cannot cause a
    // NullPointerException. For example, "layout/item_share_0" returns R.layout.item_share, while
    // "layout/item_share_1" returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Names a binding variable id from the table in InnerBrLookup: 0 gives "_all", 1 gives
   * "viewModel" and 2 gives "vm". Any other id, such as 3 or -1, is absent, SparseArray.get
   * returns null for it, and this method passes that null on unchanged.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns new mapper instances on every call. The list size of 5 matches the five adds below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 5 is only a starting size; the list can still grow. Each mapper is constructed with
    // no arguments, and nothing from this class's tables is passed to them.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    // The list keeps add order, so a caller walking it meets these mappers in the order written
    // here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zalrotia.xtheme.DataBinderMapperImpl());
    result.add(new com.xy.xframework.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.DataBinderMapperImpl());
    result.add(new me.tatarka.bindingcollectionadapter2.recyclerview.DataBinderMapperImpl());
    // Each call builds its own ArrayList, so a caller that modifies the returned list does not
    // affect what later calls return.
    return result;
  }

  /**
   * Holds the binding variable names keyed by small integer ids; convertBrIdToString is the only
   * reader of it within this class.
   */
  public static class InnerBrLookup {
    /**
     * Sized 3 so that the three entries below fit without the SparseArray having to grow.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Ids run 0..2, with "_all" first and the other two names following in alphabetical order,
      // viewModel before vm.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewModel");
      sKeys.put(2, "vm");
    }
  }

  /**
   * Maps each of the 94 tag strings to its R.layout value, the inverse of the tag checks in the
   * two switches, and is read by getLayoutId.
   */
  public static class InnerLayoutIdLookup {
    /**
     * With HashMap's default load factor of 0.75, the requested capacity 94 is rounded up to 128
     * buckets with a resize threshold of 96, so all 94 entries go in without a rehash.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(94);

    static {
      // Every key has the form "layout/" + layout name + "_0", the same literal its case compares
      // against. If a key here differed from its case literal, getLayoutId would still find the
      // layout while getDataBinder would throw for views carrying that tag.
      sKeys.put("layout/activity_about_us_0", R.layout.activity_about_us);
      sKeys.put("layout/activity_delete_account_0", R.layout.activity_delete_account);
      sKeys.put("layout/activity_drama_detail_page_0", R.layout.activity_drama_detail_page);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_recently_watch_0", R.layout.activity_recently_watch);
      sKeys.put("layout/activity_review_article_detail_0", R.layout.activity_review_article_detail);
      sKeys.put("layout/activity_review_teleprompter_0", R.layout.activity_review_teleprompter);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_second_splash_ad_0", R.layout.activity_second_splash_ad);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_show_hint_0", R.layout.activity_show_hint);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/develop_tool_0", R.layout.develop_tool);
      sKeys.put("layout/dialog_agreement_0", R.layout.dialog_agreement);
      sKeys.put("layout/dialog_all_short_dramas_list_0", R.layout.dialog_all_short_dramas_list);
      sKeys.put("layout/dialog_delete_confim_0", R.layout.dialog_delete_confim);
      sKeys.put("layout/dialog_gain_ad_reward_0", R.layout.dialog_gain_ad_reward);
      sKeys.put("layout/dialog_new_version_0", R.layout.dialog_new_version);
      sKeys.put("layout/dialog_picture_select_permission_0", R.layout.dialog_picture_select_permission);
      sKeys.put("layout/dialog_privacy_policy_0", R.layout.dialog_privacy_policy);
      sKeys.put("layout/dialog_privacy_policy_remain_0", R.layout.dialog_privacy_policy_remain);
      sKeys.put("layout/dialog_share_0", R.layout.dialog_share);
      sKeys.put("layout/dialog_unlock_coin_0", R.layout.dialog_unlock_coin);
      sKeys.put("layout/dialog_vip_remind_tips_0", R.layout.dialog_vip_remind_tips);
      sKeys.put("layout/dialog_web_0", R.layout.dialog_web);
      sKeys.put("layout/drama_home_banner_list_binder_0", R.layout.drama_home_banner_list_binder);
      sKeys.put("layout/favorite_drama_fragment_0", R.layout.favorite_drama_fragment);
      sKeys.put("layout/fragment_dialog_permission_0", R.layout.fragment_dialog_permission);
      sKeys.put("layout/fragment_jump_app_0", R.layout.fragment_jump_app);
      sKeys.put("layout/fragment_main_mine_0", R.layout.fragment_main_mine);
      sKeys.put("layout/fragment_one_key_login_0", R.layout.fragment_one_key_login);
      sKeys.put("layout/fragment_test_tag_0", R.layout.fragment_test_tag);
      sKeys.put("layout/haolu_activity_drama_detail_0", R.layout.haolu_activity_drama_detail);
      sKeys.put("layout/haolu_dialog_quite_app_0", R.layout.haolu_dialog_quite_app);
      sKeys.put("layout/haolu_dialog_unlock_drama3_0", R.layout.haolu_dialog_unlock_drama3);
      sKeys.put("layout/haolu_drama_home_fragment_0", R.layout.haolu_drama_home_fragment);
      sKeys.put("layout/haolu_drama_list_binder_double_0", R.layout.haolu_drama_list_binder_double);
      sKeys.put("layout/haolu_drama_list_binder_multiple_first_0", R.layout.haolu_drama_list_binder_multiple_first);
      sKeys.put("layout/haolu_drama_list_binder_multiple_second_0", R.layout.haolu_drama_list_binder_multiple_second);
      sKeys.put("layout/haolu_drama_list_binder_single_0", R.layout.haolu_drama_list_binder_single);
      sKeys.put("layout/haolu_drama_video_list_fragment_0", R.layout.haolu_drama_video_list_fragment);
      sKeys.put("layout/haolu_fragment_drama_widget_0", R.layout.haolu_fragment_drama_widget);
      sKeys.put("layout/haolu_fragment_video_0", R.layout.haolu_fragment_video);
      sKeys.put("layout/haolu_item_drama_0", R.layout.haolu_item_drama);
      sKeys.put("layout/haolu_item_drama_index_0", R.layout.haolu_item_drama_index);
      sKeys.put("layout/haolu_item_drama_index_tab_0", R.layout.haolu_item_drama_index_tab);
      sKeys.put("layout/haolu_item_drama_list_0", R.layout.haolu_item_drama_list);
      sKeys.put("layout/haolu_item_drama_list_double_0", R.layout.haolu_item_drama_list_double);
      sKeys.put("layout/haolu_item_drama_list_multiple_0", R.layout.haolu_item_drama_list_multiple);
      sKeys.put("layout/haolu_item_drama_list_single_0", R.layout.haolu_item_drama_list_single);
      sKeys.put("layout/haolu_item_drama_list_vip_0", R.layout.haolu_item_drama_list_vip);
      sKeys.put("layout/haolu_item_drama_video_0", R.layout.haolu_item_drama_video);
      sKeys.put("layout/haolu_item_unlock_drama_dialog_0", R.layout.haolu_item_unlock_drama_dialog);
      sKeys.put("layout/haolu_pause_drama_play_dialog_0", R.layout.haolu_pause_drama_play_dialog);
      sKeys.put("layout/haolu_view_drama_header_0", R.layout.haolu_view_drama_header);
      sKeys.put("layout/haolu_vip_drama_fragment_0", R.layout.haolu_vip_drama_fragment);
      sKeys.put("layout/item_article_list_0", R.layout.item_article_list);
      sKeys.put("layout/item_drama_home_banner_0", R.layout.item_drama_home_banner);
      sKeys.put("layout/item_favorite_drama_list_0", R.layout.item_favorite_drama_list);
      sKeys.put("layout/item_feed_ad_0", R.layout.item_feed_ad);
      sKeys.put("layout/item_feed_ad_by_mine_0", R.layout.item_feed_ad_by_mine);
      sKeys.put("layout/item_hint_list_0", R.layout.item_hint_list);
      sKeys.put("layout/item_jump_app_0", R.layout.item_jump_app);
      sKeys.put("layout/item_recently_binder_more_0", R.layout.item_recently_binder_more);
      sKeys.put("layout/item_recently_binder_today_0", R.layout.item_recently_binder_today);
      sKeys.put("layout/item_recently_normal_0", R.layout.item_recently_normal);
      sKeys.put("layout/item_recently_small_0", R.layout.item_recently_small);
      sKeys.put("layout/item_search_comm_video_0", R.layout.item_search_comm_video);
      sKeys.put("layout/item_search_result_video_0", R.layout.item_search_result_video);
      sKeys.put("layout/item_share_0", R.layout.item_share);
      sKeys.put("layout/item_tab_mine_func_info_0", R.layout.item_tab_mine_func_info);
      sKeys.put("layout/mine_item_ad_0", R.layout.mine_item_ad);
      sKeys.put("layout/review_content_hint_fragment_0", R.layout.review_content_hint_fragment);
      sKeys.put("layout/review_drama_home_fragment_0", R.layout.review_drama_home_fragment);
      sKeys.put("layout/review_drama_info_tab_fragment_0", R.layout.review_drama_info_tab_fragment);
      sKeys.put("layout/review_drama_list_binder_multiple_first_0", R.layout.review_drama_list_binder_multiple_first);
      sKeys.put("layout/review_item_drama_list_double_0", R.layout.review_item_drama_list_double);
      sKeys.put("layout/review_item_drama_list_multiple_0", R.layout.review_item_drama_list_multiple);
      sKeys.put("layout/test_0", R.layout.test);
      sKeys.put("layout/vest_activity_idiom_detail_0", R.layout.vest_activity_idiom_detail);
      sKeys.put("layout/vest_activity_idiom_main_0", R.layout.vest_activity_idiom_main);
      sKeys.put("layout/vest_activity_idiom_mark_0", R.layout.vest_activity_idiom_mark);
      sKeys.put("layout/vest_activity_idiom_search_0", R.layout.vest_activity_idiom_search);
      sKeys.put("layout/vest_activity_riddle_0", R.layout.vest_activity_riddle);
      sKeys.put("layout/vest_dialog_clock_sign_0", R.layout.vest_dialog_clock_sign);
      sKeys.put("layout/vest_fragment_clock_home_0", R.layout.vest_fragment_clock_home);
      sKeys.put("layout/vest_fragment_idiom_home_0", R.layout.vest_fragment_idiom_home);
      sKeys.put("layout/vest_fragment_riddle_home_0", R.layout.vest_fragment_riddle_home);
      sKeys.put("layout/vest_item_clock_day_0", R.layout.vest_item_clock_day);
      sKeys.put("layout/vest_item_idiom_0", R.layout.vest_item_idiom);
      sKeys.put("layout/vest_item_idiom_a_0", R.layout.vest_item_idiom_a);
      sKeys.put("layout/view_net_error_0", R.layout.view_net_error);
      // Last of the 94 entries. layoutIds, this map and the case labels each hold 94 entries and
      // must grow together when a layout is added.
      sKeys.put("layout/xtheme_empty_view_0", R.layout.xtheme_empty_view);
    }
  }
}
