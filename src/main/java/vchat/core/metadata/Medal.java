/*
 * Empty serializable medal type whose Builder only returns a new instance.
 */
package vchat.core.metadata;

import java.io.Serializable;

/**
 * 勋章
 */
public class Medal implements Serializable {

    public static class Builder {

        public Medal build() {
            Medal medal = new Medal();
            return medal;
        }

    }

}
