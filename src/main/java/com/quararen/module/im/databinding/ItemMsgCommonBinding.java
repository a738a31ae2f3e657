/*
 * Binds one recent-contact row. A RecentContact set through setRecentContact or setVariable is
 * written into the unread badge, content, day-time and hour-time views the next time
 * executeBindings runs. Setting the contact sets flag bit 1 and requests a rebind, and
 * invalidateAll sets bit 2. executeBindings copies and zeroes the flags under the instance lock,
 * then redraws all bound views when either bit was set. The avatar, its space and the name view
 * are mapped for callers, but no expression writes to them.
 */
package com.quararen.module.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;
import android.widget.TextView;

import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.quararen.module.im.R;
import com.quararen.module.im.widget.HeadImageView;

public class ItemMsgCommonBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only views without a bound expression are listed here, at slots 5 to 7; the bound views
        // in slots 1 to 4 are found through their own tags, which the constructor then clears.
        sViewsWithIds.put(R.id.avater_iv, 5);
        sViewsWithIds.put(R.id.avater_space, 6);
        sViewsWithIds.put(R.id.name_tv, 7);
    }

    @Nullable
    private RecentContact recentContact;
    /**
     * Bit 1 marks a new contact and bit 2 a full invalidation; the -1 start value is replaced when
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final HeadImageView avatarView;
    @NonNull
    public final Space avatarSpace;
    @NonNull
    public final TextView contentText;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    public final TextView nameTv;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView unreadText;

    public ItemMsgCommonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: the root at 0, four bound views at 1 to 4 and three id-mapped views at 5 to
        // 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.avatarView = (HeadImageView) bindings[5];
        this.avatarSpace = (Space) bindings[6];
        this.contentText = (TextView) bindings[2];
        this.contentText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameTv = (TextView) bindings[7];
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        this.subtitleText = (TextView) bindings[4];
        this.subtitleText.setTag(null);
        this.unreadText = (TextView) bindings[1];
        this.unreadText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 instead of OR-ing drops any pending bit 1, which is harmless because the
            // mask 0x3 redraws every bound view either way.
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
            // Variable id 2 is the only one accepted, and the cast throws ClassCastException for
            // an object that is not a RecentContact; every other id returns false.
            case 2:
                setRecentContact((RecentContact) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setRecentContact(@Nullable RecentContact recentContact) {
        // The field is written before the flag is raised, so the rebind requested below reads the
        // new contact.
        this.recentContact = recentContact;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Observers of this binding hear about the change before the views are redrawn.
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Nullable
    public RecentContact getRecentContact() {
        return recentContact;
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
        java.lang.String recentContactUnreadCountJavaLangString = null;
        long recentContactTime = 0;
        int recentContactUnreadCount = 0;
        boolean recentContactUnreadCountInt0 = false;
        // The field is read once into a local, so every view in this pass is drawn from the same
        // contact even if it is replaced meanwhile.
        com.netease.nimlib.sdk.msg.model.RecentContact recentContact = this.recentContact;
        int recentContactUnreadCountInt0BooleanTrueViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null contact leaves both count and time at 0, so the badge reads "0" and is
                // hidden, and both time adapters receive 0.
                if (recentContact != null) {
                    // read recentContact.unreadCount
                    recentContactUnreadCount = recentContact.getUnreadCount();
                    // read recentContact.time
                    recentContactTime = recentContact.getTime();
                }
                // read String.valueOf(recentContact.unreadCount)
                recentContactUnreadCountJavaLangString = String.valueOf(recentContactUnreadCount);
                // read recentContact.unreadCount > 0
                recentContactUnreadCountInt0 = (recentContactUnreadCount) > (0);
            // Bits 0x8 and 0x4 record which visibility branch was taken; they live only in the
            // local copy, which is discarded when the method returns.
            if((dirtyFlags & 0x3L) != 0) {
                if(recentContactUnreadCountInt0) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read recentContact.unreadCount > 0 ? View.VISIBLE : View.GONE
                recentContactUnreadCountInt0BooleanTrueViewVISIBLEViewGONE = ((recentContactUnreadCountInt0) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: an unread count of 3 sets the badge text to "3" and VISIBLE; a count of 0 or
        // below hides it with GONE, which also removes it from layout.
        if ((dirtyFlags & 0x3L) != 0) {

            // The content adapter receives the whole contact, possibly null, and chooses the text
            // itself.
            com.quararen.module.im.conversation.ConversationBindings.setConversationContent(this.contentText, recentContact);
            com.quararen.databinding.ext.DateTimeBindingAdapters.bindDayTime(this.timeText, recentContactTime);
            com.quararen.databinding.ext.DateTimeBindingAdapters.bindHourTime(this.subtitleText, recentContactTime);
            TextViewBindingAdapter.setText(this.unreadText, recentContactUnreadCountJavaLangString);
            this.unreadText.setVisibility(recentContactUnreadCountInt0BooleanTrueViewVISIBLEViewGONE);
        }
    }
    @NonNull
    public static ItemMsgCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMsgCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemMsgCommonBinding)DataBindingUtil.inflate(inflater, com.renritix.videochat.R.layout.item_msg_common, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ItemMsgCommonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMsgCommonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.renritix.videochat.R.layout.item_msg_common, null, false), bindingComponent);
    }
    @NonNull
    public static ItemMsgCommonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemMsgCommonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view inflated from any other layout before a binding is built on it.
        if (!"layout/item_msg_common_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemMsgCommonBinding(bindingComponent, view);
    }
}
