/*
 * Binds a CallReserveRecord to one row of the item_my_reserve layout. The constructor maps the
 * layout's views into fields and schedules a first binding. setReserveRecord, or setVariable with
 * id 2, stores a record and marks it dirty. executeBindings then reads record.item and its user,
 * bigv, state and dateline null-safely and hands them to binding adapters that fill the avatar,
 * status icon, nickname, state text, day and hour. The static inflate and bind methods create the
 * binding from a new or existing view.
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
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.quararen.module.im.R;

import la.shanggou.live.widget.FinalCircleImageView;

import vchat.core.chat.CallReserveRecord;

public class ItemMyReserveBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression; avater_space is the only one, placed in
     * slot 7 of the mapped views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.avater_space, 7);
    }

    @Nullable
    private CallReserveRecord reserveRecord;
    /**
     * Bit 1 marks a new record and bit 2 a full invalidate; executeBindings clears all bits and
     * acts when either of the two is set.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final FinalCircleImageView avatarView;
    @NonNull
    public final ImageView statusImage;
    @NonNull
    public final Space avatarSpace;
    @NonNull
    public final TextView nameText;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView stateText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView timeText;

    public ItemMyReserveBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: 0 is the root, 1 to 6 the bound views, and 7 the space with an id.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.avatarView = (FinalCircleImageView) bindings[1];
        this.avatarView.setTag(null);
        this.statusImage = (ImageView) bindings[2];
        this.statusImage.setTag(null);
        this.avatarSpace = (Space) bindings[7];
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.stateText = (TextView) bindings[4];
        this.stateText.setTag(null);
        this.dateText = (TextView) bindings[5];
        this.dateText.setTag(null);
        this.timeText = (TextView) bindings[6];
        this.timeText.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the views are filled with null values even before a record
        // is set.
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
        // True while any change is waiting for executeBindings.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 is accepted; for any other id nothing is stored and false is returned. A value
        // that is not a CallReserveRecord throws ClassCastException.
        switch (variableId) {
            case 2:
                setReserveRecord((CallReserveRecord) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setReserveRecord(@Nullable CallReserveRecord reserveRecord) {
        // The field is written before the flag, so the pass that the rebind request triggers reads
        // this record.
        this.reserveRecord = reserveRecord;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public CallReserveRecord getReserveRecord() {
        return reserveRecord;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes inside the record do not trigger a rebind;
        // only a new setReserveRecord call does.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock; a record set while binding runs sets a new
        // bit and so gets a later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        vchat.core.chat.CallReserveRecord reserveRecord = this.reserveRecord;
        vchat.core.chat.CallReserveRecordItem reserveRecordItem = null;
        vchat.core.metadata.User reserveRecordItemUser = null;
        vchat.core.metadata.BigV reserveRecordItemBigv = null;
        vchat.core.chat.CallReserveState reserveRecordItemState = null;
        java.lang.String reserveRecordItemDateline = null;

        // A null record or item leaves every value null, and the adapters below receive those
        // nulls.
        if ((dirtyFlags & 0x3L) != 0) {



                if (reserveRecord != null) {
                    // read reserveRecord.item
                    reserveRecordItem = reserveRecord.item;
                }


                if (reserveRecordItem != null) {
                    // read reserveRecord.item.user
                    reserveRecordItemUser = reserveRecordItem.user;
                    // read reserveRecord.item.bigv
                    reserveRecordItemBigv = reserveRecordItem.bigv;
                    // read reserveRecord.item.state
                    reserveRecordItemState = reserveRecordItem.state;
                    // read reserveRecord.item.dateline
                    reserveRecordItemDateline = reserveRecordItem.dateline;
                }
        }
        // All six views are refreshed together whenever either flag bit is set; the date and time
        // text both come from dateline.
        if ((dirtyFlags & 0x3L) != 0) {

            com.gallania.base.binding.UserBindingAdapters.setUserAvatar(this.avatarView, reserveRecordItemUser, reserveRecordItemBigv);
            com.quararen.module.im.reserve.ReserveBindingAdapters.setUserStatusImage(this.statusImage, reserveRecordItem);
            com.gallania.base.binding.UserBindingAdapters.setUserNickname(this.nameText, reserveRecordItemUser, reserveRecordItemBigv);
            com.quararen.module.im.reserve.ReserveBindingAdapters.setCallReserveStateText(this.stateText, reserveRecordItemState);
            com.quararen.databinding.ext.DateTimeBindingAdapters.bindDayTime(this.dateText, reserveRecordItemDateline);
            com.quararen.databinding.ext.DateTimeBindingAdapters.bindHourTime(this.timeText, reserveRecordItemDateline);
        }
    }
    @NonNull
    public static ItemMyReserveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyReserveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMyReserveBinding)DataBindingUtil.inflate(inflater, R.layout.item_my_reserve, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMyReserveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyReserveBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the caller attaches the root itself.
        return bind(inflater.inflate(R.layout.item_my_reserve, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMyReserveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMyReserveBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root carrying the tag layout/item_my_reserve_0, which data binding places on this
        // layout's root, is accepted; any other view throws RuntimeException.
        if (!"layout/item_my_reserve_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMyReserveBinding(bindingComponent, view);
    }
}
