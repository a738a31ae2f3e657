/*
 * Builds stubs and links each non-empty key to a DataFlow shared by all keys with the same first
 * segment. Flows are held weakly in a concurrent map, so a flow lives only while something else,
 * such as its stubs, holds it. Collected entries are purged before each lookup. The class also
 * owns the single Gson instance used for all JSON conversion.
 */
package com.braberex.nexus;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Nexus {
  static final Gson gson;

  private static final Nexus instance;
  /**
   * Keyed by a key's first segment, so user,name and user,age both map to the flow for user.
   */
  private static final Map<KeyPath, WeakReference<DataFlow>> flows;

  static {
    gson = new Gson();
    instance = new Nexus();
    flows = new ConcurrentHashMap<>(10);
  }

  private Nexus() {
  }

  static Nexus getInstance() {
    return instance;
  }

  private static void purgeCollected() {
    Iterator<Map.Entry<KeyPath, WeakReference<DataFlow>>> iterator = flows.entrySet().iterator();

    while (iterator.hasNext()) {
      Map.Entry<KeyPath, WeakReference<DataFlow>> entry = iterator.next();
      // A cleared reference means the flow was collected, so its entry is removed before the
      // lookup below.
      if (entry.getValue() == null || entry.getValue().get() == null) {
        iterator.remove();
      }
    }
  }

  DataFlow attachFlow(NexusStub stub) {
    KeyPath key = stub.getKey();
    purgeCollected();

    DataFlow flow;
    WeakReference<DataFlow> weak = flows.get(key.first());
    if (weak != null) {
      DataFlow existing = weak.get();
      // Replaces an entry whose flow was collected between the purge and this get.
      if (existing == null) {
        flow = new DataFlow(key.first());
        flows.put(key.first(), new WeakReference<>(flow));
      } else {
        flow = existing;
      }
    } else {
      flow = new DataFlow(key.first());
      flows.put(key.first(), new WeakReference<>(flow));
    }

    // Subscribing here is what lets later writes on the flow reach this stub.
    flow.subscribe(key, stub);

    return flow;
  }

  /**
   * The TypeToken forms keep generic type details, such as a list's element type, for Gson; the
   * Class forms suit plain types.
   */
  public static <T> NexusStub<T> createStub(TypeToken<T> type, T defaultValue, KeyPath key, OnChangeListener<T> listener) {
    return new NexusStub<>(type.getType(), key, defaultValue, listener);
  }

  public static <T> NexusStub<T> createStub(TypeToken<T> type, T defaultValue, KeyPath key) {
    return createStub(type, defaultValue, key, null);
  }

  /**
   * A null or empty key array becomes EMPTY, which leaves the stub unattached.
   */
  public static <T> NexusStub<T> createStub(TypeToken<T> type, T defaultValue, String... rawKey) {
    return createStub(type, defaultValue, KeyPath.of(rawKey), null);
  }

  public static <T> NexusStub<T> createStub(Class<T> clazz, T defaultValue, KeyPath key, OnChangeListener<T> listener) {
    return new NexusStub<>(clazz, key, defaultValue, listener);
  }

  public static <T> NexusStub<T> createStub(Class<T> clazz, T defaultValue, KeyPath key) {
    return createStub(clazz, defaultValue, key, null);
  }

  public static <T> NexusStub<T> createStub(Class<T> clazz, T defaultValue, String... rawKey) {
    return createStub(clazz, defaultValue, KeyPath.of(rawKey), null);
  }

  /**
   * Writable stubs have no default value and no listener.
   */
  public static <T> WritableStub<T> createWritableStub(Class<T> clazz, KeyPath key) {
    return new WritableStub<>(clazz, key);
  }

  public static <T> WritableStub<T> createWritableStub(Class<T> clazz, String... rawKey) {
    return createWritableStub(clazz, KeyPath.of(rawKey));
  }

  public static <T> WritableStub<T> createWritableStub(TypeToken<T> type, KeyPath key) {
    return new WritableStub<>(type.getType(), key);
  }

  public static <T> WritableStub<T> createWritableStub(TypeToken<T> type, String... rawKey) {
    return createWritableStub(type, KeyPath.of(rawKey));
  }

}
