/*
 * Stand-in for Tencent MTA's auto-track entry (com.tencent.mta.track.StatisticsDataAPI): the app
 * only creates it; automatic click tracking is not rebuilt.
 */
package com.tencent.mta.track;

import android.content.Context;

public class StatisticsDataAPI {
    private static StatisticsDataAPI instance;

    private StatisticsDataAPI() {
    }

    public static synchronized StatisticsDataAPI instance(Context context) {
        if (instance == null) {
            instance = new StatisticsDataAPI();
        }
        return instance;
    }
}
