/*
 * Tests ActivityStack, the singleton that tracks open HostActivity instances. It starts with
 * finishAll to clear entries from earlier tests. Only activities that were set up are counted, and
 * finishAll finishes them and empties the stack. After a screen that was already finished is
 * destroyed, one live screen remains, and exit() finishes it and kills the process, which
 * ShadowProcess records instead of performing.
 */
package com.quararen.frame.stack;

import android.os.Process;

import com.quararen.frame.FinalActivityTest.HostActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ActivityStackTest {

    @Test
    public void finishAllFinishesEveryLiveScreenAndExitAlsoEndsTheProcess() {
        ActivityStack stack = ActivityStack.getInstance();
        stack.finishAll();
        ActivityController<HostActivity> first = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity second = Robolectric.buildActivity(HostActivity.class).setup().get();
        // Setting up activities also fills the static screen size fields.
        assertTrue(ActivityStack.screenWidth > 0 && ActivityStack.screenHeight > 0);
        // An activity that was built but never created is not counted, which leaves 2.
        Robolectric.buildActivity(HostActivity.class).get();
        assertEquals(2, stack.size());

        stack.finishAll();
        assertTrue(first.get().isFinishing());
        assertTrue(second.isFinishing());
        assertEquals(0, stack.size());

        HostActivity last = Robolectric.buildActivity(HostActivity.class).setup().get();
        first.destroy();
        // Destroying the first activity, already finished and removed, leaves only the newly
        // set-up one.
        assertEquals(1, stack.size());
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
        stack.exit();
        assertTrue(last.isFinishing());
        // ShadowProcess records the kill of this process's own pid, which lets the assertion see
        // it.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
