/*
 * Read and write contract, keyed by KeyPath, that DataFlow and JsonStore implement.
 */
package com.braberex.nexus;

import com.google.gson.JsonElement;

interface NexusSource {
  JsonElement read(KeyPath key);

  boolean write(KeyPath key, Object value);
}
