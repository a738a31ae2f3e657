/*
 * Empty response; Builder.build() only creates and returns a new instance, with nothing to set.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class VideoDeleteResponse implements Serializable {

    public static class Builder {

        public VideoDeleteResponse build() {
            VideoDeleteResponse response = new VideoDeleteResponse();
            return response;
        }
    }

}
