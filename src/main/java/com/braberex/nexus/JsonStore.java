/*
 * Keeps a JSON object whose single top-level field is named by the first key segment, and reads or
 * writes nested values along a KeyPath by walking object fields. Values are turned into JSON trees
 * with the shared Gson before they are stored.
 */
package com.braberex.nexus;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Iterator;

class JsonStore implements NexusSource {
  private volatile JsonObject root;
  private volatile String key;

  JsonStore(KeyPath key) {
    this.key = key.first().getPath();
  }

  JsonStore(KeyPath key, Object value) {
    this(key);
    write(key, value);
  }

  /**
   * Needs a prior write, since root starts null.
   */
  JsonElement getValue() {
    return this.root.get(key);
  }

  /**
   * Yields JsonNull.INSTANCE when the tree is empty, when the walk stops before using every part, or when the
   * final node is null or JSON null.
   */
  public JsonElement read(KeyPath key) {
    JsonElement result;
    JsonElement point = this.root;
    if (point == null) {
      result = JsonNull.INSTANCE;
    } else {
      Iterator<String> iterator = key.iterator();

      // Each part descends one level. For key user,name on {"user":{"name":"a"}} the result is
      // "a"; on {"user":5} the walk stops at 5 with name unused, so JsonNull is returned.
      while (iterator.hasNext() && (point != null && point.isJsonObject())) {
        String part = iterator.next();
        point = ((JsonObject) point).get(part);
      }

      if (iterator.hasNext()) {
        result = JsonNull.INSTANCE;
      } else if (point == null || point.isJsonNull()) {
        result = JsonNull.INSTANCE;
      } else {
        result = point;
      }
    }

    return result;
  }

  public boolean write(KeyPath key, Object value) {
    if (key.isLeaf()) {
      // A one-part key replaces the whole tree and discards anything stored before.
      root = buildRoot(value);
      return true;
    } else {
      boolean result = false;
      JsonElement point = this.root;
      JsonObject parent = null;
      // Creates objects where steps are missing and returns false if a step hits a node for which
      // is an array or a primitive.
      Iterator iterator = key.parent().iterator();

      String part = null;
      while (iterator.hasNext()) {
        if (point != null && !point.isJsonNull()) {
          if (point.isJsonArray() || point.isJsonPrimitive()) {
            return false;
          }
        } else {
          point = new JsonObject();
          if (parent == null) {
            this.root = (JsonObject) point;
          } else {
            parent.add(part, point);
          }
        }

        parent = ((JsonObject) point);
        part = (String) iterator.next();
        point = ((JsonObject) point).get(part);
      }

      // For key a,b,c on an empty store, the loop and this block build {"a":{"b":{}}} and then add
      // c. If a primitive sits at a,b, result stays false instead. Objects created before a false
      // return stay in the tree.
      if (point == null || point.isJsonNull() || point.isJsonObject()) {
        if (point == null || point.isJsonNull()) {
          point = new JsonObject();
          parent.add(key.parent().last(), point);
        }

        part = key.last();
        JsonElement json = Nexus.gson.toJsonTree(value);
        ((JsonObject) point).add(part, json);
        result = true;
      }

      return result;
    }
  }

  private JsonObject buildRoot(Object value) {
    JsonObject fieldType = new JsonObject();
    // Uses the store's own top-level name, not the key passed to write.
    fieldType.add(key, Nexus.gson.toJsonTree(value));
    return fieldType;
  }
}
