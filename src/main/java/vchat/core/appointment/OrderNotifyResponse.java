/*
 * Empty response for the order notice call; its Builder returns a new instance with no fields.
 */
package vchat.core.appointment;

import java.io.Serializable;

public class OrderNotifyResponse implements Serializable {

    public static class Builder {
        public OrderNotifyResponse build() {
            OrderNotifyResponse notifyResponse = new OrderNotifyResponse();
            return notifyResponse;
        }
    }
}
