/*
 * Returns the ranking as a list of VideoGiftRankElement, set through the Builder. build() keeps
 * the list reference it was given, so a null list stays null and later edits show through.
 */
package vchat.core.bigv;

import java.io.Serializable;
import java.util.List;

public class VideoGiftRankResponse implements Serializable {
    public List<VideoGiftRankElement> list;

    public static class Builder {
        private List<VideoGiftRankElement> list;

        public Builder setList(List<VideoGiftRankElement> list) {
            this.list = list;
            return this;
        }

        public VideoGiftRankResponse build() {
            VideoGiftRankResponse response = new VideoGiftRankResponse();
            response.list = list;
            return response;
        }
    }

}
