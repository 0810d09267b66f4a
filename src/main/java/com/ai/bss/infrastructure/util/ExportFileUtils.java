/*
 * Writes JSON content to the HTTP response as a txt download by delegating to ExportManager, and
 * turns its returned response into a boolean.
 */
package com.ai.bss.infrastructure.util;

import com.alibaba.fastjson.JSONObject;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文件导出工具类
 *
 */
public class ExportFileUtils {

    private static final Logger log = LoggerFactory.getLogger(ExportFileUtils.class);

    public static final int maxNumber = 1000000;

    /**
     * 文件导出工具类
     *
     * @param fileName     文件名称 txt格式
     * @param fileContent  json格式内容
     * @param response     HTTP响应（浏览器访问时使用）
     * @return 文件导出结果
     */
    public static boolean exportFile(String fileName, JSONObject fileContent, HttpServletResponse response) {
        ExportManager manager = new ExportManager(response);
        response = manager.exportFileByTxt(fileName,fileContent);
        // ExportManager signals failure by returning null, which maps to false here; any non-null
        // response counts as success.
        if (response == null) {
            return false;
        }
        return true;
    }

}
