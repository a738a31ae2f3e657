/*
 * Returns one page of followed entries together with the cursor for the next request. build()
 * stores the builder's List reference itself, so later changes to that list are visible through
 * the response, and an unset list or cursor stays null.
 */
package vchat.core.user;

import java.io.Serializable;
import java.util.List;

public class FocusListResponse implements Serializable {
    public List<FocusListElement>list; // 关注列表
    public String cursor; // 游标
    public static class Builder {
        private List<FocusListElement>list;
        private String cursor;
        
        public Builder setList (List<FocusListElement> list) {
            this.list = list;
            return this;
        }
        
        public Builder setCursor (String cursor) {
            this.cursor = cursor;
            return this;
        }
        
        public FocusListResponse build() {
            FocusListResponse instance = new FocusListResponse();
            instance.list = this.list; 
            instance.cursor = this.cursor; 
            return instance;
        }
    }
}
