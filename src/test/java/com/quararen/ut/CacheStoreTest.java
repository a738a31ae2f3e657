/*
 * Tests CacheStore, whose stores are named namespaces opened with CacheStore.of(name). Scalars are
 * written with their own types into the platform preferences file of that name, so they can be
 * read back from it directly. Lists are read back through a Gson TypeToken. Putting null makes a
 * key read as absent, clear empties one namespace only, and JSON that does not fit the requested
 * type reads as null.
 */
package com.quararen.ut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CacheStoreTest {

    @Before
    public void setUp() {
        // Runs before each test, ahead of the first CacheStore.of call.
        AppContextProvider.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void valuesKeepTheirTypeInTheNamedPreferencesFile() {
        CacheStore store = CacheStore.of("user");
        store.put("token", "t1");
        store.put("spreadUid", 42);
        store.putLong("downloadId", 7L);
        store.put("disturb_msg", true);
        // A list has no preferences type of its own; it is read back below only through a
        // TypeToken.
        store.put("options", Arrays.asList("a", "b"));

        // the platform's preferences file of that name holds them, typed, so they outlive the process
        SharedPreferences file = RuntimeEnvironment.getApplication()
                .getSharedPreferences("user", Context.MODE_PRIVATE);
        assertEquals("t1", file.getString("token", null));
        assertEquals(42, file.getInt("spreadUid", -1));
        assertEquals(7L, file.getLong("downloadId", 0));
        assertTrue(file.getBoolean("disturb_msg", false));

        assertEquals("t1", store.get("token"));
        assertEquals(42, store.getInt("spreadUid", -1));
        // The anonymous TypeToken subclass keeps the generic List<String> type available to Gson
        // at runtime.
        List<String> options = store.get("options", new TypeToken<List<String>>() {});
        assertEquals(Arrays.asList("a", "b"), options);

        // After a null put, getString returns null and the two-argument form falls back to "dflt".
        store.put("token", null);
        assertNull(store.getString("token"));
        assertEquals("dflt", store.getString("token", "dflt"));
    }

    @Test
    public void eachNameIsANamespaceOfItsOwn() {
        CacheStore.of("user").put("token", "user-token");
        CacheStore.of("sp").put("token", "sp-token");

        // Clears only the "user" file; the "sp" value stored under the same key survives.
        CacheStore.of("user").clear();

        assertNull(CacheStore.of("user").get("token"));
        assertEquals("sp-token", CacheStore.of("sp").get("token"));
        // a JSON value that doesn't fit the asked type reads as null
        CacheStore.of("sp").put("list", "not json [");
        assertNull(CacheStore.of("sp").get("list", new TypeToken<List<String>>() {}));
    }
}
