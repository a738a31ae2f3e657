/*
 * A serializable tag with an id, a display name and a colour.
 */
package vchat.core.metadata;

import java.io.Serializable;

/**
 * 标签
 */
public class VTag implements Serializable {
    public int id;
    public String name;
    public int color;   // ARGB
}
