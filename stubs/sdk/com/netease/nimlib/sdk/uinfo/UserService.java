/* Stand-in for the NetEase NIM SDK (not served): only the members the app calls. */
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.List;

public interface UserService {
    /** The profile kept on this device, or null if it was never fetched. */
    NimUserInfo getUserInfo(String account);

    /** Profiles from the IM server (which keeps them here on the device too). */
    InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts);
}
