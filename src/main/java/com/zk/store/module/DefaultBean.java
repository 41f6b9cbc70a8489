package com.zk.store.module;

/**
 * The answer of a request that carries no data: its code ("200" is success) and message.
 */
public class DefaultBean {
    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
