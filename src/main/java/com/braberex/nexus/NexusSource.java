package com.braberex.nexus;

import com.google.gson.l;

/**
 * Values are read and written by KeyPath within one source.
 */
interface NexusSource {
  l read(KeyPath key);

  boolean write(KeyPath key, Object value);
}
