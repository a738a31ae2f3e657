/*
 * Checks that CollectionTabFragment, with no server involved, builds a strip of two named tabs
 * tied to a ViewPager. Selecting the second tab must move the pager to it, and that page's list
 * must use a CollectAdapter in a two-column grid.
 */
package com.renritix.videochat.main.me.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.renritix.videochat.R;
import com.renritix.videochat.main.me.page.adapter.CollectAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CollectionTabFragmentTest {

    @Test
    public void collectionsHaveTheLikedAndBoughtTabsWithVideoGrids() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CollectionTabFragment tabs = new CollectionTabFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commitNow();
        // Runs work posted to the main looper while the fragment was attached, so the tabs exist
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        TabLayout strip = host.findViewById(R.id.tab_collection);
        assertEquals(2, strip.getTabCount());
        assertEquals("我喜欢的", strip.getTabAt(0).getText().toString());
        assertEquals("我的购买", strip.getTabAt(1).getText().toString());

        ViewPager pager = host.findViewById(R.id.vp_collect_page);
        // Selecting a tab changes the pager through posted work, so the looper is run again before
        // the current item is checked.
        strip.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // Takes the adapter's item at position 1 as a CollectionListFragment; requireView throws
        // if that fragment has no view yet.
        RecyclerView grid = ((CollectionListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1))
                .requireView().findViewById(R.id.recycler_view);
        assertTrue(grid.getAdapter() instanceof CollectAdapter);
        // Span count 2 is the grid's column count.
        assertEquals(2, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
    }
}
