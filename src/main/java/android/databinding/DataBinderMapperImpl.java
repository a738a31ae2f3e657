/*
 * Maps data-binding layouts to their binding classes in both directions. getDataBinder takes a
 * layout resource ID, checks that the root view carries the matching tag "layout/<name>_0", and
 * builds that layout's binding. getLayoutId turns such a tag back into the resource ID, so both
 * switches must list the same layouts with the same strings. A second getDataBinder overload
 * builds bindings from a View array for the two layouts whose binding classes take one.
 * convertBrIdToString resolves a numeric property ID to its name through a fixed string array; no
 * call depends on another having run first.
 */
package android.databinding;

import android.view.View;

import com.renritix.videochat.R;

/**
 * Every lookup is a switch over constants or a read of a static array, so instances carry no state
 * and any instance gives the same answers.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing to set up: all lookups read constants or the static name table.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Returns a binding for a single inflated root view. The layout ID picks the case, the view's
   * tag confirms the view came from that layout, and only then is the binding constructed with the
   * shared DataBindingComponent. A failed tag check throws, but an ID not listed here returns null
   * instead, so callers must treat null as "no binding for this layout" rather than expect an
   * exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels mix resource IDs from several R classes; Java requires each label to be a
    // distinct compile-time constant, so two layouts resolving to the same integer would stop this
    // switch from compiling rather than one silently shadowing the other.
    switch(layoutId) {
      // Trace: layoutId R.layout.activity_beauty_setting with a root tagged
      // "layout/activity_beauty_setting_0" yields an ActivityBeautySettingBinding; the same ID
      // with a root tagged "layout/test_0" throws IllegalArgumentException, and an untagged root
      // throws RuntimeException. Every later case repeats this pattern with its own name.
      case R.layout.activity_beauty_setting: {
        // The tag is read as Object because a view may carry any tag; the expected string is the
        // one getLayoutId maps back to this case's ID, so editing one without the other breaks the
        // round trip.
        final Object tag = view.getTag();
        if(tag == null) {
          // A missing tag is reported separately, as a plain RuntimeException, before the
          // comparison, so the message tells an untagged view apart from a wrongly tagged one.
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_beauty_setting_0".equals(tag)) {
          // The literal is the receiver of equals, so a tag of another type simply fails the match
          // instead of throwing ClassCastException; the concatenation then prints it through its
          // toString.
          throw new IllegalArgumentException("The tag for activity_beauty_setting is invalid. Received: " + tag);
        }
        // Reached only after both checks pass, so the constructor always receives a root whose tag
        // matches this layout.
        return new com.renritix.videochat.binding.ActivityBeautySettingBinding(bindingComponent, view);
      }
      case R.layout.activity_main_page: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/activity_main_page_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_main_page is invalid. Received: " + tag);
        }
        return new com.renritix.videochat.binding.ActivityMainPageBinding(bindingComponent, view);
      }
      // From here the binding classes come from another package while the ID is still taken from
      // the app's own R class; the tag check ties the view to the layout, not the package of the
      // binding.
      case R.layout.anchor_activity_anchor_information: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/anchor_activity_anchor_information_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for anchor_activity_anchor_information is invalid. Received: " + tag);
        }
        return new com.renritix.module.anchor.databinding.AnchorInformationBinding(bindingComponent, view);
      }
      case R.layout.anchor_fragment_infomation: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/anchor_fragment_infomation_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for anchor_fragment_infomation is invalid. Received: " + tag);
        }
        return new com.renritix.module.anchor.databinding.InformationFragmentBinding(bindingComponent, view);
      }
      case R.layout.anchor_fragment_video: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/anchor_fragment_video_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for anchor_fragment_video is invalid. Received: " + tag);
        }
        return new com.renritix.module.anchor.databinding.VideoFragmentBinding(bindingComponent, view);
      }
      case R.layout.anchor_item_information: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/anchor_item_information_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for anchor_item_information is invalid. Received: " + tag);
        }
        return new com.renritix.module.anchor.databinding.AnchorItemInformationBinding(bindingComponent, view);
      }
      case R.layout.anchor_item_intimacy_ranking: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/anchor_item_intimacy_ranking_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for anchor_item_intimacy_ranking is invalid. Received: " + tag);
        }
        return new com.renritix.module.anchor.databinding.AnchorItemIntimacyRankingBinding(bindingComponent, view);
      }
      case R.layout.anchor_layout_information: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/anchor_layout_information_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for anchor_layout_information is invalid. Received: " + tag);
        }
        return new com.renritix.module.anchor.databinding.AnchorLayoutInformationBinding(bindingComponent, view);
      }
      case R.layout.anchor_rv_item_client_evaluate: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/anchor_rv_item_client_evaluate_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for anchor_rv_item_client_evaluate is invalid. Received: " + tag);
        }
        return new com.renritix.module.anchor.databinding.AnchorRvItemClientEvaluateBinding(bindingComponent, view);
      }
      case R.layout.anchor_rv_item_image: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/anchor_rv_item_image_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for anchor_rv_item_image is invalid. Received: " + tag);
        }
        return new com.renritix.module.anchor.databinding.AnchorRvItemImageBinding(bindingComponent, view);
      }
      case R.layout.anchor_view_profile_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/anchor_view_profile_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for anchor_view_profile_item is invalid. Received: " + tag);
        }
        return new com.renritix.module.anchor.databinding.AnchorProfileItemBinding(bindingComponent, view);
      }
      case R.layout.fragment_ranking: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/fragment_ranking_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
        }
        return new com.renritix.videochat.binding.FragmentRankingBinding(bindingComponent, view);
      }
      case R.layout.fragment_recommend: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/fragment_recommend_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for fragment_recommend is invalid. Received: " + tag);
        }
        return new com.renritix.videochat.binding.FragmentRecommendBinding(bindingComponent, view);
      }
      case R.layout.frament_private_collection: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/frament_private_collection_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for frament_private_collection is invalid. Received: " + tag);
        }
        return new com.renritix.videochat.binding.FragmentPrivateCollectionBinding(bindingComponent, view);
      }
      // This label comes from a different module's R class; the switch only needs the integer
      // value, so the binding class and its tag string must still agree with that resource's name.
      case com.quararen.gift.R.layout.gift_view_picker: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/gift_view_picker_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for gift_view_picker is invalid. Received: " + tag);
        }
        return new com.quararen.gift.databinding.GiftViewPickerBinding(bindingComponent, view);
      }
      // Same cross-module pattern as the case above, with both the ID and ChatItemTextBinding
      // taken from the im package.
      case com.quararen.module.im.R.layout.im_chat_item_text: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/im_chat_item_text_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for im_chat_item_text is invalid. Received: " + tag);
        }
        return new com.quararen.module.im.databinding.ChatItemTextBinding(bindingComponent, view);
      }
      case R.layout.item_anchor: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_anchor_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_anchor is invalid. Received: " + tag);
        }
        return new com.renritix.videochat.binding.ItemAnchorBinding(bindingComponent, view);
      }
      case R.layout.item_collect: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_collect_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_collect is invalid. Received: " + tag);
        }
        return new com.renritix.videochat.binding.ItemCollectBinding(bindingComponent, view);
      }
      case com.quararen.gift.R.layout.item_gift: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_gift_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_gift is invalid. Received: " + tag);
        }
        return new com.quararen.gift.databinding.ItemGiftBinding(bindingComponent, view);
      }
      // Here the ID is read from the app's R while the binding class lives in the im package;
      // renaming the layout means updating this label, the tag literal and the matching entry in
      // getLayoutId together.
      case R.layout.item_msg_common: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_msg_common_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_msg_common is invalid. Received: " + tag);
        }
        return new com.quararen.module.im.databinding.ItemMsgCommonBinding(bindingComponent, view);
      }
      case com.quararen.module.im.R.layout.item_msg_system: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_msg_system_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_msg_system is invalid. Received: " + tag);
        }
        return new com.quararen.module.im.databinding.ItemMsgSystemBinding(bindingComponent, view);
      }
      case R.layout.item_my_call: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_my_call_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_my_call is invalid. Received: " + tag);
        }
        return new com.quararen.module.im.databinding.ItemMyCallBinding(bindingComponent, view);
      }
      case R.layout.item_my_coin: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_my_coin_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_my_coin is invalid. Received: " + tag);
        }
        return new com.quararen.module.im.databinding.ItemMyCoinBinding(bindingComponent, view);
      }
      case R.layout.item_my_reserve: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_my_reserve_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_my_reserve is invalid. Received: " + tag);
        }
        return new com.quararen.module.im.databinding.ItemMyReserveBinding(bindingComponent, view);
      }
      case R.layout.item_ranking: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_ranking_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_ranking is invalid. Received: " + tag);
        }
        return new com.renritix.videochat.binding.ItemRankingBinding(bindingComponent, view);
      }
      case R.layout.item_recharge_entity: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/item_recharge_entity_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for item_recharge_entity is invalid. Received: " + tag);
        }
        return new com.renritix.videochat.binding.ItemRechargeEntityBinding(bindingComponent, view);
      }
      // LayoutCustomItemBinding takes a View array, so the single root is wrapped in a one-element
      // array; the same class is also built directly from an array by the other getDataBinder
      // overload.
      case com.gallania.base.R.layout.layout_custom_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/layout_custom_item_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_custom_item is invalid. Received: " + tag);
        }
        return new com.quararen.widget.databinding.LayoutCustomItemBinding(bindingComponent, new View[] {view});
      }
      // The label comes from one module's R class while LayoutRecyclerviewBinding comes from
      // another package; only the integer and the tag string have to match.
      case com.quararen.gift.R.layout.layout_recyclerview: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/layout_recyclerview_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_recyclerview is invalid. Received: " + tag);
        }
        return new com.gallania.base.databinding.LayoutRecyclerviewBinding(bindingComponent, view);
      }
      case com.quararen.gift.R.layout.layout_scroller_refresh: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/layout_scroller_refresh_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for layout_scroller_refresh is invalid. Received: " + tag);
        }
        return new com.gallania.base.databinding.LayoutScrollerRefreshBinding(bindingComponent, view);
      }
      // Second of the two layouts whose binding takes a View array; the lone root becomes
      // views[0].
      case R.layout.login_item_view_layout: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/login_item_view_layout_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for login_item_view_layout is invalid. Received: " + tag);
        }
        return new com.renritix.module.login.item.LoginItemViewBinding(bindingComponent, new View[] {view});
      }
      case R.layout.rv_item_beauty: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/rv_item_beauty_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for rv_item_beauty is invalid. Received: " + tag);
        }
        return new com.quararen.beauty.databinding.RvItemBeautyBinding(bindingComponent, view);
      }
      case R.layout.rv_item_filter: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/rv_item_filter_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for rv_item_filter is invalid. Received: " + tag);
        }
        return new com.quararen.beauty.databinding.RvItemFilterBinding(bindingComponent, view);
      }
      case com.gallania.base.R.layout.sy_base_layout_binding: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/sy_base_layout_binding_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for sy_base_layout_binding is invalid. Received: " + tag);
        }
        return new com.gallania.base.databinding.SyBaseLayoutBinding(bindingComponent, view);
      }
      // Plain case: app R ID, app binding class, tag "layout/test_0".
      case R.layout.test: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/test_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for test is invalid. Received: " + tag);
        }
        return new com.renritix.videochat.binding.TestBinding(bindingComponent, view);
      }
      // Distinct from the activity_beauty_setting case near the top: the two layouts have
      // different IDs, tags and binding classes, so a view tagged for one is rejected by the
      // other.
      case R.layout.video_activity_beauty_setting: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/video_activity_beauty_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for video_activity_beauty_setting is invalid. Received: " + tag);
        }
        return new com.renritix.videochat.module.video.callbinding.BeautySettingBinding(bindingComponent, view);
      }
      case R.layout.video_activity_chat: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/video_activity_chat_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for video_activity_chat is invalid. Received: " + tag);
        }
        return new com.renritix.videochat.module.video.callbinding.ChatActivityBinding(bindingComponent, view);
      }
      case R.layout.video_dialog_anchor_call_finish: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/video_dialog_anchor_call_finish_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for video_dialog_anchor_call_finish is invalid. Received: " + tag);
        }
        return new com.renritix.videochat.module.video.callbinding.AnchorCallFinishBinding(bindingComponent, view);
      }
      case R.layout.video_dialog_user_call_finish: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/video_dialog_user_call_finish_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for video_dialog_user_call_finish is invalid. Received: " + tag);
        }
        return new com.renritix.videochat.module.video.callbinding.UserCallFinishBinding(bindingComponent, view);
      }
      case R.layout.video_layout_incoming: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/video_layout_incoming_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for video_layout_incoming is invalid. Received: " + tag);
        }
        return new com.renritix.videochat.module.video.callbinding.IncomingCallBinding(bindingComponent, view);
      }
      case R.layout.video_layout_outgoing: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/video_layout_outgoing_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for video_layout_outgoing is invalid. Received: " + tag);
        }
        return new com.renritix.videochat.module.video.callbinding.OutgoingCallBinding(bindingComponent, view);
      }
      // Last listed layout; an ID that matches no case falls out of the switch below.
      case com.quararen.gift.R.layout.view_custom_empty: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        } else if (!"layout/view_custom_empty_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for view_custom_empty is invalid. Received: " + tag);
        }
        return new com.gallania.base.databinding.ViewCustomEmptyBinding(bindingComponent, view);
      }
    }
    // Unlisted IDs return null without inspecting the view or its tag.
    return null;
  }

  /**
   * Builds a binding from several root views. Only the two layouts whose binding classes take a
   * View array are listed; every other ID, including all layouts handled by the single-view
   * overload, returns null. No tag is checked here, so the caller must pass roots that belong to
   * the given layout; the array goes to the constructor as received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    switch(layoutId) {
      // Matches the single-view case for layout_custom_item but passes the caller's array instead
      // of wrapping one view.
      case com.gallania.base.R.layout.layout_custom_item: {
        return new com.quararen.widget.databinding.LayoutCustomItemBinding(bindingComponent, views);
      }
      // Same for login_item_view_layout.
      case R.layout.login_item_view_layout: {
        return new com.renritix.module.login.item.LoginItemViewBinding(bindingComponent, views);
      }
    }
    // Null tells the caller this layout has no multi-root binding.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its layout resource ID. Returns 0 both for a
   * null tag and for any string not listed, so 0 is the only not-found signal; it cannot collide
   * with a real layout because Android resource IDs are never 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Needed before the switch: a switch on a null String throws NullPointerException, so null is
    // turned into the not-found result here.
    if (tag == null) {
      return 0;
    }
    // A string switch hashes and then compares with equals, so case order has no effect on the
    // result, and duplicate strings would not compile. The list covers the same layouts as the
    // single-view getDataBinder, in a different order.
    switch(tag) {
      // Trace: "layout/anchor_rv_item_client_evaluate_0" returns
      // R.layout.anchor_rv_item_client_evaluate, and passing that ID with the same tagged view to
      // getDataBinder produces AnchorRvItemClientEvaluateBinding.
      case "layout/anchor_rv_item_client_evaluate_0": {
        return R.layout.anchor_rv_item_client_evaluate;
      }
      case "layout/fragment_ranking_0": {
        return R.layout.fragment_ranking;
      }
      case "layout/anchor_layout_information_0": {
        return R.layout.anchor_layout_information;
      }
      case "layout/anchor_view_profile_item_0": {
        return R.layout.anchor_view_profile_item;
      }
      // Entries like this resolve through another module's R class, matching the label used for
      // the same layout in getDataBinder.
      case "layout/item_gift_0": {
        return com.quararen.gift.R.layout.item_gift;
      }
      case "layout/item_recharge_entity_0": {
        return R.layout.item_recharge_entity;
      }
      case "layout/rv_item_beauty_0": {
        return R.layout.rv_item_beauty;
      }
      case "layout/anchor_activity_anchor_information_0": {
        return R.layout.anchor_activity_anchor_information;
      }
      case "layout/item_anchor_0": {
        return R.layout.item_anchor;
      }
      case "layout/item_ranking_0": {
        return R.layout.item_ranking;
      }
      case "layout/sy_base_layout_binding_0": {
        return com.gallania.base.R.layout.sy_base_layout_binding;
      }
      case "layout/view_custom_empty_0": {
        return com.quararen.gift.R.layout.view_custom_empty;
      }
      case "layout/item_my_reserve_0": {
        return R.layout.item_my_reserve;
      }
      case "layout/activity_main_page_0": {
        return R.layout.activity_main_page;
      }
      case "layout/frament_private_collection_0": {
        return R.layout.frament_private_collection;
      }
      case "layout/video_layout_incoming_0": {
        return R.layout.video_layout_incoming;
      }
      case "layout/anchor_fragment_infomation_0": {
        return R.layout.anchor_fragment_infomation;
      }
      case "layout/video_layout_outgoing_0": {
        return R.layout.video_layout_outgoing;
      }
      case "layout/anchor_rv_item_image_0": {
        return R.layout.anchor_rv_item_image;
      }
      case "layout/video_dialog_anchor_call_finish_0": {
        return R.layout.video_dialog_anchor_call_finish;
      }
      case "layout/gift_view_picker_0": {
        return com.quararen.gift.R.layout.gift_view_picker;
      }
      case "layout/item_msg_system_0": {
        return com.quararen.module.im.R.layout.item_msg_system;
      }
      case "layout/im_chat_item_text_0": {
        return com.quararen.module.im.R.layout.im_chat_item_text;
      }
      case "layout/video_activity_beauty_setting_0": {
        return R.layout.video_activity_beauty_setting;
      }
      case "layout/rv_item_filter_0": {
        return R.layout.rv_item_filter;
      }
      // Maps to the ID that both getDataBinder overloads accept for LayoutCustomItemBinding.
      case "layout/layout_custom_item_0": {
        return com.gallania.base.R.layout.layout_custom_item;
      }
      case "layout/anchor_item_intimacy_ranking_0": {
        return R.layout.anchor_item_intimacy_ranking;
      }
      // Exact match only: "layout/test_0" returns R.layout.test, while "layout/test_1" or
      // "layout/test" returns 0.
      case "layout/test_0": {
        return R.layout.test;
      }
      case "layout/video_dialog_user_call_finish_0": {
        return R.layout.video_dialog_user_call_finish;
      }
      case "layout/login_item_view_layout_0": {
        return R.layout.login_item_view_layout;
      }
      case "layout/item_collect_0": {
        return R.layout.item_collect;
      }
      case "layout/layout_recyclerview_0": {
        return com.quararen.gift.R.layout.layout_recyclerview;
      }
      case "layout/layout_scroller_refresh_0": {
        return com.quararen.gift.R.layout.layout_scroller_refresh;
      }
      case "layout/anchor_item_information_0": {
        return R.layout.anchor_item_information;
      }
      case "layout/item_msg_common_0": {
        return R.layout.item_msg_common;
      }
      case "layout/anchor_fragment_video_0": {
        return R.layout.anchor_fragment_video;
      }
      case "layout/activity_beauty_setting_0": {
        return R.layout.activity_beauty_setting;
      }
      case "layout/video_activity_chat_0": {
        return R.layout.video_activity_chat;
      }
      case "layout/fragment_recommend_0": {
        return R.layout.fragment_recommend;
      }
      case "layout/item_my_call_0": {
        return R.layout.item_my_call;
      }
      // Last entry; a tag that matches none of the cases exits the switch.
      case "layout/item_my_coin_0": {
        return R.layout.item_my_coin;
      }
    }
    // Any tag outside the listed set, such as one with a different suffix, lands here.
    return 0;
  }

  /**
   * Turns a numeric binding property ID into its name by using it as an index into
   * InnerBrLookup.sKeys. The range check keeps out-of-range IDs from throwing
   * ArrayIndexOutOfBoundsException; they return null instead.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // With seven names the valid range is 0 to 6: localId 2 returns "item" and 0 returns "_all",
    // while 7 or -1 return null.
    if (localId < 0 || localId >= InnerBrLookup.sKeys.length) {
      return null;
    }
    // Array position is the ID, so inserting or reordering names shifts the name every later ID
    // resolves to.
    return InnerBrLookup.sKeys[localId];
  }

  /**
   * Holder for the name table; Java initializes this class on first access to sKeys, so the array
   * is only built when convertBrIdToString first runs.
   */
  private static class InnerBrLookup {
    /**
     * Names sit in sorted order after "_all", which takes position 0; each index must stay aligned
     * with the property IDs callers pass to convertBrIdToString.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"isLight"
      ,"item"
      ,"self"
      ,"title"
      ,"value"
      ,"viewModel"};
  }
}
