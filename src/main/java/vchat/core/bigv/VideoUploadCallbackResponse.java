/*
 * Empty response; Builder.build() returns a new instance on every call, since there is nothing to
 * set.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class VideoUploadCallbackResponse implements Serializable {

    public static class Builder {

        public VideoUploadCallbackResponse build() {
            VideoUploadCallbackResponse response = new VideoUploadCallbackResponse();
            return response;
        }
    }

}
