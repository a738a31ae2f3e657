/*
 * Returns a list of Video items plus a cursor string, both set through the Builder. build() stores
 * the list reference as given. A null or empty list stays as it is, and later edits to that list
 * show through the response.
 */
package vchat.core.bigv;

import java.io.Serializable;
import java.util.List;

import vchat.core.metadata.Video;

public class VideoBigVResponse implements Serializable {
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

        public VideoBigVResponse build() {
            VideoBigVResponse response = new VideoBigVResponse();
            response.list = list;
            response.cursor = cursor;
            return response;
        }
    }
}
