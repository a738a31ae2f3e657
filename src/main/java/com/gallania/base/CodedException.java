/*
 * Checked exception that carries an integer error code alongside its message.
 */
package com.gallania.base;

public class CodedException extends Exception {
    /**
     * Stays 0 unless it is set through the two-argument constructor or setErrorCode.
     */
    private int errorCode;

    public CodedException() {
        super();
    }

    public CodedException(String detailMessage) {
        super(detailMessage);

    }

    public CodedException(int errorCode,String detailMessage) {
        super(detailMessage);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
