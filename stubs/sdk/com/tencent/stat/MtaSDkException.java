/*
 * Stand-in for Tencent MTA 3.4.7 (com.tencent.stat): thrown when the statistics service can't start.
 */
package com.tencent.stat;

public class MtaSDkException extends Exception {
    public MtaSDkException(String message) {
        super(message);
    }
}
