/*
 * Returns a list of Video items and a cursor string, set through the Builder. build() stores the
 * list reference as given, so a null or empty list passes through and later edits to it show in
 * the response.
 */
package vchat.core.bigv;

import java.io.Serializable;
import java.util.List;

import vchat.core.metadata.Video;

public class VideoMyListResponse implements Serializable {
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

        public VideoMyListResponse build() {
            VideoMyListResponse response = new VideoMyListResponse();
            response.list = list;
            response.cursor = cursor;
            return response;
        }
    }

}
