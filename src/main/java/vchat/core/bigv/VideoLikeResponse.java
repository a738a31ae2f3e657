/*
 * Empty response; Builder.build() only creates and returns a new instance, with nothing to set.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class VideoLikeResponse implements Serializable {

    public static class Builder {

        public VideoLikeResponse build() {
            VideoLikeResponse response = new VideoLikeResponse();
            return response;
        }
    }

}
