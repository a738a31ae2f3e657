package com.renritix.videochat;

import com.tencent.tinker.loader.app.TinkerApplication;
import com.tencent.tinker.loader.shareutil.ShareConstants;

/**
 * The application: Tinker's loader, which applies an installed patch (none: a plain start) and then
 * hands every lifecycle call to {@link VideoChatApplicationLike}.
 */
public class VideoChatApplication extends TinkerApplication {

    public VideoChatApplication() {
        super(ShareConstants.TINKER_ENABLE_ALL, "com.renritix.videochat.VideoChatApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }
}
