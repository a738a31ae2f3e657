/*
 * Unchecked error pairing a numeric code, readable as a field or through getCode(), with its
 * message.
 */
package com.quararen.renovace2;

/**
 * 接口错误：服务器在响应头 x-code 中返回的错误码及其消息
 */
public class ApiException extends RuntimeException {

    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
