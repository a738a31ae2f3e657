/* Stand-in for the NetEase NIM SDK (not served): a message as one account keeps it. */
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;
import java.util.UUID;

/**
 * Holds a message as plain fields that code in this package sets directly: outgoing stamps a new
 * message in the sending state with the account and time NimStandIn reports, and copyForReceiver
 * derives from it the recipient's incoming copy, already marked success.
 */
public final class NimMessage implements IMMessage {
    String uuid;
    String sessionId;
    SessionTypeEnum sessionType;
    String fromAccount;
    MsgTypeEnum msgType;
    MsgDirectionEnum direct;
    public long time;
    String content;
    MsgStatusEnum status;
    AttachStatusEnum attachStatus = AttachStatusEnum.def;
    MsgAttachment attachment;
    boolean remoteRead;
    CustomMessageConfig config;
    String pushContent;
    Map<String, Object> pushPayload;

    /** A new message of the logged-in account to sessionId, not sent yet. */
    public static NimMessage outgoing(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        NimMessage message = new NimMessage();
        message.uuid = UUID.randomUUID().toString().replace("-", "");
        message.sessionId = sessionId;
        message.sessionType = sessionType;
        message.fromAccount = NimStandIn.get().currentAccount();
        message.msgType = msgType;
        message.direct = MsgDirectionEnum.Out;
        message.time = NimStandIn.get().now();
        message.status = MsgStatusEnum.sending;
        return message;
    }

    /**
     * The receiver's copy of a sent P2P message: incoming, in the session named after the sender;
     * a custom attachment goes over the wire as its json and comes back through the parser.
     */
    NimMessage copyForReceiver(MsgAttachmentParser parser) {
        NimMessage copy = new NimMessage();
        copy.uuid = uuid;
        // In a P2P session the receiver files the message under the sender's account, so a message
        // from account A to account B has sessionId B in A's copy and A in B's copy.
        copy.sessionId = sessionType == SessionTypeEnum.P2P ? fromAccount : sessionId;
        copy.sessionType = sessionType;
        copy.fromAccount = fromAccount;
        copy.msgType = msgType;
        copy.direct = MsgDirectionEnum.In;
        copy.time = time;
        copy.content = content;
        copy.status = MsgStatusEnum.success;
        copy.config = config;
        copy.pushContent = pushContent;
        copy.pushPayload = pushPayload;
        if (attachment != null) {
            if (msgType == MsgTypeEnum.custom) {
                copy.attachment = parser == null ? null : parser.parse(attachment.toJson(true));
            } else {
                copy.attachment = attachment;
            }
            copy.attachStatus = AttachStatusEnum.transferred;
        }
        return copy;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public boolean isTheSame(IMMessage message) {
        return message != null && uuid.equals(message.getUuid());
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public boolean isRemoteRead() {
        return remoteRead;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    @Override
    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }
}
