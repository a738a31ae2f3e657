/*
 * Gives typed access to the views of item_anchor: a private CardView root, an ImageView, a
 * RatingBar, four TextViews and a plain View. The static helpers inflate the layout, and the
 * parentless overloads pass the root to bind, which requires this layout's tag. The constructor
 * reads eight slots from a single mapBindings pass into the fields and marks the binding dirty.
 * executeBindings later only resets that flag.
 */
package com.renritix.videochat.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.renritix.videochat.R;

public class ItemAnchorBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageView imageView;
    @NonNull
    private final CardView cardRoot;
    @NonNull
    public final RatingBar rbAnchorLevel;
    @NonNull
    public final TextView tvAnchorName;
    @NonNull
    public final TextView tvAnchorPrice;
    @NonNull
    public final TextView tvAnchorSigure;
    @NonNull
    public final TextView tvOnlineStatus;
    /**
     * Starts at -1 with all bits set and is zeroed by executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final View viewIconStatus;

    static {
        sViewsWithIds = new SparseIntArray();
        // Seven ids fill slots 1 to 7. The constructor casts slot 2 to a plain View and slot 5 to
        // the RatingBar, so changing a view's type in the layout means changing its cast too.
        ItemAnchorBinding.sViewsWithIds.put(R.id.imageView, 1);
        ItemAnchorBinding.sViewsWithIds.put(R.id.view_icon_status, 2);
        ItemAnchorBinding.sViewsWithIds.put(R.id.tv_online_status, 3);
        ItemAnchorBinding.sViewsWithIds.put(R.id.tv_anchor_name, 4);
        ItemAnchorBinding.sViewsWithIds.put(R.id.rb_anchor_leve, 5);
        ItemAnchorBinding.sViewsWithIds.put(R.id.tv_anchor_sigure, 6);
        ItemAnchorBinding.sViewsWithIds.put(R.id.tv_anchor_price, 7);
    }

    public ItemAnchorBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 0);
        // Eight slots: the root at 0 plus the seven mapped ids.
        final Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 8, ItemAnchorBinding.sIncludes, ItemAnchorBinding.sViewsWithIds);
        this.imageView = (ImageView)bindings[1];
        // The root is the CardView at slot 0. Its plain tag is cleared next, so bind on this view
        // again throws.
        this.cardRoot = (CardView)bindings[0];
        (this.cardRoot).setTag((Object)null);
        this.rbAnchorLevel = (RatingBar)bindings[5];
        this.tvAnchorName = (TextView)bindings[4];
        this.tvAnchorPrice = (TextView)bindings[7];
        this.tvAnchorSigure = (TextView)bindings[6];
        this.tvOnlineStatus = (TextView)bindings[3];
        this.viewIconStatus = (View)bindings[2];
        // Attaches this binding to the root view, then invalidateAll schedules the first rebind.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @NonNull
    public static ItemAnchorBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAnchorBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Checked before the constructor runs, so a root from another layout fails here instead of
        // at a cast.
        if (!"layout/item_anchor_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemAnchorBinding(dataBindingComponent, view);
    }

    @NonNull
    public static ItemAnchorBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAnchorBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflated without a parent, so the card's layout params from the XML are not resolved
        // against a container; bind then checks the root.
        return bind(layoutInflater.inflate(R.layout.item_anchor, (ViewGroup)null, false), dataBindingComponent);
    }

    @NonNull
    public static ItemAnchorBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemAnchorBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // attachToRoot true adds the inflated card to viewGroup; false uses viewGroup only for
        // layout params.
        return DataBindingUtil.inflate(layoutInflater, R.layout.item_anchor, viewGroup, attachToRoot, dataBindingComponent);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // 0 observable fields were registered, so nothing here reacts to changes.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        return true;
    }
}
