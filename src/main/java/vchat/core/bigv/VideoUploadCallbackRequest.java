/*
 * Carries a uid, an int vid and five strings: type, name, origAddr, title and coin. The Builder
 * stores each value as its setter is called, in any order. build() then copies all seven into a
 * new request, with unset strings left null and unset ints left 0.
 */
package vchat.core.bigv;

import java.io.Serializable;

/**
 * 客户端上传完成回调请求
 */
public class VideoUploadCallbackRequest implements Serializable {
    public int uid;
    public int vid;
    /**
     * type is a String here, unlike the int type in VideoLikeRequest, and no value is checked or
     * converted.
     */
    public String type;
    public String name;
    public String origAddr;
    public String title;
    /**
     * coin is kept as text, as in VideoEditRequest, and is not parsed here.
     */
    public String coin;

    public static class Builder {
        private int uid;
        private int vid;
        private String type;
        private String name;
        private String origAddr;
        private String title;
        private String coin;

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setVid(int vid) {
            this.vid = vid;
            return this;
        }

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setOrigAddr(String origAddr) {
            this.origAddr = origAddr;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCoin(String coin) {
            this.coin = coin;
            return this;
        }

        public VideoUploadCallbackRequest build() {
            VideoUploadCallbackRequest request = new VideoUploadCallbackRequest();
            request.uid = uid;
            request.vid = vid;
            request.type = type;
            request.name = name;
            request.origAddr = origAddr;
            request.title = title;
            request.coin = coin;
            return request;
        }
    }

}
