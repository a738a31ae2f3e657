/* Stand-in for the NetEase NIM SDK (not served): only the members the app calls. */
package com.netease.nimlib.sdk;

public class ResponseCode {
    public static final int RES_SUCCESS = 200;
    /** Wrong account or token. */
    public static final int RES_EUIDPASS = 302;
    /** The receiver has the sender in its blacklist. */
    public static final int RES_IN_BLACK_LIST = 7101;
    public static final int RES_EXCEPTION = 1000;
}
