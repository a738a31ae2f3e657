/*
 * Pairs a numeric id with a reason text; the Builder holds both until build() copies them into a
 * new instance, with id 0 and reason null by default.
 */
package vchat.core.user;

import java.io.Serializable;

public class Reason implements Serializable {
    public int id;
    public String reason; // 原因
    public static class Builder {
        private int id;
        private String reason;
        
        public Builder setId (int id) { 
            this.id = id;
            return this;
        }
        
        public Builder setReason (String reason) { 
            this.reason = reason;
            return this;
        }
        
        public Reason build() {
            Reason instance = new Reason();
            instance.id = this.id; 
            instance.reason = this.reason; 
            return instance;
        }
    }
}
