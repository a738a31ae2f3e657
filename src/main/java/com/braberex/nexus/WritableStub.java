/*
 * A stub that can store values for its key and, by overriding fromRemote, can answer DataFlow
 * reads for keys below it.
 */
package com.braberex.nexus;

import java.lang.reflect.Type;

public class WritableStub<T> extends NexusStub<T> {
  public WritableStub(Type type, KeyPath key) {
    super(type, key, null, null);
  }

  public WritableStub(Class<T> clazz, KeyPath key) {
    super(clazz, key, null, null);
  }

  public void set(T value) {
    // The write is posted asynchronously; a flow exists only if the key was non-empty at
    // construction.
    this.getFlow().write(this.getKey(), value);
  }

  final T resolveRemote(KeyPath key) {
    return key.equals(this.getKey()) ? null : this.fromRemote(key);
  }

  protected T fromRemote(KeyPath key) {
    return null;
  }
}
