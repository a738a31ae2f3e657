/*
 * Returns a list of SendGiftSlider entries through a single Builder setter. build() stores that
 * list reference unchanged, so a null or empty list passes through as given.
 */
package vchat.core.bigv;

import java.io.Serializable;
import java.util.List;

public class VideoGiftSliderResponse implements Serializable {
    public List<SendGiftSlider> list;

    public static class Builder {
        private List<SendGiftSlider> list;

        public Builder setList(List<SendGiftSlider> list) {
            this.list = list;
            return this;
        }

        public VideoGiftSliderResponse build() {
            VideoGiftSliderResponse response = new VideoGiftSliderResponse();
            response.list = list;
            return response;
        }
    }

}
