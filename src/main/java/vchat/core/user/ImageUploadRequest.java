/*
 * Asks for num upload tokens for a bucket name. The Builder stores both values, and build() copies
 * them into a new request without checking that num is positive or that bucket is non-null.
 */
package vchat.core.user;

import java.io.Serializable;

public class ImageUploadRequest implements Serializable {
    public String bucket; // bucket
    public int num; // 申请的个数
    public static class Builder {
        private String bucket;
        private int num;
        
        public Builder setBucket (String bucket) { 
            this.bucket = bucket;
            return this;
        }
        
        public Builder setNum (int num) { 
            this.num = num;
            return this;
        }
        
        public ImageUploadRequest build() {
            ImageUploadRequest instance = new ImageUploadRequest();
            instance.bucket = this.bucket; 
            instance.num = this.num; 
            return instance;
        }
    }
}
