/*
 * Returns a list of Video items and a cursor string, both set through the Builder. build() stores
 * the list reference as given, so a null list stays null and later edits to the list are seen
 * through the response.
 */
package vchat.core.bigv;

import java.io.Serializable;
import java.util.List;

import vchat.core.metadata.Video;

public class VideoListResponse implements Serializable {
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

        public VideoListResponse build() {
            VideoListResponse response = new VideoListResponse();
            response.list = list;
            response.cursor = cursor;
            return response;
        }
    }
}
