package com.ai.abc.exception;

/**
 * Stand-in for the maker's framework class (com.ai.abc), which no registry serves:
 * the unchecked exception that carries a platform error code and message.
 */
public class BaseException extends RuntimeException {

    private String code;

    public BaseException(String message) {
        super(message);
    }

    public BaseException(String code, String message) {
        super(message);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
