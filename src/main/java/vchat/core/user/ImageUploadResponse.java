/*
 * Carries the list of Token objects for an upload; build() assigns the builder's list reference
 * directly, so no copy is made and an unset list stays null.
 */
package vchat.core.user;

import java.io.Serializable;
import java.util.List;

public class ImageUploadResponse implements Serializable {
    public List<Token>token; // 返回的token列表
    public static class Builder {
        private List<Token>token;
        
        public Builder setToken (List<Token> token) { 
            this.token = token;
            return this;
        }
        
        public ImageUploadResponse build() {
            ImageUploadResponse instance = new ImageUploadResponse();
            instance.token = this.token; 
            return instance;
        }
    }
}
