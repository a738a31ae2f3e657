/*
 * Represents a hierarchical key as an array of string parts, also kept joined with "&&" as its
 * path text. Nexus keys its flows by the first part, and DataFlow keys its subscribers by the
 * whole path and walks parents upward. JsonStore iterates the parts to descend a JSON tree, so
 * equals, hashCode, parent and the iterator must all agree on the parts.
 */
package com.braberex.nexus;

import android.text.TextUtils;
import android.util.Log;

import java.util.ConcurrentModificationException;
import java.util.Iterator;

public class KeyPath implements Iterable<String> {
  private static final String SEPARATOR = "&&";

  /**
   * Holds one empty part, so its size is 1, its path is empty text and it counts as a leaf.
   */
  static final KeyPath EMPTY = new KeyPath("");

  private String[] parts;
  private String joined;

  public static KeyPath of(String... parts) throws IllegalArgumentException {
    // A null or zero-length array yields the shared EMPTY; any other array is kept as given rather
    // than copied.
    return parts != null && parts.length != 0 ? new KeyPath(parts) : EMPTY;
  }

  private KeyPath(String... parts) {
    this.parts = parts;
    StringBuilder holder = new StringBuilder();
    for (int i = 0; i < parts.length; ++i) {
      String k = parts[i];
      holder.append(k);
      if (i < parts.length - 1) {
        holder.append(SEPARATOR);
      }
    }
    joined = holder.toString();
  }

  public int size() {
    String[] parts = getParts();
    return parts == null ? 0 : parts.length;
  }

  private String[] getParts() {
    String[] p = this.parts;
    if (p == null) {
      try {
        // Falls back to splitting the path text on the separator when no part array is set.
        p = this.joined.split("\\" + SEPARATOR);
        return p;
      } catch (Throwable throwable) {
        throwable.printStackTrace();
        Log.e(getClass().getName(), this.joined + " may have unexpected chars that can not be resolved");
      }
    }

    return p;
  }

  boolean isParentOf(KeyPath other) {
    if (other != null && other != EMPTY && !this.equals(other)) {
      // A strict prefix test: a is a parent of a,b and of a,b,c, but not of a itself or of b,c.
      if (this.size() >= other.size()) {
        return false;
      } else {
        String[] parts = this.getParts();
        String[] otherParts = other.getParts();

        for (int i = 0; i < parts.length; ++i) {
          if (!parts[i].equals(otherParts[i])) {
            return false;
          }
        }

        return true;
      }
    } else {
      return false;
    }
  }

  public Iterator iterator() {
    return this.new KeyIterator();
  }

  public int hashCode() {
    int result = 1;
    String[] parts = getParts();
    int length = parts == null ? 0 : parts.length;

    for (int i = 0; i < length; ++i) {
      String it = parts[i];
      // Empty parts add 0, and keys that are equal always hash the same, as the HashMap keys in
      // DataFlow and the map keys in Nexus require.
      result = 31 * result + (TextUtils.isEmpty(it) ? 0 : it.hashCode());
    }

    return result;
  }

  public boolean equals(Object o) {
    if (!(o instanceof KeyPath)) {
      return false;
    } else {
      KeyPath other = (KeyPath) o;
      // The same object, or two paths that both have size 0, are equal; otherwise the sizes must
      // match and every part must match in order.
      if (o != this && (this.size() != 0 || other.size() != 0)) {
        if (this.size() != other.size()) {
          return false;
        } else {
          Iterator me = this.iterator();
          Iterator you = other.iterator();

          while (me.hasNext()) {
            if (!TextUtils.equals((String) me.next(), (String) you.next())) {
              return false;
            }
          }

          return true;
        }
      } else {
        return true;
      }
    }
  }

  public String toString() {
    StringBuilder builder = new StringBuilder("HustonKey@" + super.toString() + " with key path [");
    Iterator iterator = this.iterator();

    while (iterator.hasNext()) {
      String key = (String) iterator.next();
      builder.append(key + ",");
    }

    // Swaps the trailing comma for the closing bracket.
    if (builder.lastIndexOf(",") == builder.length() - 1) {
      builder.replace(builder.length() - 1, builder.length(), "]");
    }

    return builder.toString();
  }

  public String getPath() {
    return joined;
  }

  public KeyPath first() {
    String[] parts = this.getParts();
    // For a non-empty part array this is a new one-part KeyPath, never the EMPTY instance itself,
    // even when that part is empty text.
    return parts != null && parts.length != 0 ? of(parts[0]) : EMPTY;
  }

  public String last() {
    String[] parts = this.getParts();
    return parts == null ? "" : parts[parts.length - 1];
  }

  public KeyPath parent() {
    String[] parts = this.getParts();
    // For example, a,b,c gives a,b, and a key of one part gives EMPTY.
    if (parts != null && parts.length > 1) {
      String[] newParts = new String[parts.length - 1];
      System.arraycopy(parts, 0, newParts, 0, newParts.length);
      return new KeyPath(newParts);
    } else {
      return EMPTY;
    }
  }

  public boolean isLeaf() {
    String[] parts = this.getParts();
    return parts != null && parts.length == 1;
  }

  private class KeyIterator implements Iterator {
    private int size;
    private int remaining;

    @Override
    public Object next() {
      return nextPart();
    }

    public KeyIterator() {
      // The size is captured here; nextPart throws ConcurrentModificationException if the part
      // count later differs.
      this.size = KeyPath.this.size();
      this.remaining = size;
    }

    @Override
    public boolean hasNext() {
      return remaining > 0;
    }

    public String nextPart() {
      String[] parts = getParts();
      int psize = parts == null ? 0 : parts.length;
      if (psize != this.size) {
        throw new ConcurrentModificationException();
      } else {
        String result = parts[this.size - this.remaining];
        --this.remaining;
        return result;
      }
    }

    public void remove() {
      throw new UnsupportedOperationException();
    }
  }
}
