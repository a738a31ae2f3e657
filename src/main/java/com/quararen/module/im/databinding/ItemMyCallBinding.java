/*
 * Binds one call-history row from a CallCallRecord. The record's user and bigv choose the avatar
 * and the nickname, the record itself drives the call-state text, and its dateline string feeds
 * two time views. setCallRecord stores the record, sets dirty bit 1 and requests a rebind, and
 * invalidateAll sets bit 2. executeBindings redraws all five bound views when either bit is set.
 * Only the avatar space is mapped by id; the other views reach their slots through layout tags.
 */
package com.quararen.module.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import com.quararen.module.im.R;

import la.shanggou.live.widget.FinalCircleImageView;

import vchat.core.chat.CallCallRecord;

public class ItemMyCallBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 6 is the only view without an expression; slots 1 to 5 are the bound views whose
        // tags the constructor clears.
        sViewsWithIds.put(R.id.avater_space, 6);
    }

    @Nullable
    private CallCallRecord callRecord;
    /**
     * Bit 1 flags a new record and bit 2 a full invalidation; the -1 start value is overwritten by
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final FinalCircleImageView avatarView;
    @NonNull
    public final Space avatarSpace;
    @NonNull
    public final TextView titleText;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView dateText;

    public ItemMyCallBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots, matching the casts below: the root at 0, bound views at 1 to 5 and the
        // space at 6.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.avatarView = (FinalCircleImageView) bindings[1];
        this.avatarView.setTag(null);
        this.avatarSpace = (Space) bindings[6];
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.statusText = (TextView) bindings[2];
        this.statusText.setTag(null);
        this.timeText = (TextView) bindings[4];
        this.timeText.setTag(null);
        this.dateText = (TextView) bindings[5];
        this.dateText.setTag(null);
        setRootTag(root);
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
            // non-CallCallRecord object fails the cast.
            case 2:
                setCallRecord((CallCallRecord) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The field is written before bit 1 is raised, so the rebind requested below reads the new
     * record.
     */
    public void setCallRecord(@Nullable CallCallRecord callRecord) {
        this.callRecord = callRecord;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public CallCallRecord getCallRecord() {
        return callRecord;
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
        // The field is read once, so all five views in this pass come from the same record.
        vchat.core.chat.CallCallRecord callRecord = this.callRecord;
        java.lang.String callRecordDateline = null;
        vchat.core.metadata.User callRecordUser = null;
        vchat.core.metadata.BigV callRecordBigv = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null record leaves user, bigv and dateline null, and these nulls, along with
                // the null record for the state text, go straight to the adapters, which decide
                // what to show.
                if (callRecord != null) {
                    // read callRecord.user
                    callRecordUser = callRecord.user;
                    // read callRecord.bigv
                    callRecordBigv = callRecord.bigv;
                    // read callRecord.dateline
                    callRecordDateline = callRecord.dateline;
                }
        }
        // The same dateline string goes to both time adapters, so the two views render one moment
        // through bindDayTime and bindHourTime respectively.
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar and nickname adapters both receive user and bigv together and choose
            // between them.
            com.gallania.base.binding.UserBindingAdapters.setUserAvatar(this.avatarView, callRecordUser, callRecordBigv);
            // titleText receives the call-state text, and statusText receives the nickname on the
            // next line.
            com.quararen.module.im.call.CallBindings.setCallStateText(this.titleText, callRecord);
            com.gallania.base.binding.UserBindingAdapters.setUserNickname(this.statusText, callRecordUser, callRecordBigv);
            com.quararen.databinding.ext.DateTimeBindingAdapters.bindDayTime(this.timeText, callRecordDateline);
            com.quararen.databinding.ext.DateTimeBindingAdapters.bindHourTime(this.dateText, callRecordDateline);
        }
    }
    @NonNull
    public static ItemMyCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMyCallBinding)DataBindingUtil.inflate(inflater, com.renritix.videochat.R.layout.item_my_call, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMyCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyCallBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.renritix.videochat.R.layout.item_my_call, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMyCallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyCallBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view inflated from another layout before a binding is built on it.
        if (!"layout/item_my_call_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyCallBinding(bindingComponent, view);
    }
}
