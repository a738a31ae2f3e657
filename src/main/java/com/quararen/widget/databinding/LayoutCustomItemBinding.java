/*
 * Collects the views of a merge layout that inflates into several roots: inflate gathers the roots
 * the inflater added, and the constructor searches them for each id and keeps the first match.
 * Without attachToRoot, the roots go into a scratch FrameLayout and are detached again.
 * executeBindings does nothing, and no variable is accepted.
 */
package com.quararen.widget.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallania.base.R;

/**
 * Binding of layout_custom_item, a merge layout with two roots (the row container and the bottom
 * divider); it has no variables.
 */
public class LayoutCustomItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView append;
    @NonNull
    public final TextView info;
    @NonNull
    public final ImageView enter;
    @NonNull
    public final View bottomDivider;

    public LayoutCustomItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The first root is the binding's root; the 0 means no observable fields are watched.
        super(bindingComponent, roots[0], 0);
        container = find(roots, R.id.container);
        icon = find(roots, R.id.icon);
        title = find(roots, R.id.title);
        subtitle = find(roots, R.id.subtitle);
        append = find(roots, R.id.append);
        info = find(roots, R.id.info);
        enter = find(roots, R.id.enter);
        bottomDivider = find(roots, R.id.bottomDivider);
        // Tags the roots so the binding can be found again from them.
        setRootTag(roots);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View[] roots, int id) {
        // Roots are searched in order, and findViewById also matches a root itself; null comes
        // back when no root has the id.
        for (View root : roots) {
            View view = root.findViewById(id);
            if (view != null) {
                return (T) view;
            }
        }
        return null;
    }

    /**
     * Inflates the layout into root (added to it when attachToRoot) and binds the added roots.
     */
    @NonNull
    public static LayoutCustomItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
                                                  boolean attachToRoot) {
        ViewGroup parent = attachToRoot ? root : new android.widget.FrameLayout(root.getContext());
        // Children already in root are skipped: if it holds 3 and the layout adds 2 roots, the
        // roots are children 3 and 4.
        int start = parent.getChildCount();
        // Attached in every case, since a merge layout can only be inflated into a parent.
        inflater.inflate(R.layout.layout_custom_item, parent, true);
        View[] roots = new View[parent.getChildCount() - start];
        for (int i = 0; i < roots.length; i++) {
            roots[i] = parent.getChildAt(start + i);
        }
        if (!attachToRoot) {
            // Frees the roots from the scratch parent so the caller can add them elsewhere.
            parent.removeAllViews();
        }
        return new LayoutCustomItemBinding(null, roots);
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
