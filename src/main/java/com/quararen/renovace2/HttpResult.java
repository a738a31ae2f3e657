/*
 * Generic holder for a response's code, message and data; RequestBuilder parses JSON into it and
 * returns only data.
 */
package com.quararen.renovace2;

/**
 * 结果包装类
 */
public class HttpResult<T> {

    public int code;

    public String message;

    public T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
