/*
 * Wraps each method annotated with EnableMethodBaseException. When bss.base.exception.enable is
 * true (the default), a BaseException is logged and turned into an error ResponseResult. Any other
 * Exception is logged with its stack trace and rethrown.
 */
package com.ai.bss.infrastructure.aspect;

import com.ai.abc.exception.BaseException;
import com.ai.bss.infrastructure.protocol.ResponseResult;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;

@Component
@Configuration
@Aspect
public class EnableMethodBaseExceptionAspect {
    private static final Logger log = LoggerFactory.getLogger(EnableMethodBaseExceptionAspect.class);

    /**
     * 读取properties参数文件配置，是否开启处理方法基础异常，开启后BaseException捕获直接返回错误给前端
     */
    @Value("${bss.base.exception.enable:true}")
    public Boolean bssBaseExceptionEnable;

    @Around("@annotation(com.ai.bss.infrastructure.annotations.EnableMethodBaseException)")
    public Object aroundServicePoint(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        Object result = null;

        if (bssBaseExceptionEnable) {
            try {
                result = proceedingJoinPoint.proceed();
            } catch (BaseException e) {
                // 获取调用的方法名称
                String funName = proceedingJoinPoint.getSignature().getName();
                log.error(funName + " error: " + e.getMessage());
                // Uses the exception's code, or "-1" when it has none, together with its message;
                // the caller receives this response instead of the exception.
                result = ResponseResult.error(e.getCode() == null ? "-1" : e.getCode(), e.getMessage());
            } catch (Exception e) {
                // 获取调用的方法名称
                String funName = proceedingJoinPoint.getSignature().getName();
                log.error(funName + " error: " + e.getMessage(), e);
                // Rethrown unchanged, so only BaseException is converted into a response.
                throw e;
            }
        } else {
            // With handling switched off, exceptions pass through without being logged here.
            result = proceedingJoinPoint.proceed();
        }
        return result;
    }
}
