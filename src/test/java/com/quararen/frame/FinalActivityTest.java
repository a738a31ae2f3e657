/*
 * Robolectric tests of FinalActivity and BaseFragment, using HostActivity, which
 * ConfirmDialogBuilderTest and ActivityStackTest also import. HostActivity records its hooks in
 * calls, and initWithIntent accepts it unless the extras hold ok=false. The first test checks the
 * hook order, the toolbar and the layout, and that a refused intent finishes the activity before
 * any hook runs or any layout is set. The second checks that a back press asks the visible
 * fragment first and finishes the activity only when the fragment does not consume it.
 */
package com.quararen.frame;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.quararen.dialog.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FinalActivityTest {

    public static class HostActivity extends FinalActivity {
        /**
         * Records hook names in call order, so the tests can check both which hooks ran and their
         * sequence.
         */
        final List<String> calls = new ArrayList<>();

        @Override
        protected boolean initWithIntent(Bundle extras) {
            // Accepts when there are no extras or ok is absent; only an explicit ok=false refuses.
            return extras == null || extras.getBoolean("ok", true);
        }

        @Override
        protected int getLayoutId() {
            return R.layout.lib_dialog_layout_common;
        }

        @Override
        protected boolean isToolbarEnabled() {
            // Returning true is what lets getSupportActionBar() be non-null in the test.
            return true;
        }

        @Override
        protected void onViewCreated(android.view.View view) {
            calls.add("onViewCreated");
        }

        @Override
        protected void onCreateData(Bundle savedInstanceState) {
            calls.add("onCreateData");
        }

        @Override
        protected void initView(android.view.View rootView) {
            calls.add("initView");
        }
    }

    public static class BackFragment extends BaseFragment {
        /**
         * consume is returned from handleBackPressed, and asked counts the calls, so a test can
         * switch the answer and see each press reach the fragment.
         */
        boolean consume = true;
        int asked;

        @Override
        protected int getLayoutId() {
            return R.layout.lib_dialog_layout_common;
        }

        @Override
        public boolean handleBackPressed() {
            asked++;
            return consume;
        }
    }

    @Test
    public void screenIsBuiltWithToolbarAndHooksInOrder_refusedIntentFinishesBeforeAnyView() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // A full setup runs exactly three hooks: onViewCreated, then onCreateData, then initView.
        assertEquals(3, activity.calls.size());
        assertEquals("onViewCreated", activity.calls.get(0));
        assertEquals("onCreateData", activity.calls.get(1));
        assertEquals("initView", activity.calls.get(2));
        assertNotNull(activity.getSupportActionBar());
        assertNotNull(activity.findViewById(R.id.lib_dialog_root));

        Intent refused = new Intent().putExtra("ok", false);
        // Only create() runs; with ok=false the activity must already be finishing, with no hook
        // recorded and no layout set.
        HostActivity closed = Robolectric.buildActivity(HostActivity.class, refused).create().get();
        assertTrue(closed.isFinishing());
        assertTrue(closed.calls.isEmpty());
        assertNull(closed.findViewById(R.id.lib_dialog_root));
    }

    @Test
    public void backPressGoesToTheVisibleFragmentFirst() {
        ActivityController<HostActivity> controller = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity activity = controller.get();
        BackFragment fragment = new BackFragment();
        // commitNow adds the fragment at once, so the back presses below reach it without idling.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.lib_dialog_root, fragment).commitNow();

        // The fragment consumes the first press, so the activity stays open.
        activity.onBackPressed();
        assertEquals(1, fragment.asked);
        assertFalse(activity.isFinishing());

        fragment.consume = false;
        // Once the fragment stops consuming, the press reaches the activity, which finishes.
        activity.onBackPressed();
        assertEquals(2, fragment.asked);
        assertTrue(activity.isFinishing());
    }
}
