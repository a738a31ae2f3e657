/*
 * Circular avatar view that loads user, message-sender and team images with Glide into itself,
 * every path ending in loadImage with a square size and one drawable used both while loading and
 * on error. A user avatar may be drawn twice: once at once from whatever getUserInfo returns
 * directly, and again when its callback delivers info, but only if the view is still bound to that
 * same account. Message avatars first pick the account, using the robot account for robot-sent
 * messages, then follow the user path.
 */
package com.quararen.module.im.widget;

import android.content.Context;
import android.text.TextUtils;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.quararen.module.im.R;
import com.quararen.nim.NimManager;
import com.quararen.nim.ResultCallback;
import com.quararen.nim.userinfo.WrappedUserInfo;
import com.quararen.ut.AppContextProvider;
import com.quararen.ut.ImageUrlUtils;

import la.shanggou.live.widget.FinalCircleImageView;

import org.jetbrains.annotations.Nullable;

public class HeadImageView extends FinalCircleImageView {

    /**
     * Read once when the class loads, from a dimension resource truncated to whole pixels, so
     * AppContextProvider must already hold a context by then.
     */
    public static final int maxAvatarSize = (int) AppContextProvider.getContext().getResources().getDimension(R.dimen.avatar_max_size);

    public static final int notificationAvatarSize = (int) AppContextProvider.getContext().getResources().getDimension(R.dimen.avatar_notification_size);


    private static final int defaultHeadRes = R.drawable.default_head;


    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void loadAvatar(String url) {
        loadImage(url, defaultHeadRes, maxAvatarSize);
    }

    /**
     * Last account passed to loadUserAvatar; it lets a late callback for an earlier account be
     * ignored after the view has been rebound.
     */
    private String boundAccount;

    public void loadUserAvatar(String account) {
        boundAccount = account;
        UserInfo info = NimManager.Companion.getUserInfoProvider2().getUserInfo(account, new ResultCallback<WrappedUserInfo>() {

            @Override
            public void onResult(int code, @Nullable WrappedUserInfo wrappedUserInfo) {
                // Example: loadUserAvatar("a") then loadUserAvatar("b"); when a's callback arrives
                // boundAccount is "b", so a's avatar is dropped. TextUtils.equals treats two nulls
                // as equal.
                if (wrappedUserInfo != null && TextUtils.equals(account, boundAccount)) {
                    loadImage(wrappedUserInfo.getAvatar(), defaultHeadRes, maxAvatarSize);
                }
            }
        });
        // A null result loads a null url, which shows the default head until the callback supplies
        // an avatar.
        loadImage(info != null ? info.getAvatar() : null, defaultHeadRes, maxAvatarSize);
    }

    public void loadMessageAvatar(IMMessage message) {
        String account = message.getFromAccount();
        if (message.getMsgType() == MsgTypeEnum.robot) { // 机器人消息，设置特殊头像
            // The cast expects robot messages to carry a RobotAttachment; when the robot did not
            // send the message, the sender account is kept.
            RobotAttachment attachment = (RobotAttachment) message.getAttachment();
            if (attachment.isRobotSend()) {
                account = attachment.getFromRobotAccount();
            }
        }
        loadUserAvatar(account);
    }

    public void loadTeamIcon(Team team) {
        // A null team shows the group drawable.
        loadImage(team != null ? team.getIcon() : null, R.drawable.nim_avatar_group, maxAvatarSize);
    }

    private void loadImage(String url, @DrawableRes int placeHolderResId, int avatarSize) {
        // centerCrop with an override of equal width and height yields a square bitmap of
        // avatarSize pixels; since placeholder and error share one drawable, a failed or null url
        // looks the same as a load in progress.
        RequestOptions options = new RequestOptions().centerCrop().placeholder(placeHolderResId).error(placeHolderResId).override(avatarSize, avatarSize);
        // The url goes through ImageUrlUtils.formatUrl on every path, including null urls from the
        // callers above.
        Glide.with(getContext().getApplicationContext()).asBitmap().load(ImageUrlUtils.formatUrl(url)).apply(options).into(this);
    }

    public void clearAvatar() {
        // Only the current bitmap is replaced; no Glide call is made here.
        setImageBitmap(null);
    }
}
