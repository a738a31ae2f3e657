/*
 * Pages a flat list of items from an ItemProvider into grids of rowCount by columnCount views, one
 * FillGridLayout per ViewPager page. GridPagerAdapter builds each grid on demand, tags it with its
 * page number and registers every item view in childViews, which destroyItem prunes again. Item
 * clicks go through childClickListener, which turns the page tag and the child position back into
 * an item index for the ItemClickListener. Changing the provider, rows or columns calls refresh,
 * and because the adapter reports every page as changed, all live pages are rebuilt.
 */
package la.shanggou.live.widget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager whose pages are grids of item views supplied by an {@link ItemProvider}.
 */

public class PickerPagerView extends ViewPager {
    private GridPagerAdapter pagerAdapter;
    private ItemProvider itemProvider;
    private ItemClickListener itemClickListener;
    /**
     * Item views on the pages the pager currently holds, in the order they were created;
     * subclasses read it through getChildList.
     */
    private List<View> childViews = new ArrayList<>(32);
    private int rowCount = 2;
    private int columnCount = 4;

    /**
     * Each item view must be a direct child of a page grid whose tag is its Integer page number,
     * as instantiateItem sets up.
     */
    private OnClickListener childClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (itemClickListener != null && childViews != null && !childViews.isEmpty()) {
                // the item index: its page (the grid's tag) times the items per page, plus its place on the page
                ViewGroup page = (ViewGroup) v.getParent();
                itemClickListener.onItemClick(v, (Integer) page.getTag() * rowCount * columnCount + page.indexOfChild(v));
            }
        }
    };

    public PickerPagerView(Context context) {
        super(context);
        initView(context);
    }

    public PickerPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    private void initView(Context context) {

        pagerAdapter = new GridPagerAdapter();
        // This resolves to ViewPager.setAdapter(PagerAdapter), not to setAdapter(ItemProvider),
        // because the argument is a PagerAdapter.
        setAdapter(pagerAdapter);
    }

    /**
     * Row and column counts must be above zero, since getCount divides by their product.
     */
    public void setColumnSize(int size) {
        columnCount = size;
        refresh();
    }

    public void setRowSize(int size) {
        rowCount = size;
        refresh();
    }

    public void setAdapter(ItemProvider provider) {
        itemProvider = provider;
        refresh();
    }

    protected void addChild(View view) {
        childViews.add(view);
        view.setOnClickListener(childClickListener);
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    protected void removeChild(View view) {
        childViews.remove(view);
    }

    /**
     * Returns the live list itself, so a caller's changes alter what this view tracks.
     */
    protected List<View> getChildList() {
        return childViews;
    }

    public void refresh() {
        if (pagerAdapter != null) {
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps x and y, scaled to the view's size: with width 400 and height 200, point (200, 50)
     * becomes (100, 100).
     */
    private MotionEvent swapAxes(MotionEvent event) {
        float width = getWidth();
        float height = getHeight();
        event.setLocation(event.getY() / height * width, event.getX() / width * height);
        return event;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean result = super.onInterceptTouchEvent(ev);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean hit = super.onTouchEvent(ev);
        return hit;
    }

    private class SlidePageTransformer implements PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            if(position < -1) { // [-Infinity,-1)
                view.setAlpha(0);
            } else if (position <= 1) { // [-1,1]
                view.setAlpha(1);
                // -position * width cancels the pager's own sideways slide, and position * height
                // moves the page vertically instead, so at 0.5 the page sits half its height
                // lower; pages more than one place away are hidden by alpha 0.
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(view.getHeight() * position);
            } else { // (1,+Infinity]
                view.setAlpha(0);
            }
        }
    }

    private class GridPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int count=0;

            if (itemProvider != null) {
                // Pages are the item count divided by rows times columns, rounded up: 10 items in
                // a 2 by 4 grid give 1, plus 1 for the remainder, so 2 pages. With no provider
                // there are none.
                count = itemProvider.getItemCount() / (rowCount * columnCount);
                if(itemProvider.getItemCount() % (rowCount * columnCount) > 0) {
                    count++;
                }
            }

            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged,
            // so new sizes or a new provider take effect.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FillGridLayout item = new FillGridLayout(container.getContext());
            item.setTag(position);
            item.setNumColumns(columnCount);
            item.setNumRows(rowCount);

            // Columns are the outer loop, so indexes run down each column first: with 2 rows and 4
            // columns, page 1, column 1, row 0 is item 0 + 2 + 8 = 10. Indexes still rise in the
            // order views are added, which keeps childClickListener's page tag plus indexOfChild
            // equal to the item index.
            for (int j = 0; j < columnCount; j++) {
                int rw = rowCount;
                for (int i=0; i<rw; i++) {
                    int index = i + j * rowCount + position * rowCount * columnCount;
                    // The last page may be only partly filled; grid places past the item count get
                    // no view.
                    if(index < itemProvider.getItemCount()) {
                        View view = itemProvider.createItemView(container, index);
                        item.addView(view);
                        addChild(view);
                    }
                }
            }

            container.addView(item);


            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object instanceof FillGridLayout) {
                FillGridLayout item = (FillGridLayout) object;
                // Unregisters each item view of the page before the page leaves the container, so
                // childViews holds only views on live pages.
                for (int i=0; i< item.getChildCount(); i++) {
                    PickerPagerView.this.removeChild(item.getChildAt(i));
                }
            }

            container.removeView((View) object);

        }
    }

    public interface ItemProvider {
        int getItemCount();
        View createItemView(ViewGroup parent, int index);
    }

    public interface ItemClickListener {
        void onItemClick(View view, int index);
    }

}
