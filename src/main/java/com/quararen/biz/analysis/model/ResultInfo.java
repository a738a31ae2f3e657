/*
 * Plain result holder: a numeric code, data text and a message.
 */
package com.quararen.biz.analysis.model;

public class ResultInfo {

    public int code;

    public String data;

    public String message;
}
