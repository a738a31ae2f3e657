/*
 * Empty response; Builder.build() only creates and returns a new instance, with nothing to set.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class VideoReportResponse implements Serializable {

    public static class Builder {

        public VideoReportResponse build() {
            VideoReportResponse response = new VideoReportResponse();
            return response;
        }
    }

}
