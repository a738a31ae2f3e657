/*
 * Pairs each client platform, as sent in PaymentOrderCreateRequest, with an integer code and
 * converts codes back by scanning all constants.
 */
package vchat.core.rich;

public enum Client {
    Unknown(-1),
    CLIENT_NIL(0),
    CLIENT_ANDROID(1),
    CLIENT_IOS(2);

    public int code;

    Client(int code1) {
        code = code1;
    }

    /**
     * An unmatched code, such as 5, yields Unknown rather than null.
     */
    public static Client valueOf(int code) {
        Client[] values = Client.values();
        int length = values.length;

        for (int i = 0; i < length; ++i) {
            Client status = values[i];
            if (code == status.code) {
                return status;
            }
        }

        return Unknown;
    }
}
