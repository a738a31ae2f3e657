/*
 * Returns a list of Video items and a cursor string, the same shape as the other list responses in
 * this package. build() stores the list reference as given, so later edits to that list are seen
 * through the response.
 */
package vchat.core.bigv;

import java.io.Serializable;
import java.util.List;

import vchat.core.metadata.Video;

public class VideoFollowResponse implements Serializable {
    public List<Video> list;
    public String cursor;

    public static class Builder {
        private List<Video> list;
        private String cursor;

        public Builder setList(List<Video> list) {
            this.list = list;
            return this;
        }

        public Builder setCursor(String cursor) {
            this.cursor = cursor;
            return this;
        }

        public VideoFollowResponse build() {
            VideoFollowResponse response = new VideoFollowResponse();
            response.list = list;
            response.cursor = cursor;
            return response;
        }
    }

}
