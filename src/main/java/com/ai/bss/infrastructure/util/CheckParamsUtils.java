/*
 * Static argument checks that throw BaseException, with a code from ExceptionCodeConsts and a
 * message from ExceptionMsgConsts, when a service parameter is missing, malformed or points to
 * nothing.
 */
package com.ai.bss.infrastructure.util;

import com.ai.abc.exception.BaseException;
import com.ai.bss.infrastructure.constant.ExceptionCodeConsts;
import com.ai.bss.infrastructure.constant.ExceptionMsgConsts;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.StringUtils;

/**
 * 服务入参校验
 */
public class CheckParamsUtils {

    private static final Logger log = LoggerFactory.getLogger(CheckParamsUtils.class);

    /**
     * 检查 非空
     *
     * @param o         要检查的对象
     * @param paramName 参数名称
     */
    public static void isEmpty(Object o, String paramName) {
        if (o == null) {
            throw new BaseException(ExceptionCodeConsts.PARAMETER_EXPECTED, ExceptionMsgConsts.paramNotNull(paramName));
        }
        // Beyond null, only empty Strings and zero-length Long arrays fail; whitespace-only
        // strings, empty collections and other array types pass.
        if (o instanceof String) {
            if (StringUtils.isEmpty((String) o)) {
                throw new BaseException(ExceptionCodeConsts.PARAMETER_EXPECTED, ExceptionMsgConsts.paramNotNull(paramName));
            }
        } else if (o instanceof Long[]) {
            if (((Long[]) o).length == 0) {
                throw new BaseException(ExceptionCodeConsts.PARAMETER_EXPECTED, ExceptionMsgConsts.paramNotNull(paramName));
            }
        }
    }

    /**
     * 检查两个参数不能同时为空
     *
     * @param param1
     * @param param2
     */
    public static void bothAreEmpty(String param1, String param2) {
        // Throws only when both are null or empty; one non-empty value is enough.
        if (StringUtils.isEmpty(param1) && StringUtils.isEmpty(param2)) {
            throw new BaseException(ExceptionCodeConsts.PARAMETER_EXPECTED, ExceptionMsgConsts.PARAM_NOT_NULL);
        }
    }

    /**
     * 校验是否为整数
     *
     * @param param
     * @param paramName
     */
    public static void isInteger(String param, String paramName) {
        // Relies on CommonUtils.isInteger, which tests characters only: a value too large for int
        // or long passes, as do an empty string and a lone sign, and a null param throws
        // NullPointerException.
        if (!CommonUtils.isInteger(param)) {
            throw new BaseException(ExceptionCodeConsts.INCORRECT_PARAMETER, ExceptionMsgConsts.illegalParam(paramName));
        }
    }

    /**
     * 检查对象是否存在，不存在抛出异常
     * @param o
     * @param exCode
     * @param objectName
     */
    public static void isExist(Object o, String exCode, String objectName) {
        // Unlike the other checks, the exception code comes from the caller.
        if (o == null) {
            throw new BaseException(exCode, ExceptionMsgConsts.paramNotExist(objectName));
        }
    }

}
