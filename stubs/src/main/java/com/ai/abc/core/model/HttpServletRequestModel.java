package com.ai.abc.core.model;

import java.util.Map;

/**
 * Stand-in for the maker's framework class (com.ai.abc), which no registry serves:
 * what the controller aspect keeps of a request, its URI and its parameters.
 */
public class HttpServletRequestModel extends AbstractModel {

    private final String requestURI;

    private final Map<String, String[]> parameterMap;

    public HttpServletRequestModel(String requestURI, Map<String, String[]> parameterMap) {
        this.requestURI = requestURI;
        this.parameterMap = parameterMap;
    }

    public String getRequestURI() {
        return requestURI;
    }

    public Map<String, String[]> getParameterMap() {
        return parameterMap;
    }
}
