/*
 * Binds the anchor profile layout to an AnchorInformationViewModel. The constructor maps the
 * inflated views into fields, and executeBindings copies three observable fields of the view model
 * (the intimacy list, the BigV profile and the followed flag) into texts, the rating bar, the rank
 * view and the follow button. Each source has a bit in mDirtyFlags. setViewModel, the onChange
 * handlers and invalidateAll set bits under the instance lock and request a rebind;
 * executeBindings then takes and clears the bits and refreshes only the view groups whose mask
 * overlaps them. Follow-button clicks come back through _internalCallbackOnClick, which toggles
 * follow on the current view model.
 */
package com.renritix.module.anchor.databinding;

import android.databinding.adapters.RatingBarBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.Nullable;
import android.view.View;

import com.renritix.module.anchor.R;

public class AnchorInformationBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener   {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views without binding expressions to their slot in the array that mapBindings
     * returns. Slots 10 to 17 are found by id, while slots 0 to 9 are the views whose binding tags
     * get cleared in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_app_bar, 10);
        sViewsWithIds.put(R.id.anchor_photo, 11);
        sViewsWithIds.put(R.id.toolbar_information, 12);
        sViewsWithIds.put(R.id.btn_private_message, 13);
        sViewsWithIds.put(R.id.btn_gift, 14);
        sViewsWithIds.put(R.id.btn_outgoing_call, 15);
        sViewsWithIds.put(R.id.simple_gift_view, 16);
        sViewsWithIds.put(R.id.gift_view, 17);
    }
    // views
    @android.support.annotation.NonNull
    public final com.ibanner.Banner banner;
    @android.support.annotation.NonNull
    public final android.widget.Button followButton;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout giftButton;
    @android.support.annotation.NonNull
    public final com.quararen.biz.giftanim.GiftView giftView;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout outgoingCallButton;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout privateMessageButton;
    @android.support.annotation.NonNull
    public final com.renritix.module.anchor.widget.ProfileItemView rankView;
    @android.support.annotation.NonNull
    public final android.support.design.widget.AppBarLayout appBarLayout;
    @android.support.annotation.NonNull
    private final android.widget.RatingBar ratingBar;
    // variables
    @android.support.annotation.Nullable
    private com.renritix.module.anchor.AnchorInformationViewModel viewModel;
    // listeners
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener followClickListener;

    @android.support.annotation.NonNull
    public final com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    @android.support.annotation.NonNull
    public final com.quararen.widget.SimpleGiftView simpleGiftView;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @android.support.annotation.NonNull
    public final android.widget.TextView fansCountView;
    @android.support.annotation.NonNull
    public final android.widget.TextView nicknameView;
    @android.support.annotation.NonNull
    public final android.widget.TextView introView;
    @android.support.annotation.NonNull
    public final android.widget.TextView statusView;
    @android.support.annotation.NonNull
    public final android.widget.TextView chatPriceView;
    @android.support.annotation.NonNull
    public final android.widget.TextView titleView;
    /**
     * Pending-change bits: 0x1 intimacy, 0x2 bigV, 0x4 followed, 0x8 view model and 0x10 full
     * refresh. Starting at -1 makes hasPendingBindings true until the constructor's invalidateAll
     * narrows the value to 0x10.
     */
    private long mDirtyFlags = -1L;

    public AnchorInformationBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // Three observable fields are tracked, matching local field ids 0 to 2 as used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // 18 slots cover indices 0 to 17: expression-bound views at 0 to 9 and id-mapped views at
        // 10 to 17, with the root at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.banner = (com.ibanner.Banner) bindings[11];
        this.followButton = (android.widget.Button) bindings[6];
        // Clears the binding tag that located this view during mapping; every expression-bound
        // view below gets the same treatment, while the id-mapped ones keep their tags.
        this.followButton.setTag(null);
        this.giftButton = (android.widget.FrameLayout) bindings[14];
        this.giftView = (com.quararen.biz.giftanim.GiftView) bindings[17];
        this.outgoingCallButton = (android.widget.FrameLayout) bindings[15];
        this.privateMessageButton = (android.widget.FrameLayout) bindings[13];
        this.rankView = (com.renritix.module.anchor.widget.ProfileItemView) bindings[8];
        this.rankView.setTag(null);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[10];
        this.ratingBar = (android.widget.RatingBar) bindings[5];
        this.ratingBar.setTag(null);
        this.refreshLayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0];
        this.refreshLayout.setTag(null);
        this.simpleGiftView = (com.quararen.widget.SimpleGiftView) bindings[16];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[12];
        this.fansCountView = (android.widget.TextView) bindings[7];
        this.fansCountView.setTag(null);
        this.nicknameView = (android.widget.TextView) bindings[4];
        this.nicknameView.setTag(null);
        this.introView = (android.widget.TextView) bindings[3];
        this.introView.setTag(null);
        this.statusView = (android.widget.TextView) bindings[1];
        this.statusView.setTag(null);
        this.chatPriceView = (android.widget.TextView) bindings[2];
        this.chatPriceView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[9];
        this.titleView.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        this.followClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all pending bits with 0x10. Every group mask in executeBindings
                // includes 0x10, so the next pass recomputes every view and reattaches the click
                // listener.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 6 is the viewModel variable; any other id is left alone and reported with false so
        // the caller knows it was not applied.
        if (6 == variableId) {
            setViewModel((com.renritix.module.anchor.AnchorInformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable com.renritix.module.anchor.AnchorInformationViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is part of all three group masks, so a new view model, or null, recomputes the
            // intimacy, BigV and follow views together.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding that property 6 changed, before scheduling the
        // rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.renritix.module.anchor.AnchorInformationViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots in executeBindings: 0 intimacy, 1
        // bigV, 2 followed. An unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeIntimacy((android.databinding.ObservableField<java.util.List<vchat.core.bigv.BigVIntimacyElement>>) object, fieldId);
            case 1 :
                return onChangeBigV((android.databinding.ObservableField<vchat.core.metadata.BigV>) object, fieldId);
            case 2 :
                return onChangeFollowed((android.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIntimacy(android.databinding.ObservableField<java.util.List<vchat.core.bigv.BigVIntimacyElement>> intimacy, int fieldId) {
        // Only a whole-field change (BR._all) sets the intimacy bit and returns true. Any other
        // property id returns false and triggers no rebind. onChangeBigV and onChangeFollowed
        // apply the same rule with bits 0x2 and 0x4.
        if (fieldId == com.renritix.module.anchor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBigV(android.databinding.ObservableField<vchat.core.metadata.BigV> bigV, int fieldId) {
        if (fieldId == com.renritix.module.anchor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFollowed(android.databinding.ObservableField<java.lang.Boolean> followed, int fieldId) {
        if (fieldId == com.renritix.module.anchor.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the pending bits in one locked step, so a change that arrives
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.databinding.ObservableField<java.util.List<vchat.core.bigv.BigVIntimacyElement>> intimacy = null;
        vchat.core.metadata.UserStatus bigVUserStatus = null;
        int bigVStar = 0;
        java.lang.String bigVIntro = null;
        java.util.List<vchat.core.bigv.BigVIntimacyElement> intimacyGet = null;
        java.lang.String bigVUserNickname = null;
        // Reads the view model once into a local, so every group in this pass uses the same
        // instance even if setViewModel runs meanwhile.
        com.renritix.module.anchor.AnchorInformationViewModel viewModel = this.viewModel;
        float bigVStarRating;
        java.lang.String followText;
        java.lang.String fansCountText;
        boolean followedGet;
        java.lang.String chatPriceText;

        // 0x1f covers all five input bits. When none is set, all outputs keep their defaults and
        // no update block below runs, since each mask test fails as well.
        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x19 = intimacy 0x1 | view model 0x8 | full refresh 0x10.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.intimacy
                    intimacy = viewModel.getIntimacyField();
                }
                // Registers slot 0 even when the field is null, so the observed field is always
                // the one from the current view model and not one from an earlier model.
                updateRegistration(0, intimacy);
                if (intimacy != null) {
                    // read intimacy.get()
                    intimacyGet = intimacy.get();
                }
            }

            // 0x1a = bigV 0x2 | view model 0x8 | full refresh 0x10.
            if ((dirtyFlags & 0x1aL) != 0) {
                android.databinding.ObservableField<vchat.core.metadata.BigV> bigV;
                if (viewModel != null) {
                    // read viewModel.bigV
                    bigV = viewModel.getBigVField();
                } else {
                    bigV = null;
                }
                updateRegistration(1, bigV);
                vchat.core.metadata.BigV bigVGet;
                if (bigV != null) {
                    // read bigV.get()
                    bigVGet = bigV.get();
                } else {
                    bigVGet = null;
                }
                vchat.core.metadata.User bigVUser;
                int bigVFans;
                int bigVPreMinCoin;
                // With no BigV, star, fans and price fall back to 0. The fan and price strings
                // below are therefore still formatted, for example showing a fan count of 0,
                // rather than cleared.
                if (bigVGet != null) {
                    bigVStar = bigVGet.star;
                    bigVIntro = bigVGet.intro;
                    bigVUser = bigVGet.user;
                    bigVFans = bigVGet.fans;
                    bigVPreMinCoin = bigVGet.preMinCoin;
                } else {
                    bigVPreMinCoin = 0;
                    bigVFans = 0;
                    bigVUser = null;
                    bigVIntro = null;
                    bigVStar = 0;
                }
                // The star count is boxed as a float and later unboxed with safeUnbox into the
                // rating, so 4 stars gives a rating of 4.0f.
                java.lang.Float bigVStarFloat = (float) bigVStar;
                // Formats the fan count and, on the next line, the per-minute coin price into
                // resource strings taken from each view's own resources.
                fansCountText = this.fansCountView.getResources().getString(R.string.anchor_fans_count, java.lang.Integer.valueOf(bigVFans));
                chatPriceText = this.chatPriceView.getResources().getString(R.string.anchor_chat_price, java.lang.Integer.valueOf(bigVPreMinCoin));
                // Status and nickname stay null when the BigV has no user, so the status helper
                // and both nickname texts receive null.
                if (bigVUser != null) {
                    // read bigV.user.status
                    bigVUserStatus = bigVUser.status;
                    // read bigV.user.nickname
                    bigVUserNickname = bigVUser.nickname;
                } else {
                    bigVUserNickname = null;
                    bigVUserStatus = null;
                }
                bigVStarRating = safeUnbox(bigVStarFloat);
            } else {
                bigVStarRating = 0f;
                chatPriceText = null;
                fansCountText = null;
            }

            // 0x1c = followed 0x4 | view model 0x8 | full refresh 0x10.
            if ((dirtyFlags & 0x1cL) != 0) {
                android.databinding.ObservableField<java.lang.Boolean> followed;
                if (viewModel != null) {
                    // read viewModel.followed
                    followed = viewModel.getFollowField();
                } else {
                    followed = null;
                }
                updateRegistration(2, followed);
                // read followed.get()
                followedGet = safeUnbox(followed != null ? followed.get() : null);
                // Records which text branch was taken in the local flag copy only; mDirtyFlags is
                // not touched here.
                if ((dirtyFlags & 0x1cL) != 0) {
                    if (followedGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read followed.get() ? @string/anchor_followed : @string/anchor_follow
                followText = followedGet ? followButton.getResources().getString(R.string.anchor_followed) : followButton.getResources().getString(R.string.anchor_follow);
            } else {
                followText = null;
                followedGet = false;
            }
        } else {
            // No input bit is set, so every output is reset to its default and none of the update
            // blocks below runs.
            followText = null;
            bigVStarRating = 0f;
            intimacyGet = null;
            chatPriceText = null;
            followedGet = false;
            fansCountText = null;
        }
        // The click listener is attached only on a full refresh (0x10), that is on construction or
        // invalidateAll, and not on ordinary data changes.
        if ((dirtyFlags & 0x10L) != 0) {
            this.followButton.setOnClickListener(this.followClickListener);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewBindingAdapter.setText(this.followButton, followText);
            // Marks the button selected exactly when followed is true, together with the matching
            // text.
            this.followButton.setSelected(followedGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Receives null when the view model, the field or the list is missing.
            this.rankView.setRank(intimacyGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // The star count sets both the number of stars and the progress, and then the float
            // rating, so the rating always equals the star count; for 3 stars the bar shows 3 of
            // 3.
            this.ratingBar.setNumStars(bigVStar);
            this.ratingBar.setProgress(bigVStar);
            RatingBarBindingAdapter.setRating(this.ratingBar, bigVStarRating);
            TextViewBindingAdapter.setText(this.fansCountView, fansCountText);
            TextViewBindingAdapter.setText(this.nicknameView, bigVUserNickname);
            TextViewBindingAdapter.setText(this.introView, bigVIntro);
            // Status text is set through a static helper on the view model class, which also
            // receives null when there is no user.
            com.renritix.module.anchor.AnchorInformationViewModel.setStatus(this.statusView, bigVUserStatus);
            TextViewBindingAdapter.setText(this.chatPriceView, chatPriceText);
            // The title shows the same nickname as nicknameView.
            TextViewBindingAdapter.setText(this.titleView, bigVUserNickname);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.renritix.module.anchor.AnchorInformationViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because only one listener exists; when no view model is set the
        // click is simply dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.toggleFollow();
        }
    }
    @android.support.annotation.NonNull
    public static AnchorInformationBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component; the other inflate and bind overloads
        // without a component do the same.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static AnchorInformationBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with the layout id from the com.renritix.videochat R class, which must be the
        // same layout that bind checks the tag of.
        return android.databinding.DataBindingUtil.<AnchorInformationBinding>inflate(inflater, com.renritix.videochat.R.layout.anchor_activity_anchor_information, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static AnchorInformationBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static AnchorInformationBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the tag check
        // applies here too.
        return bind(inflater.inflate(com.renritix.videochat.R.layout.anchor_activity_anchor_information, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static AnchorInformationBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static AnchorInformationBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view without this layout's tag, including one whose tag is null, is rejected with a
        // RuntimeException that shows the tag it found.
        if (!"layout/anchor_activity_anchor_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorInformationBinding(bindingComponent, view);
    }

}
