package com.ai.abc.core.aspect;

import com.ai.abc.core.model.HttpServletRequestModel;

/**
 * Stand-in for the maker's framework interface (com.ai.abc), which no registry serves:
 * the callback through which the framework's controller aspect reads the current request.
 */
public interface ControllerCallback {

    HttpServletRequestModel generateHttpServletRequestModel();
}
