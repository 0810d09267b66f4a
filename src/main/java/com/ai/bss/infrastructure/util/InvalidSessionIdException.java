/*
 * Exception signalling an invalid session id, built from either a message or a code plus a message
 * through BaseException's constructors.
 */
package com.ai.bss.infrastructure.util;

import com.ai.abc.exception.BaseException;

/**
 * 
 * 类InvalidSessionIdException.java的实现描述：无效的SessionId异常
 *
 */
public class InvalidSessionIdException extends BaseException {

    public InvalidSessionIdException(String message) {
        super(message);
    }

    public InvalidSessionIdException(String code, String message) {
        super(code, message);
    }    

}
