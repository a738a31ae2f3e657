package com.braberex.nexus;

import com.google.gson.l;
import com.google.gson.n;
import com.google.gson.o;

import java.util.Iterator;

/**
 * One JSON tree whose root holds a single member named by the first key part; later parts address
 * nested objects.
 */
class JsonStore implements NexusSource {
  private volatile o root;
  private volatile String key;

  JsonStore(KeyPath key) {
    // Only the first part is kept, so every path read or written here must start with it.
    this.key = key.first().getPath();
  }

  JsonStore(KeyPath key, Object value) {
    this(key);
    write(key, value);
  }

  l getValue() {
    return this.root.c(key);
  }

  /**
   * Yields n.a when the tree is empty, when the walk stops before using every part, or when the
   * final node is null or s() holds.
   */
  public l read(KeyPath key) {
    l result;
    l point = this.root;
    if (point == null) {
      result = n.a;
    } else {
      Iterator<String> iterator = key.iterator();

      while (iterator.hasNext() && (point == null || point.q())) {
        String part = iterator.next();
        point = ((o) point).c(part);
      }

      if (iterator.hasNext()) {
        result = n.a;
      } else if (point == null || point.s()) {
        result = n.a;
      } else {
        result = point;
      }
    }

    return result;
  }

  public boolean write(KeyPath key, Object value) {
    // A one-part key replaces the whole tree with a fresh root holding the value.
    if (key.isLeaf()) {
      root = buildRoot(value);
      return true;
    } else {
      boolean result = false;
      l point = this.root;
      o parent = null;
      // Creates objects where steps are missing and returns false if a step hits a node for which
      // p() or r() holds.
      Iterator iterator = key.parent().iterator();

      String part;
      while (iterator.hasNext()) {
        part = (String) iterator.next();
        if (point != null && !point.s()) {
          if (point.p() || point.r()) {
            return false;
          }
        } else {
          point = new o();
          if (parent == null) {
            this.root = buildRoot(point);
          } else {
            parent.a(part, point);
          }
        }

        parent = ((o) point);
        point = ((o) point).c(part);
      }

      if (point.r() && !point.p()) {
        if (point == null || point.s()) {
          point = new o();
          parent.a(key.parent().last(), point);
        }

        part = key.last();
        l json = Nexus.gson.a(value);
        ((o) point).a(part, json);
        result = true;
      }

      return result;
    }
  }

  /**
   * For example, key "a" and value 5 give a root with one member "a" holding the serialized 5.
   */
  private o buildRoot(Object value) {
    o fieldType = new o();
    fieldType.a(key, Nexus.gson.a(value));
    return fieldType;
  }
}
