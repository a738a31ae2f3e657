/*
 * Robolectric tests that drive PagingController over the inflated list layout. setUp wires the
 * adapter, RecyclerView, SmartRefreshLayout and empty view into one controller, whose fetch
 * callback records each requested page number in fetched. Each test starts a load by pulling down,
 * calling refresh() or scrolling to the end. It answers with setData, or with showLoading, which
 * these tests treat as a failed load. It then idles the main looper so posted work runs, and
 * checks the requested pages, the rows, the refresh state and the empty view.
 */
package com.gallania.base.refresh;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gallania.base.R;
import com.gallania.base.widget.EmptyCustomView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PagingController on the list layout of the refresh screens (layout_recyclerview): a pull
 * refreshes page 0, scrolling to the end loads page + 1, short pages end the list, and the empty
 * view follows the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class PagingControllerTest {

    /**
     * A page with exactly this many rows lets paging go on; a shorter one ends the list, so 10
     * rows followed by 3 leaves 13 rows and no request for page 2.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Passes layout id 0 because onCreateDefViewHolder is overridden to build each row in code.
     */
    private static class RowAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
        RowAdapter() {
            super(0, new ArrayList<String>());
        }

        @Override
        protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
            // Each row gets a fixed height of 100 px so LinearLayoutManager lays out real-sized
            // rows and scrolling can reach the last position.
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new BaseViewHolder(row);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            ((TextView) helper.itemView).setText(item);
        }
    }

    /**
     * Holds every page the controller asked for, in order, so the assertions also catch duplicate
     * requests such as a retried page or a second refresh.
     */
    private final List<Integer> fetched = new ArrayList<>();
    private RowAdapter adapter;
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private EmptyCustomView emptyView;
    private PagingController<String> controller;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so the views inflated below
        // are attached to a live window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View root = LayoutInflater.from(activity).inflate(R.layout.layout_recyclerview, null);
        activity.setContentView(root);
        recyclerView = root.findViewById(R.id.recycler_view);
        refreshLayout = root.findViewById(R.id.refresh_layout);
        emptyView = root.findViewById(R.id.emptyView);
        adapter = new RowAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        // The last argument is the fetch callback; it returns Unit.INSTANCE because it implements
        // a Kotlin function type from Java.
        controller = new PagingController<>(adapter, recyclerView, refreshLayout, emptyView, PAGE_SIZE, 2,
                page -> {
                    fetched.add(page);
                    return Unit.INSTANCE;
                });
        // Lets layout passes and any work posted while building the controller run before a test
        // starts.
        idle();
    }

    private static void idle() {
        // Runs the tasks the paused main looper has due now, without advancing its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> rows(int from, int count) {
        List<String> list = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            list.add("row " + i);
        }
        return list;
    }

    private void scrollToEnd() {
        // getItemCount() includes any load-more or end row, so this targets the very last row; the
        // idle that follows lets the layout pass run.
        recyclerView.scrollToPosition(adapter.getItemCount() - 1);
        idle();
    }

    private void pullDown() {
        // Builds a drag by hand: down at y=10, twenty moves in 20 px steps up to y=400, then up at
        // 400, all sharing one down time.
        long t = SystemClock.uptimeMillis();
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 400; y += 20) {
            refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        refreshLayout.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 100, 400, 0));
        idle();
    }

    @Test
    public void pullRefreshesThenScrollingLoadsNextPagesOneAtATime() {
        // The drag must put the layout into Refreshing and ask for page 0, and for nothing else.
        pullDown();
        assertEquals(RefreshState.Refreshing, refreshLayout.getState());
        assertEquals(Arrays.asList(0), fetched);

        // a second refresh while the first runs starts nothing
        controller.refresh();
        assertEquals(Arrays.asList(0), fetched);

        // A full first page ends the refresh (state None) and fills exactly 10 rows.
        controller.setData(rows(0, PAGE_SIZE));
        idle();
        assertEquals(RefreshState.None, refreshLayout.getState());
        assertEquals(PAGE_SIZE, adapter.getData().size());

        // Reaching the end after a full page asks for page 1.
        scrollToEnd();
        assertEquals(Arrays.asList(0, 1), fetched);
        // while page 1 is loading neither a refresh nor another page starts
        controller.refresh();
        scrollToEnd();
        assertEquals(Arrays.asList(0, 1), fetched);

        // A page that follows a load-more is appended, so index 10 holds "row 10" after the first
        // ten rows.
        controller.setData(rows(PAGE_SIZE, PAGE_SIZE));
        idle();
        assertEquals(2 * PAGE_SIZE, adapter.getData().size());
        assertEquals("row 10", adapter.getData().get(PAGE_SIZE));
        scrollToEnd();
        // Page 1 was also full, so reaching the end again asks for page 2.
        assertEquals(Arrays.asList(0, 1, 2), fetched);

        // a refresh replaces the rows and paging starts over from page 1
        controller.setData(rows(2 * PAGE_SIZE, PAGE_SIZE));
        // The refresh started after page 2's data asks for page 0.
        controller.refresh();
        assertEquals(Arrays.asList(0, 1, 2, 0), fetched);
        // Data answering that refresh replaces all rows, leaving 10 rows that start at "row 100",
        // and the next load-more asks for page 1 again.
        controller.setData(rows(100, PAGE_SIZE));
        idle();
        assertEquals(PAGE_SIZE, adapter.getData().size());
        assertEquals("row 100", adapter.getData().get(0));
        scrollToEnd();
        assertEquals(Arrays.asList(0, 1, 2, 0, 1), fetched);
    }

    @Test
    public void shortPageEndsTheListAndFailedPageIsAskedAgain() {
        controller.refresh();
        controller.setData(rows(0, PAGE_SIZE));
        idle();
        // After a full first page, reaching the end asks for page 1, as in the test above.
        scrollToEnd();
        assertEquals(Arrays.asList(0, 1), fetched);

        // page 1 fails: the rows stay, and the load-more row offers a retry
        controller.showLoading();
        idle();
        assertEquals(PAGE_SIZE, adapter.getData().size());
        // The last position, 10 here (10 rows plus 1), is the load-more row, which offers the
        // retry after the failure.
        View failRow = recyclerView.getLayoutManager().findViewByPosition(adapter.getItemCount() - 1);
        // Clicking the retry row and then scrolling adds exactly one more request, for page 1
        // again.
        failRow.performClick();
        idle();
        scrollToEnd();
        assertEquals(Arrays.asList(0, 1, 1), fetched);

        // a page shorter than pageSize is the last one: nothing more is asked for
        controller.setData(rows(PAGE_SIZE, 3));
        idle();
        assertEquals(PAGE_SIZE + 3, adapter.getData().size());
        scrollToEnd();
        assertEquals(Arrays.asList(0, 1, 1), fetched);
        // 3 rows after a full page gives 13 rows plus the end row, so 14 items.
        assertEquals(PAGE_SIZE + 3 + 1, adapter.getItemCount()); // the end row stays shown

        // a short first page ends the list with no end row at all
        controller.refresh();
        controller.setData(rows(50, 3));
        idle();
        // An item count of 3 with 3 rows means the adapter shows no extra row.
        assertEquals(3, adapter.getItemCount());
        scrollToEnd();
        // Only the refresh's page 0 is added; reaching the end of the short page asks for nothing.
        assertEquals(Arrays.asList(0, 1, 1, 0), fetched);
    }

    @Test
    public void emptyViewShowsOnlyWhileThereAreNoRows() {
        // Before any data arrives, the empty view is hidden.
        assertEquals(View.GONE, emptyView.getVisibility());

        controller.refresh();
        controller.setData(new ArrayList<String>());
        idle();
        assertEquals(View.VISIBLE, emptyView.getVisibility());
        // An empty first page shows the view with the NO_DATA type.
        assertEquals(EmptyCustomView.NO_DATA, emptyView.getErrorType());

        // a failed refresh with no rows keeps it, and ends the refresh
        pullDown();
        assertEquals(RefreshState.Refreshing, refreshLayout.getState());
        controller.showLoading();
        idle();
        assertEquals(View.VISIBLE, emptyView.getVisibility());
        assertEquals(RefreshState.None, refreshLayout.getState());

        controller.refresh();
        controller.setData(rows(0, 3));
        idle();
        // Any rows hide the view again.
        assertEquals(View.GONE, emptyView.getVisibility());

        // a failed refresh over rows keeps the rows and the view hidden; null data changes nothing
        controller.refresh();
        controller.showLoading();
        controller.refresh();
        controller.setData(null);
        idle();
        assertEquals(3, adapter.getData().size());
        assertEquals(View.GONE, emptyView.getVisibility());
        // Five requests, all for page 0: the refresh and setData with an empty list, the pull, the
        // refresh that brings 3 rows, and the two refreshes just above.
        assertTrue(fetched.size() == 5);
    }
}
