/*
 * Stand-in for Tencent MTA 3.4.7 (com.tencent.stat), which the registry does not serve: when the
 * collected events are reported.
 */
package com.tencent.stat;

public enum StatReportStrategy {
    /** each event at once */
    INSTANT,
    /** in batches, every StatConfig.getSendPeriodMinutes() */
    PERIOD
}
