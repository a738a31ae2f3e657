/*
 * Stand-in for the NetEase NIM SDK (not served): a small in-memory IM behind the SDK's services.
 * Every account has its own message store (sessions with unread counts) and blacklist; a P2P
 * message sent from one account is kept by the sender and the receiver, and reaches the
 * observers when the receiver is the logged-in account. Login accepts any non-empty account and
 * token (there is no IM server to ask). Callbacks and observers run on the main thread.
 */
package com.netease.nimlib.standin;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.SDKOptions;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MessageNotifierCustomization;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MessageReceipt;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NimStandIn {
    private static final NimStandIn INSTANCE = new NimStandIn();

    public static NimStandIn get() {
        return INSTANCE;
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static final class Session {
        final String id;
        final SessionTypeEnum type;
        final List<NimMessage> messages = new ArrayList<>();
        int unread;
        boolean listed;

        Session(String id, SessionTypeEnum type) {
            this.id = id;
            this.type = type;
        }

        NimContact contact() {
            return new NimContact(id, type, messages.isEmpty() ? null : messages.get(messages.size() - 1), unread);
        }
    }

    private static final class Observers<T> {
        private final List<Observer<T>> list = new CopyOnWriteArrayList<>();

        void register(Observer<T> observer, boolean register) {
            if (observer == null) {
                return;
            }
            list.remove(observer);
            if (register) {
                list.add(observer);
            }
        }

        void clear() {
            list.clear();
        }

        void fire(T event) {
            for (Observer<T> observer : list) {
                post(() -> {
                    if (list.contains(observer)) {
                        observer.onEvent(event);
                    }
                });
            }
        }
    }

    private final Map<String, Map<String, Session>> stores = new HashMap<>();
    private final Map<String, Set<String>> blacklists = new HashMap<>();
    private final Map<Class<?>, Object> services = new HashMap<>();
    /** Accounts the IM server knows (logged in or sent a message), and the profiles fetched on this device. */
    private final Set<String> accounts = new HashSet<>();
    private final Map<String, NimUserInfo> fetchedUsers = new HashMap<>();
    /** account -> {nickname, avatar url}, as the app's server registered them */
    private final Map<String, String[]> profiles = new HashMap<>();
    private final List<CustomNotification> notifications = new ArrayList<>();

    private final Observers<StatusCode> onlineStatus = new Observers<>();
    private final Observers<LoginSyncStatus> loginSync = new Observers<>();
    private final Observers<List<IMMessage>> received = new Observers<>();
    private final Observers<List<MessageReceipt>> receipts = new Observers<>();
    private final Observers<IMMessage> msgStatus = new Observers<>();
    /**
     * Neither the attachment-progress observers nor the revoke observers are ever fired here; they
     * are only registered and cleared. So an observer never sees upload progress or a revoked
     * message, unlike the NIM SDK, which reports both.
     */
    private final Observers<AttachmentProgress> attachmentProgress = new Observers<>();
    private final Observers<RevokeMsgNotification> revoked = new Observers<>();
    private final Observers<List<RecentContact>> recentContacts = new Observers<>();
    private final Observers<RecentContact> recentContactDeleted = new Observers<>();

    private Context context;
    private SDKOptions options;
    private String account;
    private String cacheAccount;
    private StatusCode status = StatusCode.UNLOGIN;
    private String chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
    private MsgAttachmentParser parser;
    private long lastTime;

    private NimStandIn() {
        services.put(AuthService.class, new Auth());
        services.put(AuthServiceObserver.class, new AuthObserve());
        services.put(MsgService.class, new Msg());
        services.put(MsgServiceObserve.class, new MsgObserve());
        services.put(FriendService.class, new Friend());
        services.put(UserService.class, new Users());
        services.put(TeamService.class, (TeamService) messages -> {
            // no team members here, so there are no team receipts to refresh
        });
    }

    /**
     * Starts the SDK for a new run of the app, logged out and with no observers: the test host
     * starts the app many times in one process, and what an earlier run registered is dropped.
     */
    public synchronized void init(Context context, SDKOptions options) {
        this.context = context.getApplicationContext();
        this.options = options;
        for (Observers<?> observers : Arrays.asList(onlineStatus, loginSync, received, receipts, msgStatus,
                attachmentProgress, revoked, recentContacts, recentContactDeleted)) {
            observers.clear();
        }
        account = null;
        cacheAccount = null;
        status = StatusCode.UNLOGIN;
        chattingAccount = MsgService.MSG_CHATTING_ACCOUNT_NONE;
    }

    public SDKOptions options() {
        return options;
    }

    @SuppressWarnings("unchecked")
    public <T> T service(Class<T> clazz) {
        return (T) services.get(clazz);
    }

    /** The logged-in account, or the account whose local store was opened before login. */
    public synchronized String currentAccount() {
        return account != null ? account : cacheAccount;
    }

    public synchronized StatusCode status() {
        return status;
    }

    synchronized long now() {
        lastTime = Math.max(System.currentTimeMillis(), lastTime + 1);
        return lastTime;
    }

    /**
     * Test hook: the account fromAccount sends message (addressed with its session id, e.g. to the
     * logged-in account) as if from another device.
     */
    public InvocationFuture<Void> sendAs(String fromAccount, IMMessage message) {
        return send(fromAccount, (NimMessage) message, false);
    }

    /**
     * Test hook: the account reader, on another device, reads what it received from writer; writer
     * gets the read receipt.
     */
    public void readAs(String reader, String writer) {
        long time;
        synchronized (this) {
            List<NimMessage> received = session(reader, writer, SessionTypeEnum.P2P).messages;
            if (received.isEmpty()) {
                return;
            }
            time = received.get(received.size() - 1).time;
        }
        receipt(reader, writer, time);
    }

    /**
     * Test hook, for the app's server (test-side): registers the account with its nickname and
     * avatar, or updates them (a profile fetched on this device is updated too).
     */
    public synchronized void updateUser(String account, String name, String avatar) {
        accounts.add(account);
        profiles.put(account, new String[]{name, avatar});
        if (fetchedUsers.containsKey(account)) {
            fetchedUsers.put(account, new NimUser(account, name, avatar));
        }
    }

    /** Test hook: the custom notifications sent so far (no account here observes them). */
    public synchronized List<CustomNotification> sentNotifications() {
        return new ArrayList<>(notifications);
    }

    /** Marks writer's messages to reader up to time as read, and tells writer when logged in. */
    private void receipt(String reader, String writer, long time) {
        synchronized (this) {
            for (NimMessage m : session(writer, reader, SessionTypeEnum.P2P).messages) {
                if (m.direct == MsgDirectionEnum.Out && m.time <= time) {
                    m.remoteRead = true;
                }
            }
            if (!writer.equals(account)) {
                return;
            }
        }
        receipts.fire(Collections.singletonList(new MessageReceipt(reader, time)));
    }

    private Session session(String owner, String id, SessionTypeEnum type) {
        Map<String, Session> store = stores.get(owner);
        if (store == null) {
            store = new LinkedHashMap<>();
            stores.put(owner, store);
        }
        String key = type + "/" + id;
        Session session = store.get(key);
        if (session == null) {
            session = new Session(id, type);
            store.put(key, session);
        }
        return session;
    }

    private Set<String> blacklist(String owner) {
        Set<String> set = blacklists.get(owner);
        if (set == null) {
            set = new HashSet<>();
            blacklists.put(owner, set);
        }
        return set;
    }

    private static int indexOf(List<NimMessage> list, String uuid) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).uuid.equals(uuid)) {
                return i;
            }
        }
        return -1;
    }

    private InvocationFuture<Void> send(String from, NimMessage message, boolean resend) {
        if (from == null) {
            message.status = MsgStatusEnum.fail;
            msgStatus.fire(message);
            return NimFuture.failure(ResponseCode.RES_EXCEPTION);
        }
        NimContact senderContact;
        NimContact receiverContact = null;
        NimMessage copy = null;
        boolean alert = false;
        int code = ResponseCode.RES_SUCCESS;
        synchronized (this) {
            accounts.add(from);
            message.fromAccount = from;
            message.direct = MsgDirectionEnum.Out;
            Session own = session(from, message.sessionId, message.sessionType);
            if (!resend || indexOf(own.messages, message.uuid) < 0) {
                own.messages.add(message);
            }
            own.listed = true;
            String to = message.sessionId;
            if (message.sessionType == SessionTypeEnum.P2P && blacklist(to).contains(from)) {
                code = ResponseCode.RES_IN_BLACK_LIST;
                message.status = MsgStatusEnum.fail;
            } else {
                message.status = MsgStatusEnum.success;
                if (message.sessionType == SessionTypeEnum.P2P && !to.equals(from)) {
                    copy = message.copyForReceiver(parser);
                    Session theirs = session(to, from, message.sessionType);
                    theirs.messages.add(copy);
                    theirs.listed = true;
                    boolean counts = message.config == null || message.config.enableUnreadCount;
                    boolean onScreen = to.equals(account) && from.equals(chattingAccount);
                    if (counts && !onScreen) {
                        theirs.unread++;
                        alert = !MsgService.MSG_CHATTING_ACCOUNT_ALL.equals(chattingAccount);
                    }
                    receiverContact = theirs.contact();
                }
            }
            senderContact = own.contact();
        }
        if (from.equals(account)) {
            msgStatus.fire(message);
            recentContacts.fire(Collections.singletonList(senderContact));
        }
        if (copy != null && message.sessionId.equals(account)) {
            received.fire(Collections.singletonList(copy));
            recentContacts.fire(Collections.singletonList(receiverContact));
            if (alert) {
                notifyReceived(copy);
            }
        }
        return code == ResponseCode.RES_SUCCESS ? NimFuture.success(null) : NimFuture.failure(code);
    }

    /**
     * A status-bar notification for a message the logged-in account received off its chat screen,
     * from the app's notification options: names, texts and avatar come from its providers, which
     * are asked off the main thread (an avatar may be loaded).
     */
    private void notifyReceived(NimMessage message) {
        final SDKOptions o;
        final Context app;
        synchronized (this) {
            o = options;
            app = context;
        }
        if (o == null || o.statusBarNotificationConfig == null) {
            return;
        }
        new Thread(() -> {
            UserInfoProvider users = o.userInfoProvider;
            MessageNotifierCustomization texts = o.messageNotifierCustomization;
            String from = message.getFromAccount();
            String nick = users == null ? null : users.getDisplayNameForMessageNotifier(from, message.getSessionId(), message.getSessionType());
            nick = nick != null ? nick : from;
            String content = texts == null ? null : texts.makeNotifyContent(nick, message);
            String ticker = texts == null ? null : texts.makeTicker(nick, message);
            Bitmap avatar = users == null ? null : users.getAvatarForMessageNotifier(message.getSessionType(), message.getSessionId());
            String text = content != null ? content : message.getContent();
            String title = nick;
            post(() -> show(app, o.statusBarNotificationConfig, message.getSessionId(), title, text, ticker, avatar));
        }).start();
    }

    private static void show(Context app, StatusBarNotificationConfig config, String sessionId, String title, String text,
                             String ticker, Bitmap avatar) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        String channel = "nim_message";
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(channel, "消息", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(app, config.notificationEntrance).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent tap = PendingIntent.getActivity(app, 0, open, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // folded: one notification for all sessions, else one per session
        int id = config.notificationFolded ? channel.hashCode() : sessionId.hashCode();
        manager.notify(id, new NotificationCompat.Builder(app, channel)
                .setSmallIcon(config.notificationSmallIconId)
                .setLargeIcon(avatar)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(ticker)
                .setContentIntent(tap)
                .setAutoCancel(true)
                .build());
    }

    private final class Auth implements AuthService {
        @Override
        public AbortableFuture<LoginInfo> login(LoginInfo info) {
            if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
                synchronized (NimStandIn.this) {
                    status = StatusCode.PWD_ERROR;
                }
                onlineStatus.fire(StatusCode.PWD_ERROR);
                return NimFuture.failure(ResponseCode.RES_EUIDPASS);
            }
            synchronized (NimStandIn.this) {
                account = info.getAccount();
                accounts.add(account);
                cacheAccount = account;
                status = StatusCode.LOGINED;
            }
            onlineStatus.fire(StatusCode.LOGINING);
            onlineStatus.fire(StatusCode.LOGINED);
            loginSync.fire(LoginSyncStatus.BEGIN_SYNC);
            loginSync.fire(LoginSyncStatus.SYNC_COMPLETED);
            return NimFuture.success(info);
        }

        @Override
        public void logout() {
            synchronized (NimStandIn.this) {
                account = null;
                status = StatusCode.UNLOGIN;
            }
            onlineStatus.fire(StatusCode.UNLOGIN);
        }

        @Override
        public boolean openLocalCache(String account) {
            synchronized (NimStandIn.this) {
                cacheAccount = account;
            }
            return true;
        }
    }

    private final class AuthObserve implements AuthServiceObserver {
        @Override
        public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
            onlineStatus.register(observer, register);
        }

        @Override
        public void observeLoginSyncDataStatus(Observer<LoginSyncStatus> observer, boolean register) {
            loginSync.register(observer, register);
        }
    }

    private final class Friend implements FriendService {
        @Override
        public boolean isInBlackList(String other) {
            synchronized (NimStandIn.this) {
                return blacklist(currentAccount()).contains(other);
            }
        }

        @Override
        public InvocationFuture<Void> addToBlackList(String other) {
            // The blacklist is kept only in this process, under the current account, and is never
            // sent to a server as the NIM SDK's is. It takes effect only through the check in
            // send, which makes a P2P message from a blacklisted sender fail.
            synchronized (NimStandIn.this) {
                blacklist(currentAccount()).add(other);
            }
            return NimFuture.success(null);
        }

        @Override
        public InvocationFuture<Void> removeFromBlackList(String other) {
            synchronized (NimStandIn.this) {
                blacklist(currentAccount()).remove(other);
            }
            return NimFuture.success(null);
        }
    }

    private final class Msg implements MsgService {
        @Override
        public void setChattingAccount(String other, SessionTypeEnum sessionType) {
            NimContact contact = null;
            synchronized (NimStandIn.this) {
                chattingAccount = other;
                String owner = currentAccount();
                if (owner != null && sessionType != SessionTypeEnum.None && !MSG_CHATTING_ACCOUNT_ALL.equals(other)
                        && !MSG_CHATTING_ACCOUNT_NONE.equals(other)) {
                    Session session = session(owner, other, sessionType);
                    if (session.unread > 0) {
                        session.unread = 0;
                        contact = session.contact();
                    }
                }
            }
            if (contact != null) {
                recentContacts.fire(Collections.singletonList(contact));
            }
        }

        @Override
        public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
            return send(currentAccount(), (NimMessage) message, resend);
        }

        @Override
        public void sendCustomNotification(CustomNotification notification) {
            // transient commands (e.g. typing): the app observes none, so they are only kept
            synchronized (NimStandIn.this) {
                notifications.add(notification);
            }
        }

        @Override
        public InvocationFuture<Void> saveMessageToLocal(IMMessage message, boolean notify) {
            NimMessage m = (NimMessage) message;
            NimContact contact;
            synchronized (NimStandIn.this) {
                String owner = currentAccount();
                if (owner == null) {
                    return NimFuture.failure(ResponseCode.RES_EXCEPTION);
                }
                Session session = session(owner, m.sessionId, m.sessionType);
                if (indexOf(session.messages, m.uuid) < 0) {
                    session.messages.add(m);
                }
                session.listed = true;
                contact = session.contact();
            }
            if (notify) {
                recentContacts.fire(Collections.singletonList(contact));
            }
            return NimFuture.success(null);
        }

        @Override
        public void updateIMMessageStatus(IMMessage message) {
            synchronized (NimStandIn.this) {
                String owner = currentAccount();
                if (owner == null) {
                    return;
                }
                Session session = session(owner, message.getSessionId(), message.getSessionType());
                int index = indexOf(session.messages, message.getUuid());
                if (index >= 0) {
                    session.messages.get(index).status = message.getStatus();
                }
            }
        }

        @Override
        public void registerCustomAttachmentParser(MsgAttachmentParser p) {
            synchronized (NimStandIn.this) {
                parser = p;
            }
        }

        @Override
        public void deleteChattingHistory(IMMessage message) {
            synchronized (NimStandIn.this) {
                String owner = currentAccount();
                if (owner == null) {
                    return;
                }
                Session session = session(owner, message.getSessionId(), message.getSessionType());
                int index = indexOf(session.messages, message.getUuid());
                if (index >= 0) {
                    session.messages.remove(index);
                }
            }
        }

        @Override
        public void clearChattingHistory(String other, SessionTypeEnum sessionType) {
            synchronized (NimStandIn.this) {
                String owner = currentAccount();
                if (owner != null) {
                    session(owner, other, sessionType).messages.clear();
                }
            }
        }

        @Override
        public void deleteRecentContact2(String other, SessionTypeEnum sessionType) {
            NimContact contact;
            synchronized (NimStandIn.this) {
                String owner = currentAccount();
                if (owner == null) {
                    return;
                }
                Session session = session(owner, other, sessionType);
                session.listed = false;
                session.unread = 0;
                contact = session.contact();
            }
            recentContactDeleted.fire(contact);
        }

        @Override
        public void clearUnreadCount(String other, SessionTypeEnum sessionType) {
            NimContact contact = null;
            synchronized (NimStandIn.this) {
                String owner = currentAccount();
                if (owner == null) {
                    return;
                }
                Session session = session(owner, other, sessionType);
                session.unread = 0;
                if (session.listed && !session.messages.isEmpty()) {
                    contact = session.contact();
                }
            }
            if (contact != null) {
                recentContacts.fire(Collections.singletonList(contact));
            }
        }

        @Override
        public InvocationFuture<List<RecentContact>> queryRecentContacts() {
            List<RecentContact> list = new ArrayList<>();
            synchronized (NimStandIn.this) {
                String owner = currentAccount();
                Map<String, Session> store = owner == null ? null : stores.get(owner);
                if (store != null) {
                    for (Session session : store.values()) {
                        if (session.listed && !session.messages.isEmpty()) {
                            list.add(session.contact());
                        }
                    }
                }
            }
            Collections.sort(list, (a, b) -> Long.compare(b.getTime(), a.getTime()));
            return NimFuture.success(list);
        }

        @Override
        public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
            List<IMMessage> page = query(anchor, direction, limit);
            if (!asc) {
                Collections.reverse(page);
            }
            return NimFuture.success(page);
        }

        /** History "from the server": older than the anchor, newest first. */
        @Override
        public InvocationFuture<List<IMMessage>> pullMessageHistory(IMMessage anchor, int limit, boolean persist) {
            List<IMMessage> page = query(anchor, QueryDirectionEnum.QUERY_OLD, limit);
            Collections.reverse(page);
            return NimFuture.success(page);
        }

        /** Up to limit messages next to the anchor, oldest first; an anchor at time 0 means "now" for older ones. */
        private List<IMMessage> query(IMMessage anchor, QueryDirectionEnum direction, int limit) {
            List<IMMessage> found = new ArrayList<>();
            boolean old = direction == QueryDirectionEnum.QUERY_OLD;
            synchronized (NimStandIn.this) {
                String owner = currentAccount();
                if (owner == null) {
                    return found;
                }
                long time = anchor.getTime();
                for (NimMessage m : session(owner, anchor.getSessionId(), anchor.getSessionType()).messages) {
                    if (m.uuid.equals(anchor.getUuid())) {
                        continue;
                    }
                    if (old ? (time == 0 || m.time < time) : m.time > time) {
                        found.add(m);
                    }
                }
            }
            if (found.size() > limit) {
                found = old ? new ArrayList<>(found.subList(found.size() - limit, found.size()))
                        : new ArrayList<>(found.subList(0, limit));
            }
            return found;
        }

        /** Marks the peer's messages up to message as read in the peer's store. */
        @Override
        public void sendMessageReceipt(String other, IMMessage message) {
            String reader = currentAccount();
            if (reader != null) {
                receipt(reader, other, message.getTime());
            }
        }
    }

    private final class Users implements UserService {
        @Override
        public NimUserInfo getUserInfo(String account) {
            synchronized (NimStandIn.this) {
                return fetchedUsers.get(account);
            }
        }

        @Override
        public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> list) {
            List<NimUserInfo> found = new ArrayList<>();
            synchronized (NimStandIn.this) {
                for (String a : list) {
                    if (accounts.contains(a)) {
                        String[] profile = profiles.getOrDefault(a, new String[2]);
                        NimUser user = new NimUser(a, profile[0], profile[1]);
                        fetchedUsers.put(a, user);
                        found.add(user);
                    }
                }
            }
            return NimFuture.success(found);
        }
    }

    private final class MsgObserve implements MsgServiceObserve {
        @Override
        public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
            received.register(observer, register);
        }

        @Override
        public void observeMessageReceipt(Observer<List<MessageReceipt>> observer, boolean register) {
            receipts.register(observer, register);
        }

        @Override
        public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
            msgStatus.register(observer, register);
        }

        @Override
        public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
            attachmentProgress.register(observer, register);
        }

        @Override
        public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
            revoked.register(observer, register);
        }

        @Override
        public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
            recentContacts.register(observer, register);
        }

        @Override
        public void observeRecentContactDeleted(Observer<RecentContact> observer, boolean register) {
            recentContactDeleted.register(observer, register);
        }
    }
}
