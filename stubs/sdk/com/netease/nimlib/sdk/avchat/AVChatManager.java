/*
 * Stand-in for the NetEase AVChat SDK (not served). A media engine and device layer are not
 * rebuilt: this keeps the state the app sets (engine and video on/off, capturer, parameters,
 * preview, which render shows which stream) and answers every request with success; no media
 * flows. The other party of a call is not in this process: what it does reaches this side through
 * the peer* methods (as the AVChat server would relay it).
 */
package com.netease.nimlib.sdk.avchat;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer;
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent;
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;
import com.netease.nimlib.sdk.avchat.constant.AVChatType;
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatData;
import com.netease.nimlib.sdk.avchat.model.AVChatNotifyOption;
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent;
import com.netease.nimlib.sdk.avchat.model.AVChatParameters;
import com.netease.nrtc.video.render.IVideoRender;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class AVChatManager {
    private static final AVChatManager INSTANCE = new AVChatManager();

    public static AVChatManager getInstance() {
        return INSTANCE;
    }

    private final List<AVChatStateObserver> stateObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatCommonEvent>> hangUpObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatCalleeAckEvent>> calleeAckObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatOnlineAckEvent>> onlineAckObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatControlEvent>> controlObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<AVChatData>> incomingObservers = new CopyOnWriteArrayList<>();
    /** chatId -> the other party's account */
    private final Map<Long, String> peers = new HashMap<>();
    private long nextChatId = 1;

    private boolean rtcEnabled;
    private boolean videoEnabled;
    private boolean previewing;
    private AVChatCameraCapturer capturer;
    private AVChatParameters parameters;
    private final Map<String, Object> parameterValues = new HashMap<>();
    private IVideoRender localRender;
    private final Map<String, IVideoRender> remoteRenders = new HashMap<>();

    private static <T> void register(List<T> list, T observer, boolean register) {
        list.remove(observer);
        if (register && observer != null) {
            list.add(observer);
        }
    }

    public void observeAVChatState(AVChatStateObserver observer, boolean register) {
        register(stateObservers, observer, register);
    }

    public void observeHangUpNotification(Observer<AVChatCommonEvent> observer, boolean register) {
        register(hangUpObservers, observer, register);
    }

    public void observeCalleeAckNotification(Observer<AVChatCalleeAckEvent> observer, boolean register) {
        register(calleeAckObservers, observer, register);
    }

    public void observeOnlineAckNotification(Observer<AVChatOnlineAckEvent> observer, boolean register) {
        register(onlineAckObservers, observer, register);
    }

    public void observeControlNotification(Observer<AVChatControlEvent> observer, boolean register) {
        register(controlObservers, observer, register);
    }

    public void observeIncomingCall(Observer<AVChatData> observer, boolean register) {
        register(incomingObservers, observer, register);
    }

    /** Calls account; the callee answers through peerAccepts / peerAcks / peerHangsUp. */
    public void call2(String account, AVChatType callType, AVChatNotifyOption notifyOption, AVChatCallback<AVChatData> callback) {
        AVChatData data;
        synchronized (this) {
            data = new AVChatData(nextChatId++, account, notifyOption == null ? null : notifyOption.extendMessage);
            peers.put(data.getChatId(), account);
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(data));
    }

    /** Accepts an incoming call: the channel is set up and the caller is in it. */
    public void accept2(long chatId, AVChatCallback<Void> callback) {
        succeed(callback);
        new Handler(Looper.getMainLooper()).post(() -> establish(chatId));
    }

    private void establish(long chatId) {
        String peer;
        synchronized (this) {
            peer = peers.get(chatId);
        }
        for (AVChatStateObserver observer : stateObservers) {
            observer.onCallEstablished();
            observer.onUserJoined(peer);
        }
    }

    /** The peer calls this account; the incoming-call observers get the call. */
    public AVChatData peerCalls(String fromAccount, String extra) {
        AVChatData data;
        synchronized (this) {
            data = new AVChatData(nextChatId++, fromAccount, extra);
            peers.put(data.getChatId(), fromAccount);
        }
        for (Observer<AVChatData> observer : incomingObservers) {
            observer.onEvent(data);
        }
        return data;
    }

    /** The callee took the call this account placed. */
    public void peerAccepts(long chatId) {
        establish(chatId);
    }

    /** The callee answered busy or rejected. */
    public void peerAcks(long chatId, AVChatEventType event) {
        for (Observer<AVChatCalleeAckEvent> observer : calleeAckObservers) {
            observer.onEvent(new AVChatCalleeAckEvent(chatId, event));
        }
    }

    /** The peer hung up. */
    public void peerHangsUp(long chatId) {
        for (Observer<AVChatCommonEvent> observer : hangUpObservers) {
            observer.onEvent(new AVChatCommonEvent(chatId));
        }
    }

    /** The peer turned its camera on (3) or off (4). */
    public void peerControl(long chatId, byte command) {
        for (Observer<AVChatControlEvent> observer : controlObservers) {
            observer.onEvent(new AVChatControlEvent(chatId, command));
        }
    }

    public synchronized boolean isRtcEnabled() {
        return rtcEnabled;
    }

    public synchronized boolean enableRtc() {
        rtcEnabled = true;
        return true;
    }

    public synchronized boolean disableRtc() {
        rtcEnabled = false;
        videoEnabled = false;
        previewing = false;
        localRender = null;
        remoteRenders.clear();
        return true;
    }

    public synchronized boolean enableVideo() {
        videoEnabled = true;
        return true;
    }

    public synchronized boolean disableVideo() {
        videoEnabled = false;
        return true;
    }

    public synchronized void setupVideoCapturer(AVChatCameraCapturer capturer) {
        this.capturer = capturer;
    }

    public synchronized void setParameters(AVChatParameters parameters) {
        this.parameters = parameters;
    }

    public synchronized void setParameter(String key, Object value) {
        parameterValues.put(key, value);
    }

    public synchronized void startVideoPreview() {
        previewing = true;
    }

    public synchronized void stopVideoPreview() {
        previewing = false;
    }

    public synchronized boolean setupLocalVideoRender(IVideoRender render, boolean mirror, int scalingType) {
        localRender = render;
        return true;
    }

    public synchronized boolean setupRemoteVideoRender(String account, IVideoRender render, boolean mirror, int scalingType) {
        if (render == null) {
            remoteRenders.remove(account);
        } else {
            remoteRenders.put(account, render);
        }
        return true;
    }

    /** The command goes to the peer of chatId (none here); the sender is told it was sent. */
    public void sendControlCommand(long chatId, byte command, AVChatCallback<Void> callback) {
        succeed(callback);
    }

    public void hangUp2(long chatId, AVChatCallback<Void> callback) {
        synchronized (this) {
            previewing = false;
        }
        succeed(callback);
    }

    private static void succeed(AVChatCallback<Void> callback) {
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null));
        }
    }
}
