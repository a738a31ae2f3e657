/*
 * Empty response; Builder.build() only creates and returns a new instance, with nothing to set.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class VideoEditResponse implements Serializable {

    public static class Builder {

        public VideoEditResponse build() {
            VideoEditResponse response = new VideoEditResponse();
            return response;
        }
    }

}
