/*
 * Plain record: name, value, type, start and end times, count.
 */
package com.quararen.biz.analysis.model;

public class SessionInfo {

    public String name;

    public String value;

    public int type;

    public long startTime;

    public long endTime;

    public int count;

}
