/*
 * Binds one coin-statement row from a CoinStatement. CoinStatementUtilsKt helpers format its
 * amount, channel description and dateline, its action picks the amount colour, and its target
 * user, when present, supplies a portrait and a nickname that are otherwise hidden.
 * setCoinStatement stores the statement, sets dirty bit 1 and requests a rebind, and invalidateAll
 * sets bit 2. executeBindings redraws the six bound views when either bit is set. The root is a
 * CardView, and the space, the divider and the view in slot 6 are mapped by id but left untouched.
 */
package com.quararen.module.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import com.quararen.databinding.ext.ImageBindingAdapters;
import com.quararen.module.im.R;

import la.shanggou.live.widget.FinalCircleImageView;

import vchat.core.metadata.Image;
import vchat.core.metadata.User;
import vchat.core.rich.Action;
import vchat.core.rich.CoinStatement;

public class ItemMyCoinBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The view with id titleTv lands in slot 6 and is exposed as valueText; titleText is the
        // tagged view in slot 2.
        sViewsWithIds.put(R.id.titleTv, 6);
        sViewsWithIds.put(R.id.centerSpace, 7);
        sViewsWithIds.put(R.id.line, 8);
    }

    @Nullable
    private CoinStatement coinStatement;
    /**
     * Bit 1 flags a new statement and bit 2 a full invalidation; executeBindings tests for either
     * with the mask 0x3.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Space centerSpace;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final FinalCircleImageView portraitView;
    @NonNull
    public final View divider;
    @NonNull
    private final CardView rootCard;
    @NonNull
    public final TextView nicknameText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView valueText;

    public ItemMyCoinBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Nine slots: the root at 0, bound views at 1 to 5 and id-mapped views at 6 to 8.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.centerSpace = (Space) bindings[7];
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        this.portraitView = (FinalCircleImageView) bindings[4];
        this.portraitView.setTag(null);
        this.divider = (View) bindings[8];
        this.rootCard = (CardView) bindings[0];
        this.rootCard.setTag(null);
        this.nicknameText = (TextView) bindings[5];
        this.nicknameText.setTag(null);
        this.subtitleText = (TextView) bindings[3];
        this.subtitleText.setTag(null);
        this.dateText = (TextView) bindings[1];
        this.dateText.setTag(null);
        this.valueText = (TextView) bindings[6];
        setRootTag(root);
        // Runs after every field is assigned, so the first rebind finds all views in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable id 2 is the only accepted id; any other id returns false, and a
            // non-CoinStatement object fails the cast.
            case 2:
                setCoinStatement((CoinStatement) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The field is written before bit 1 is raised, so the requested rebind reads the new
     * statement.
     */
    public void setCoinStatement(@Nullable CoinStatement coinStatement) {
        this.coinStatement = coinStatement;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public CoinStatement getCoinStatement() {
        return coinStatement;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String formatDateCoinStatementDateline = null;
        Image coinStatementTargetUserPortrait = null;
        java.lang.String coinStatementTargetUserNickname = null;
        java.lang.String formatAmountCoinStatement = null;
        int coinStatementActionActionDecrTitleTextColor = 0;
        java.lang.String coinStatementTargetUserPortraitUrl = null;
        boolean coinStatementActionActionDecr = false;
        java.lang.String describeChannelCoinStatement = null;
        boolean coinStatementTargetUserNonNul = false;
        User coinStatementTargetUser = null;
        int coinStatementTargetUserNonNulBooleanTrueViewVISIBLEViewGONE = 0;
        java.lang.String coinStatementDateline = null;
        // The field is read once, so every view in this pass is drawn from one statement.
        CoinStatement coinStatement = this.coinStatement;
        Action coinStatementAction = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null statement leaves dateline, target user and action null, and the three
                // helpers below are still called, with the null statement or null dateline as
                // their argument.
                if (coinStatement != null) {
                    // read coinStatement.dateline
                    coinStatementDateline = coinStatement.dateline;
                    // read coinStatement.targetUser
                    coinStatementTargetUser = coinStatement.targetUser;
                    // read coinStatement.action
                    coinStatementAction = coinStatement.action;
                }
                // read describeChannel(coinStatement)
                describeChannelCoinStatement = com.quararen.module.im.coin.CoinStatementUtilsKt.describeChannel(coinStatement);
                // read formatAmount(coinStatement)
                formatAmountCoinStatement = com.quararen.module.im.coin.CoinStatementUtilsKt.formatAmount(coinStatement);
                // read formatDate(coinStatement.dateline)
                formatDateCoinStatementDateline = com.quararen.module.im.coin.CoinStatementUtilsKt.formatDate(coinStatementDateline);
                // read coinStatement.targetUser != null
                coinStatementTargetUserNonNul = (coinStatementTargetUser) != (null);
                // read coinStatement.action == Action.ACTION_DECR
                coinStatementActionActionDecr = (coinStatementAction) == (Action.ACTION_DECR);
            // Bits 0x20 and 0x10 record the target-user branch, and 0x8 and 0x4 record the action
            // branch, only in the local copy.
            if((dirtyFlags & 0x3L) != 0) {
                if(coinStatementTargetUserNonNul) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(coinStatementActionActionDecr) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // Portrait and nickname are read only past the null check on the target user, and
                // the url only past a second check on the portrait, so any missing link leaves the
                // url null.
                if (coinStatementTargetUser != null) {
                    // read coinStatement.targetUser.portrait
                    coinStatementTargetUserPortrait = coinStatementTargetUser.portrait;
                    // read coinStatement.targetUser.nickname
                    coinStatementTargetUserNickname = coinStatementTargetUser.nickname;
                }
                // read coinStatement.targetUser != null ? View.VISIBLE : View.GONE
                coinStatementTargetUserNonNulBooleanTrueViewVISIBLEViewGONE = ((coinStatementTargetUserNonNul) ? (View.VISIBLE) : (View.GONE));
                // read coinStatement.action == Action.ACTION_DECR ? color_7790fd : color_ff4a68
                coinStatementActionActionDecrTitleTextColor = ((coinStatementActionActionDecr) ? (getColorFromResource(this.titleText, R.color.color_7790fd)) : (getColorFromResource(this.titleText, com.gallania.base.R.color.color_ff4a68)));
                if (coinStatementTargetUserPortrait != null) {
                    // read coinStatement.targetUser.portrait.url
                    coinStatementTargetUserPortraitUrl = coinStatementTargetUserPortrait.url;
                }
        }
        // Example: a statement whose action is Action.ACTION_DECR draws the amount in color_7790fd
        // from this module; any other action, including null, draws it in color_ff4a68 from the
        // base module, and both colours are resolved through titleText.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, formatAmountCoinStatement);
            this.titleText.setTextColor(coinStatementActionActionDecrTitleTextColor);
            // Portrait and nickname share one visibility, VISIBLE when a target user exists and
            // GONE otherwise.
            this.portraitView.setVisibility(coinStatementTargetUserNonNulBooleanTrueViewVISIBLEViewGONE);
            // The default_head drawable is passed for both drawable arguments, and the url may be
            // null when the user or the portrait is missing.
            ImageBindingAdapters.loadImage(this.portraitView, coinStatementTargetUserPortraitUrl, getDrawableFromResource(this.portraitView, com.quararen.gift.R.drawable.default_head), getDrawableFromResource(this.portraitView, com.quararen.gift.R.drawable.default_head));
            TextViewBindingAdapter.setText(this.nicknameText, coinStatementTargetUserNickname);
            this.nicknameText.setVisibility(coinStatementTargetUserNonNulBooleanTrueViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.subtitleText, describeChannelCoinStatement);
            // formatDate receives the raw dateline string, which is null when the statement is
            // null.
            TextViewBindingAdapter.setText(this.dateText, formatDateCoinStatementDateline);
        }
    }
    @NonNull
    public static ItemMyCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMyCoinBinding)DataBindingUtil.inflate(inflater, com.renritix.videochat.R.layout.item_my_coin, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMyCoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.renritix.videochat.R.layout.item_my_coin, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMyCoinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyCoinBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag names another layout, or that has no tag, before any slot is
        // read.
        if (!"layout/item_my_coin_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyCoinBinding(bindingComponent, view);
    }
}
