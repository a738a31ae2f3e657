/*
 * Asks for one page of a user's followed list, given a cursor and a page size.
 */
package vchat.core.user;

import java.io.Serializable;

public class FocusListRequest implements Serializable {
    public int uid; // 用户uid
    public String cursor; // 游标（首页时务必为空)
    public int size; // 分页数量
    public static class Builder {
        private int uid;
        private String cursor;
        private int size;
        
        public Builder setUid (int uid) {
            this.uid = uid;
            return this;
        }
        
        public Builder setCursor (String cursor) {
            this.cursor = cursor;
            return this;
        }
        
        public Builder setSize (int size) {
            this.size = size;
            return this;
        }
        
        /**
         * size is copied without checks, so the default 0 goes out if setSize is never called; an
         * unset cursor is null, not an empty string.
         */
        public FocusListRequest build() {
            FocusListRequest instance = new FocusListRequest();
            instance.uid = this.uid; 
            instance.cursor = this.cursor; 
            instance.size = this.size; 
            return instance;
        }
    }
}
