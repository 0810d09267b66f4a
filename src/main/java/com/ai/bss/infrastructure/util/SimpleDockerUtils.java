/*
 * Logs in to a container service over HTTP and starts or stops containers using the token that the
 * login returns. The token sits in one static field shared by all callers and URLs. A failed
 * operation triggers a fresh login and a single retry.
 */
package com.ai.bss.infrastructure.util;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class SimpleDockerUtils {

    private static String token;

    public static void login(String simpleDockerUrl) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("username", "admin");
        paramMap.put("password", "PASSWORD_PLACEHOLDER");
        String responseStr = HttpServiceUtil.sendPost(simpleDockerUrl + "/system/login", paramMap, Charset.defaultCharset());
        JSONObject responseJson = JSONObject.parseObject(responseStr);
        // Any other response leaves the earlier token in place.
        if ("OK".equals(responseJson.getString("Code"))) {
            token = responseJson.getString("Data");
        } 
    }
    
    public static String startContainer(String simpleDockerUrl, String containerId) {
        return operateContainer(simpleDockerUrl, containerId, "start", true);
    }

    public static String stopContainer(String simpleDockerUrl, String containerId) {
        return operateContainer(simpleDockerUrl, containerId, "stop", true);
    }

    private static String operateContainer(String simpleDockerUrl, String containerId, String operation, boolean retry) {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", token);
        String responseStr = HttpServiceUtil.sendGet(simpleDockerUrl + "/container/" + containerId + "/" + operation, Charset.defaultCharset(), headerMap);
        // An empty body or a Code of ERROR counts as failure; any other body, including one with
        // no Code, counts as success.
        if(StringUtils.isEmpty(responseStr) || "ERROR".equals(JSONObject.parseObject(responseStr).getString("Code"))) {
            if (!retry) {
                return "操作失败";
            }
            login(simpleDockerUrl);
            // retry is false on this call, so one operation sends at most two requests.
            return operateContainer(simpleDockerUrl, containerId, operation, false);
        }
        return "操作成功";
    }
    
}
