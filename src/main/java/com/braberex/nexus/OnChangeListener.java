/*
 * Callback that NexusStub runs on the main thread with a key's old and new values.
 */
package com.braberex.nexus;

public interface OnChangeListener<T> {
  void onChanged(KeyPath key, T oldValue, T newValue);
}
