/*
 * Builds and shows a menu dialog. A Builder fills a list of item records, either from a menu
 * resource or from addItem calls, and holds style, gravity, title and a click listener. create()
 * puts the inflated content view into a new Dialog and adds one row view per record, and show2()
 * then shows it and sizes, places and animates its window by gravity. Each row click goes back to
 * the Builder, which calls the listener with the item id, dismisses the dialog and drops the
 * listener. MenuFactory only binds a Context so menus can be started from resource ids alone.
 */
package com.quararen.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.quararen.dialog.R;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuDialog {

    public static class MenuFactory {
        private Context context;

        public MenuFactory(@NonNull Context context) {
            this.context = context;
        }

        public Builder createMenu(@MenuRes int res) {
            return new Builder(context, res);
        }
    }

    public static class Builder {
        /**
         * Inflated once per Builder; setTitle edits it directly, so title calls work before or
         * after create().
         */
        View contentView;
        /**
         * Set by create() and dismissed in onItemClicked; rows only exist after create(), so a
         * click always finds it set.
         */
        Dialog dialog;
        private Context context;
        private List<MenuItemData> items;

        private int themeRes = R.style.BottomViewWhite;
        /**
         * Opaque grey, applied in create() as the text color of each row title.
         */
        private int backgroundColor = 0xFF434343;
        /**
         * Drives both the window size and the enter animation in show2().
         */
        private int gravity = Gravity.BOTTOM;
        private ItemClickListener listener;

        public Builder(Context context, @MenuRes int menuId) {
            this.context = context;
            contentView = LayoutInflater.from(context).inflate(R.layout.lib_dialog_bottom_menu, null);

            // A PopupMenu with no anchor is created only to get an empty Menu that MenuInflater
            // can fill from the resource.
            Menu menu = new PopupMenu(context, null).getMenu();
            MenuInflater inflater = new MenuInflater(context);
            inflater.inflate(menuId, menu);

            // Items are copied in menu order into plain records; only id, title and icon are kept.
            int size = menu.size();
            items = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                MenuItem item = menu.getItem(i);
                items.add(new MenuItemData(item.getItemId(), item.getTitle(), item.getIcon()));
            }
        }

        public Builder(Context context) {
            this.context = context;
            contentView = LayoutInflater.from(context).inflate(R.layout.lib_dialog_bottom_menu, null);
            items = new ArrayList<>();
        }

        /**
         * Items must be added before create(), which turns the list into rows; items added here
         * have no icon.
         */
        public void addItem(int itemId, CharSequence title) {
            items.add(new MenuItemData(itemId, title));
        }

        public void addItem(MenuItemData item) {
            items.add(item);
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setThemeRes(@StyleRes int themeRes) {
            this.themeRes = themeRes;
            return this;
        }

        /**
         * Null hides the title view; any other text sets it and makes it visible.
         */
        public Builder setTitle(CharSequence text) {

            if (text == null) {
                View view = contentView.findViewById(R.id.menu_title);
                view.setVisibility(View.GONE);
            } else {
                TextView titleView = contentView.findViewById(R.id.menu_title);
                if (titleView != null) {
                    titleView.setText(text);
                    titleView.setVisibility(View.VISIBLE);
                }
            }
            return this;
        }

        /**
         * A resId of 0 or below is taken as no title and hides the view, since real resource ids
         * are positive.
         */
        public Builder setTitle(@StringRes int resId) {

            if (resId <= 0) {
                View view = contentView.findViewById(R.id.menu_title);
                view.setVisibility(View.GONE);
            } else {
                TextView titleView = contentView.findViewById(R.id.menu_title);
                if (titleView != null) {
                    titleView.setText(resId);
                    titleView.setVisibility(View.VISIBLE);
                }
            }
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setItemClickListener(ItemClickListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Detaching contentView from an earlier parent lets create() run again on the same
         * Builder, as adding a view that already has a parent throws.
         */
        public Dialog create() {
            dialog = new Dialog(context, themeRes);
            if (contentView.getParent() instanceof ViewGroup) {
                ((ViewGroup) contentView.getParent()).removeView(contentView);
            }
            dialog.setContentView(contentView);

            ViewGroup rootView = contentView.findViewById(R.id.menu_root);

            // One row per record, in list order; the record's item id is stored as the row's
            // position and later handed to the listener.
            for (MenuItemData data : items) {
                LayoutInflater inflater = LayoutInflater.from(context);
                MenuItemViewHolder holder = new MenuItemViewHolder(inflater, rootView);
                holder.setPosition(data.itemId);
                holder.setTitle(data.title);
                holder.setTitleColor(backgroundColor);
                holder.setIcon(data.icon);
                holder.attachTo(rootView);
                // The click handler is installed here, after the row is filled and attached.
                holder.setMenu(this);
            }
            return dialog;
        }

        /**
         * Size and attributes are applied to the shown dialog's window. Example: gravity BOTTOM
         * falls to the last branch, giving full width and wrap-content height, and
         * getAnimationStyle returns AnimBottomIn.
         */
        public void show2() {
            Dialog dialog = create();
            dialog.show();
            Window window = dialog.getWindow();
            // Only exact values match: a combined value such as BOTTOM|RIGHT passes neither test
            // and gets the full-width branch.
            if (gravity == Gravity.CENTER) {
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else if (gravity == Gravity.LEFT || gravity == Gravity.RIGHT) {
                window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.gravity = gravity;
            window.setAttributes(attrs);
            window.setWindowAnimations(getAnimationStyle());
        }

        /**
         * BOTTOM, CENTER and any other or combined gravity keep the bottom animation.
         */
        private int getAnimationStyle() {
            int a = R.style.AnimBottomIn;
            switch (gravity) {
                case Gravity.LEFT:
                    a = R.style.AnimLeftIn;
                    break;

                case Gravity.RIGHT:
                    a = R.style.AnimRightIn;
                    break;

                case Gravity.TOP:
                    a = R.style.AnimTopIn;
                    break;

                case Gravity.BOTTOM:
                    break;

                default:

                    break;
            }
            return a;
        }

        public interface ItemClickListener {
            void onItemClick(int itemId);
        }

        /**
         * Receives the item id, not an index. Clearing the listener after dismissing means later
         * taps, or dialogs created again from this Builder, reach no listener unless a new one is
         * set.
         */
        private void onItemClicked(int position) {
            if (listener != null) {
                listener.onItemClick(position);
            }
            dialog.dismiss();
            setItemClickListener(null);
        }

        /**
         * Wraps one inflated row; it holds the Builder it reports clicks to and the item id it
         * reports.
         */
        private static class MenuItemViewHolder implements View.OnClickListener {

            private final View itemView;
            private TextView titleView;
            private ImageView iconView;
            private int position;

            public MenuItemViewHolder(LayoutInflater inflater, ViewGroup parent) {
                // Inflated against the root for its layout params but not attached; attachTo adds
                // it.
                this.itemView = inflater.inflate(R.layout.lib_dialog_bottom_menu_item, parent, false);
                this.titleView = itemView.findViewById(R.id.menu_item_title);
                this.iconView = itemView.findViewById(R.id.menu_item_icon);
            }

            private Builder menu;

            public void setMenu(Builder menu) {
                itemView.setOnClickListener(this);
                this.menu = menu;
            }

            public void setTitleColor(int backgroundColor) {
                titleView.setTextColor(backgroundColor);
            }

            public void setTitle(CharSequence title) {
                titleView.setText(title);
            }

            /**
             * A null icon leaves the icon view as the row layout defines it.
             */
            public void setIcon(Drawable icon) {
                if (icon != null) {
                    iconView.setImageDrawable(icon);
                    iconView.setVisibility(View.VISIBLE);
                }
            }

            public void attachTo(ViewGroup rootView) {
                rootView.addView(itemView);
            }

            public void setPosition(int position) {
                this.position = position;
            }

            @Override
            public void onClick(View v) {
                if (menu != null) {
                    menu.onItemClicked(position);
                }
            }
        }

        /**
         * Immutable record of one entry; the two-argument constructor leaves icon null.
         */
        private static class MenuItemData {
            public final int itemId;
            public final CharSequence title;
            public final Drawable icon;

            public MenuItemData(int itemId, CharSequence title) {
                this(itemId, title, null);
            }

            public MenuItemData(int itemId, CharSequence title, Drawable icon) {
                this.itemId = itemId;
                this.title = title;
                this.icon = icon;
            }
        }
    }
}
