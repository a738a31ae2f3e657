/*
 * Checks how ImageUrlUtils.formatUrl resolves image references against the host set in the
 * image.base.url system property. "i:" keys and root-relative paths are joined to that base, while
 * full URLs, empty strings and null come back unchanged.
 */
package com.quararen.ut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageUrlUtilsTest {

    @Test
    public void referencesResolveAgainstTheImageHost() {
        // Saved so the property can be restored at the end and later tests see the value they had.
        String configured = System.getProperty("image.base.url");
        System.setProperty("image.base.url", "http://localhost:8090/img/");
        // an uploaded key, as the web page's uploadImage hands it back
        assertEquals("http://localhost:8090/img/Fk3abc", ImageUrlUtils.formatUrl("i:Fk3abc"));
        // The path's leading slash and the base's trailing slash merge into one, giving
        // ".../img/avatar/1.png".
        assertEquals("http://localhost:8090/img/avatar/1.png", ImageUrlUtils.formatUrl("/avatar/1.png"));
        // full URLs and missing references pass through
        assertEquals("https://cdn.example/a.png", ImageUrlUtils.formatUrl("https://cdn.example/a.png"));
        assertEquals("", ImageUrlUtils.formatUrl(""));
        assertNull(ImageUrlUtils.formatUrl(null));
        if (configured != null) {
            System.setProperty("image.base.url", configured);
        } else {
            System.clearProperty("image.base.url");
        }
    }
}
