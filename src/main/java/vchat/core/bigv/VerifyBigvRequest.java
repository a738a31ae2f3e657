/*
 * Carries the fields of a big-V verification application, filled through the nested Builder.
 * Callers chain the Builder's setters in any order and then call build(), which creates a new
 * request and copies each Builder field into it. A setter that is never called leaves an int at 0
 * and a reference at null. The public fields can still be changed after build(), because nothing
 * here checks or locks them.
 */
package vchat.core.bigv;

import java.io.Serializable;
import java.util.List;

import vchat.core.metadata.Address;
import vchat.core.metadata.Image;
import vchat.core.metadata.VTag;

/**
 * 申请大V认证请求
 */
public class VerifyBigvRequest implements Serializable {
    /**
     * uid, height and weight are plain ints with no range check. A request built without setUid
     * therefore carries uid 0.
     */
    public int uid;
    /**
     * photos and vtags are stored as the same list references passed to the setters, so edits made
     * to those lists after build() show up in the request.
     */
    public List<Image> photos;
    public String name;
    public String mobile;
    public Address address;
    public String intro;
    public List<VTag> vtags;
    public String sign;
    public int height;
    public int weight;
    public String constellation;

    /**
     * The Builder keeps its own values after build(), so calling build() twice gives two separate
     * requests that share the same lists and objects.
     */
    public static class Builder {
        private int uid;
        private List<Image> photos;
        private String name;
        private String mobile;
        private Address address;
        private String intro;
        private List<VTag> vtags;
        private String sign;
        private int height;
        private int weight;
        private String constellation;

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setPhotos(List<Image> photos) {
            this.photos = photos;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public Builder setAddress(Address address) {
            this.address = address;
            return this;
        }

        public Builder setIntro(String intro) {
            this.intro = intro;
            return this;
        }

        public Builder setVtags(List<VTag> vtags) {
            this.vtags = vtags;
            return this;
        }

        public Builder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public Builder setWeight(int weight) {
            this.weight = weight;
            return this;
        }

        public Builder setConstellation(String constellation) {
            this.constellation = constellation;
            return this;
        }

        public VerifyBigvRequest build() {
            VerifyBigvRequest request = new VerifyBigvRequest();
            request.uid = uid;
            request.photos = photos;
            request.name = name;
            request.mobile = mobile;
            request.address = address;
            request.intro = intro;
            request.vtags = vtags;
            request.sign = sign;
            request.height = height;
            request.weight = weight;
            request.constellation = constellation;
            return request;
        }
    }

}
