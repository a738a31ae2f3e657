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
        assertEquals(R.string.app_name, com.gallania.base.R.string.app_name);
        assertEquals("视频聊天", context.getString(com.quararen.gift.R.string.app_name));
    }
}
