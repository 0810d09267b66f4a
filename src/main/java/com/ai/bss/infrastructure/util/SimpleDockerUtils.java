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
        if ("OK".equals(responseJson.getString("Code"))) {
            token = responseJson.getString("Data");
        } 
    }
    
    public static String startContainer(String simpleDockerUrl, String containerId) {
        return startContainer(simpleDockerUrl, containerId, true);
    }

    private static String startContainer(String simpleDockerUrl, String containerId, boolean retry) {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", token);
        String responseStr = HttpServiceUtil.sendGet(simpleDockerUrl + "/container/" + containerId + "/start", Charset.defaultCharset(), headerMap);
        if(StringUtils.isEmpty(responseStr)) {
            if (!retry) {
                return "操作失败";
            }
            login(simpleDockerUrl);
            return startContainer(simpleDockerUrl, containerId, false);
        } else {
            JSONObject responseJson = JSONObject.parseObject(responseStr);
            if("ERROR".equals(responseJson.getString("Code"))) {
                if (!retry) {
                    return "操作失败";
                }
                login(simpleDockerUrl);
                return startContainer(simpleDockerUrl, containerId, false);
            }
        }
        
        return "操作成功";
        
    }
    
    public static String stopContainer(String simpleDockerUrl, String containerId) {
        return stopContainer(simpleDockerUrl, containerId, true);
    }

    private static String stopContainer(String simpleDockerUrl, String containerId, boolean retry) {
        Map<String, String> headerMap = new HashMap<>();
        headerMap.put("Authorization", token);
        String responseStr = HttpServiceUtil.sendGet(simpleDockerUrl + "/container/" + containerId + "/stop", Charset.defaultCharset(), headerMap);
        if(StringUtils.isEmpty(responseStr)) {
            if (!retry) {
                return "操作失败";
            }
            login(simpleDockerUrl);
            return stopContainer(simpleDockerUrl, containerId, false);
        } else {
            JSONObject responseJson = JSONObject.parseObject(responseStr);
            if("ERROR".equals(responseJson.getString("Code"))) {
                if (!retry) {
                    return "操作失败";
                }
                login(simpleDockerUrl);
                return stopContainer(simpleDockerUrl, containerId, false);
            }
        }
        return "操作成功";
    }
    
}
