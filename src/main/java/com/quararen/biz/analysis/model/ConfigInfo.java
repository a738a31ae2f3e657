/*
 * Mutable configuration holder with public fields; timeoutSeconds starts at -1, logLevel at 2 and
 * uploadMode at 1.
 */
package com.quararen.biz.analysis.model;

public class ConfigInfo {

    public String endpoint;

    public int timeoutSeconds = -1;

    public int logLevel = 2;

    public int uploadMode = 1;

    public int batchSize;

    public int version;

    public String secret;

    public String uploadPath;

    public int sampleRate;
}
