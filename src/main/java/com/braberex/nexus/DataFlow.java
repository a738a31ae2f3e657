/*
 * Holds the JSON tree for one first key segment and pushes its values to the stubs subscribed to
 * it. A read normally comes from the JsonStore, unless a WritableStub subscribed on a parent of
 * the key supplies a value for it. A write is posted to one background thread that every DataFlow
 * shares. There the store is updated and, if that succeeds, every subscribed stub gets a fresh
 * store read of its own key. A ThreadLock guards the stub map between caller threads and the
 * background thread.
 */
package com.braberex.nexus;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DataFlow implements NexusSource {
  private JsonStore store;
  private KeyPath key;
  /**
   * Keyed by each subscriber's full key path, so two stubs on the same path share one entry and
   * its list.
   */
  private Map<KeyPath, StubEntry> stubs;
  private ThreadLock lock;

  /**
   * Started once at class load, and every flow posts to it, so writes from all flows run one at a
   * time in posting order.
   */
  private static HandlerThread thread = new HandlerThread("nexus-data-flow");
  private static Handler handler;

  static {
    thread.start();
    handler = new Handler(thread.getLooper());
  }

  DataFlow(KeyPath key) {
    this.lock = new ThreadLock();
    this.key = key;
    this.store = new JsonStore(key);
    this.stubs = new HashMap<>(10);
  }

  @Override
  public JsonElement read(KeyPath key) {
    return readValue(key, true);
  }

  private JsonElement readValue(KeyPath key, boolean checkRemote) {
    if (key == null) {
      return JsonNull.INSTANCE;
    } else {
      KeyPath start = key.first();
      // A null key, or a key whose first part is empty, reads as JsonNull.INSTANCE.
      if (start != KeyPath.EMPTY && !TextUtils.isEmpty(start.getPath())) {
        // notifyStubs passes false, so the values pushed to stubs come from the store alone and no
        // stub is asked for a remote value.
        if (checkRemote) {
          try {
            lock.lock();
            KeyPath point = key.parent();

            // A writable stub on a parent of the key may supply the value instead of the store.
            for (; point != null && point != KeyPath.EMPTY; point = point.parent()) {
              StubEntry entry = stubs.get(point);
              if (entry != null && entry.stubs != null) {
                Iterator iterator = entry.stubs.iterator();

                while (iterator.hasNext()) {
                  NexusStub stub = (NexusStub) iterator.next();
                  if (stub instanceof WritableStub) {
                    Object remote = ((WritableStub) stub).resolveRemote(key);
                    if (remote != null) {
                      // The remote value is placed under the first segment and the full key is
                      // read from there. For key user,name the value must be the whole user
                      // object, and its name field is returned.
                      return (new JsonStore(start, remote)).read(key);
                    }
                  }
                }
              }
            }
          } finally {
            this.lock.unlock();
          }
        }

        return store.read(key);
      } else {
        return JsonNull.INSTANCE;
      }
    }
  }

  @Override
  public boolean write(KeyPath key, Object value) {
    // Returns true at once, because whether the store accepts the value is known only on the
    // background thread; a rejected write sends no notifications.
    handler.post(new NotifyTask(key, this, value));
    return true;
  }

  private void notifyStubs() {
    try {
      this.lock.lock();
      Iterator entryIterator = this.stubs.entrySet().iterator();

      while (entryIterator.hasNext()) {
        Map.Entry<KeyPath, StubEntry> stubEntry = (Map.Entry) entryIterator.next();
        List<NexusStub> stubs = stubEntry.getValue().stubs;
        if (stubs != null && stubs.size() != 0) {
          Iterator stubIterator = stubs.iterator();

          while (stubIterator.hasNext()) {
            NexusStub nexusStub = (NexusStub) stubIterator.next();
            // Runs with the lock held; readValue with false takes no lock itself.
            nexusStub.updateRemote(readValue(stubEntry.getKey(), false));
          }
        }
      }
    } finally {
      lock.unlock();
    }

  }

  public void subscribe(KeyPath key, NexusStub stub) {
    // A null stub, a null or EMPTY key, or a key whose first part is empty text is ignored. Adding
    // the same stub twice stores it twice, so it is updated twice per write.
    if (stub != null && key != KeyPath.EMPTY && key != null) {
      KeyPath start = key.first();
      if (start != KeyPath.EMPTY && !TextUtils.isEmpty(start.getPath())) {
        try {
          this.lock.lock();
          StubEntry entry = this.stubs.get(key);
          if (entry == null) {
            entry = new StubEntry(key);
            this.stubs.put(key, entry);
          }

          entry.add(stub);
        } finally {
          lock.unlock();
        }

      }
    }
  }

  static class StubEntry {
    KeyPath key;
    List<NexusStub> stubs;

    StubEntry(KeyPath key) {
      this.key = key;
    }

    void add(NexusStub stub) {
      if (stubs == null) {
        stubs = new ArrayList<>(5);
      }
      stubs.add(stub);
    }
  }

  static class NotifyTask implements Runnable {
    KeyPath key;
    Object value;
    /**
     * Held weakly so a queued write does not keep the flow alive; if the flow is collected before
     * the task runs, the value is dropped.
     */
    WeakReference<DataFlow> flowRef;

    NotifyTask(KeyPath key, DataFlow flow, Object value) {
      this.value = value;
      this.key = key;
      this.flowRef = new WeakReference<>(flow);
    }

    @Override
    public void run() {
      DataFlow flow = flowRef.get();
      if (flow != null) {
        if (flow.store.write(key, value))
          flow.notifyStubs();
      }
    }
  }

}
