package com.quararen.biz.analysis;

import android.app.Activity;

import com.quararen.biz.analysis.model.SessionInfo;
import com.quararen.log.Logger;

import java.util.HashMap;
import java.util.Map;

/**
 * Page tracking: a resumed activity opens a page session, its pause closes it and logs how long
 * the page was shown. The analytics service that would receive the sessions is not part of this
 * build.
 */
public class AnalysisManager {

    private static final AnalysisManager INSTANCE = new AnalysisManager();

    private final Map<Activity, SessionInfo> openSessions = new HashMap<>();

    private AnalysisManager() {
    }

    public static AnalysisManager getInstance() {
        return INSTANCE;
    }

    public synchronized void onResume(Activity activity) {
        SessionInfo session = new SessionInfo();
        session.name = activity.getClass().getName();
        session.startTime = System.currentTimeMillis();
        session.count = 1;
        openSessions.put(activity, session);
    }

    public synchronized void onPause(Activity activity) {
        SessionInfo session = openSessions.remove(activity);
        if (session != null) {
            session.endTime = System.currentTimeMillis();
            Logger.verbose("page " + session.name + ": " + (session.endTime - session.startTime) + " ms", new Object[0]);
        }
    }
}
