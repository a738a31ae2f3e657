/*
 * Checks under Robolectric that the app's manifest and merged resources load, and that the app's R
 * class and the library modules' R classes give the same number for the same resource. Code that
 * holds an id from any of these packages therefore finds the same entry. The last check resolves a
 * bare number back to its entry name.
 */
package com.renritix.videochat;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void manifestAndResourcesLoadUnderEveryRPackage() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("com.renritix.videochat", context.getPackageName());
        // Comparing the constants themselves, not the strings they name, shows that both R classes
        // point into one resource table.
        assertEquals(R.string.app_name, com.gallania.base.R.string.app_name);
        assertEquals("视频聊天", context.getString(com.quararen.gift.R.string.app_name));
    }

    @Test
    public void idsHeldAsNumbersArePinnedToTheirResources() {
        // the first commit's own R.java constants equal what aapt assigns (public.xml)
        assertEquals(R.layout.env_switch_dialog, com.quararen.switchenv.R.layout.env_switch_dialog);
        assertEquals(R.id.release_btn, com.quararen.switchenv.R.id.release_btn);
        assertEquals(R.string.permissions_denied_tips, com.quararen.permission.R.string.permissions_denied_tips);
        assertEquals(R.string.ushare_auth_cancel, com.quararen.ushare.R.string.ushare_auth_cancel);
        // a view id written as a literal in a binding class
        Context context = RuntimeEnvironment.getApplication();
        // A raw number must resolve to this entry name, because code that stores it as a literal
        // reaches the view only if ids keep these values.
        assertEquals("main_page_view_pager", context.getResources().getResourceEntryName(2131755244));
    }
}
