// Stand-in for the WeChat OpenSDK's BaseResp (com.tencent.mm.opensdk, not served by Maven Central): WeChat's
// answer to a request.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_COMM = -1;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;
    public String errStr;
}
