/*
 * Empty response; Builder.build() only creates and returns a new instance, with no fields to fill.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class VideoUploadInitResponse implements Serializable {

    public static class Builder {

        public VideoUploadInitResponse build() {
            VideoUploadInitResponse response = new VideoUploadInitResponse();
            return response;
        }
    }
}
