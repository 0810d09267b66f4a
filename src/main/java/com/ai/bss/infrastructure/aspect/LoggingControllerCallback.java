/*
 * Implements ControllerCallback by building an HttpServletRequestModel from the request URI and
 * parameter map of the request bound to the current thread.
 */
package com.ai.bss.infrastructure.aspect;

import com.ai.abc.core.aspect.ControllerCallback;
import com.ai.abc.core.model.HttpServletRequestModel;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
public class LoggingControllerCallback implements ControllerCallback {

    private static final Logger log = LoggerFactory.getLogger(LoggingControllerCallback.class);

    @Override
    public HttpServletRequestModel generateHttpServletRequestModel() {
        // Relies on RequestContextHolder holding servlet request attributes for the calling
        // thread; without a bound request there is nothing to read the URI or parameters from.
        HttpServletRequest request = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getRequest();
        return new HttpServletRequestModel(request.getRequestURI(), request.getParameterMap());
    }

}
