package com.ai.bss.infrastructure.util;

import java.util.List;

import javax.servlet.http.HttpServletResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 文件导出工具类
 *
 */
public class ExportExcelUtils {

    private static final Logger log = LoggerFactory.getLogger(ExportExcelUtils.class);

    public static final int maxNumber = 1000000;

    /**
     * 文件导出工具类
     *
     * @param fileName     文件名称 excel格式
     * @param title        文件标题       标题以逗号分隔
     * @param lines        文件内容       每行内容以逗号分隔
     * @param maxNumber    可导出记录最大条数
     * @param response     HTTP响应（浏览器访问时使用）
     * @return 文件导出结果
     */
    public static boolean exportFile(String fileName, String title, List<String> lines, int maxNumber, HttpServletResponse response) {
        ExportManager manager = new ExportManager(response);
        List<String> data = lines.size() > maxNumber ? lines.subList(0, maxNumber) : lines;
        response = manager.exportFileByExcel(fileName, title, data);
        if (response == null) {
            return false;
        }
        return true;
    }

    /**
     * 文件导出工具类
     *
     * @param fileName     文件名称 excel格式
     * @param title        文件标题       标题以逗号分隔
     * @param lines        文件内容       每行内容以逗号分隔
     * @param maxNumber    可导出记录最大条数
     * @param filePath     文件保存路径
     * @return 文件导出结果
     */
    public static boolean exportFile(String fileName, String title, List<String> lines, int maxNumber, String filePath) {
        ExportManager manager = new ExportManager(filePath);
        List<String> data = lines.size() > maxNumber ? lines.subList(0, maxNumber) : lines;
        filePath = manager.exportFileByExcel(fileName, title, data, filePath);
        if (filePath == null) {
            return false;
        }
        return true;
    }

}
