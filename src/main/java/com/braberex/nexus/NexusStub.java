/*
 * Holds a typed value for one key, parsed with Gson from the latest JSON pushed by its DataFlow.
 * It falls back to the default value when there is no JSON or parsing fails. Construction attaches
 * the stub to the flow and loads the current value. Later updates arrive from the flow's
 * background thread through updateRemote, and changes reach the listener on the main thread.
 */
package com.braberex.nexus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

import java.lang.reflect.Type;

public class NexusStub<T> {
  private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
  private static final String TAG = NexusStub.class.getSimpleName();

  private T value;
  private volatile JsonElement remote = JsonNull.INSTANCE;

  private Type type;
  private T defaultValue;

  private KeyPath key;
  private OnChangeListener<T> listener;
  private DataFlow flow;

  public NexusStub(Type type, KeyPath key, T defaultValue, OnChangeListener<T> listener) {
    if (key == null) {
      Log.w(TAG, "Create NexusStub receive empty key, change it to global key");
      key = KeyPath.EMPTY;
    }

    if (defaultValue == null) {
      Log.w(TAG, "Create NexusStub receive empty default value on " + key.getPath());
    }

    this.type = type;
    this.defaultValue = defaultValue;
    this.key = key;
    this.listener = listener;
    // With EMPTY no flow is attached, so the stub keeps its default value and is never updated.
    if (this.key != KeyPath.EMPTY) {
      this.flow = Nexus.getInstance().attachFlow(this);
      JsonElement node = flow.read(key);

      this.updateRemote(node);
    } else {
      this.updateRemote(null);
    }

  }

  boolean updateRemote(JsonElement remote) {
    // A remote equal to the stored one is skipped, unless the stored one is null or JSON null.
    if (this.remote != null && !this.remote.isJsonNull() && this.remote.equals(remote)) {
      return false;
    } else {
      this.remote = remote;
      T newValue = parse(remote);
      T oldValue = this.value;
      this.value = newValue;

      // On a first load with default 5 and no data, the value goes from null to 5 and the listener
      // is notified. A new but equal value, such as a fresh "a" replacing "a", sends no
      // notification.
      if (oldValue != newValue && (newValue == null || !newValue.equals(oldValue))) {
        this.notifyChanged(oldValue, newValue);
        return true;
      } else {
        return false;
      }
    }
  }

  private T parse(JsonElement json) {
    T result = this.getDefaultValue();

    if (json != null && !json.isJsonNull() && this.type != null) {
      try {
        // Any failure leaves the default value in place.
        result = Nexus.gson.fromJson(json, this.type);
      } catch (Throwable throwable) {
        throwable.printStackTrace();
      }

    }
    return result;
  }

  protected T getDefaultValue() {
    return this.defaultValue;
  }

  private void notifyChanged(final T oldValue, final T newValue) {
    if (this.listener != null) {
      MAIN_HANDLER.post(new Runnable() {
        public void run() {
          // Checked again because the call runs later, on the main thread.
          if (NexusStub.this.listener != null) {
            NexusStub.this.listener.onChanged(NexusStub.this.key, oldValue, newValue);
          }
        }
      });
    }

  }

  public T getValue() {
    return this.value;
  }

  public JsonElement getRemote() {
    return this.remote;
  }

  public KeyPath getKey() {
    return this.key;
  }

  protected DataFlow getFlow() {
    return this.flow;
  }

  public String describe() {
    StringBuilder builder = new StringBuilder("NexusStub@" + super.toString() + " with key path [" + (key == null ? "null" : this.key.getPath()) + "]");
    builder.append(" in default value <" + (this.defaultValue == null ? "null" : this.defaultValue.toString()) + ">,");
    builder.append(" in remote value <" + (this.remote == null ? "null" : this.remote) + ">");
    return builder.toString();
  }
}
