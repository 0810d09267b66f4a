/*
 * Wraps each method annotated with EnableExportException. When bss.export.exception.enable is true
 * (default false), an Exception from the method is logged, a CSV file goes to the current HTTP
 * response, and a success ResponseResult replaces the method's result. The file's column list and
 * base file name are looked up by the method's simple name in two static maps. Those maps are
 * filled before each intercepted call.
 */
package com.ai.bss.infrastructure.aspect;

import com.ai.bss.infrastructure.constant.CommonConsts;
import com.ai.bss.infrastructure.protocol.ResponseResult;
import com.ai.bss.infrastructure.util.ExportCsvUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import javax.servlet.http.HttpServletResponse;

import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Configuration;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

@Component
@Configuration
@Aspect
public class EnableExportAspect {
    private static final Logger log = LoggerFactory.getLogger(EnableExportAspect.class);

    /**
     * 读取properties参数文件配置，是否开启导出异常处理，开启后异常捕获时导出csv文件并返回成功
     */
    @Value("${bss.export.exception.enable:false}")
    public Boolean bssExportExceptionEnable;

    /**
     * Keyed by the intercepted method's simple name, each value is the comma-separated CSV column
     * list for that export; being static, it is shared by every instance of the aspect.
     */
    private static HashMap<String, String> columnNameMap = null;
    /**
     * Same keys as columnNameMap; each value is the base name placed at the start of the exported
     * file name.
     */
    private static HashMap<String, String> fileNameMap = null;

    @Around("@annotation(com.ai.bss.infrastructure.annotations.EnableExportException)")
    public Object aroundServicePoint(ProceedingJoinPoint proceedingJoinPoint) throws Throwable {
        Object result = null;

        // Both maps are refilled on every call, but put replaces the same keys with the same
        // values, so their contents stay fixed. They must be filled before the catch block reads
        // them.
        getFileName();
        getCsvColumn();

        // Unboxes the injected Boolean; when false the call goes straight to proceed with no
        // handling.
        if (bssExportExceptionEnable) {
            try {
                result = proceedingJoinPoint.proceed();
            } catch (Exception e) {
                // 获取调用的方法名称
                String funName = proceedingJoinPoint.getSignature().getName();
                // Only the message is logged, not the stack trace. The lookups below use this
                // simple name, so overloads and same-named methods in other classes share one
                // entry.
                log.error(funName + " error: " + e.getMessage());

                //获取方法名对应的csv字段名
                String title = columnNameMap.get(funName);

                //获取方法名对应的csv文件名
                String sname = fileNameMap.get(funName);
                // Example: for exportBalance the name is its fileNameMap entry, the fixed suffix,
                // an underscore, the current time in CommonConsts.DATE_FORMAT_YYYYMMDD_HHMMSS,
                // then .csv. A method name missing from the maps gives a null title and the text
                // "null" in place of the base name.
                String date = new SimpleDateFormat(CommonConsts.DATE_FORMAT_YYYYMMDD_HHMMSS).format(new Date());
                StringBuilder fileName = new StringBuilder();
                fileName.append(sname).append("导出结果").append("_").append(date).append(".csv");

                // Needs a request bound to the current thread; outside one, getRequestAttributes
                // returns null and the response cannot be obtained.
                HttpServletResponse response = ((ServletRequestAttributes) RequestContextHolder.getRequestAttributes()).getResponse();
                // Passes null as the data argument and ExportCsvUtils.maxNumber as the limit; the
                // boolean outcome is used only for logging.
                boolean flag = ExportCsvUtils.exportFile(fileName.toString(), title, null, ExportCsvUtils.maxNumber, response);
                if (!flag) {
                    log.error(CommonConsts.RESULT_MSG_CREATE_CSV_FAILED);
                }
                // Success is returned whether or not the CSV was written, so callers do not see
                // the Exception.
                result = ResponseResult.sucess();
            }
        } else {
            // With handling switched off, any exception from the method propagates unchanged.
            result = proceedingJoinPoint.proceed();
        }
        return result;
    }

    /**
     * Creates columnNameMap on first use, then writes one column list per export method name.
     */
    private static void getCsvColumn() {
        if (null == columnNameMap) {
            columnNameMap = new HashMap<>();
        }
        columnNameMap.put("exportSubscriberStatus", "EC客户ID,EC客户名称,ICCID,MSISDN,IMSI,卡状态,同步时间");
        columnNameMap.put("exportProduce", "EC客户ID,EC客户名称,ICCID,MSISDN,IMSI,套餐ID,套餐名称,套餐详情,同步时间");
        columnNameMap.put("exportGprsAndSmsInfo", "EC客户ID,EC客户名称,ICCID,MSISDN,IMSI,时间段,业务使用量,同步时间");
        columnNameMap.put("exportBalance", "EC客户ID,EC客户名称,ICCID,MSISDN,IMSI,本月消费,账户余额,同步时间");
        columnNameMap.put("exportCardPosition", "EC客户ID,EC客户名称,ICCID,MSISDN,IMSI,经度,纬度");

        columnNameMap.put("downloadCommunicationCardStatus", "EC客户ID,EC客户名称,ICCID,MSISDN,IMSI,APN状态,通信状态,同步时间");
        columnNameMap.put("downloadOnAndOffRealSingle", "EC客户ID,EC客户名称,ICCID,MSISDN,IMSI,卡开关机状态");
        columnNameMap.put("downloadGprsOpenStatus", "EC客户ID,EC客户名称,ICCID,MSISDN,IMSI,IP地址,RAT,GPRS会话状态,同步时间");
        columnNameMap.put("exportCardAllInfo", "EC客户ID,EC客户名称,ICCID,MSISDN,IMSI,卡状态,卡开关机状态,RAT,GPRS会话状态,IP地址,经度,纬度,本月消费,账户余额,语音通信状态,短信通信状态,GPRS流量通信状态,APN通信状态,APN状态详情,流量总量,流量使用量,语音总量,语音使用量,短信总量,短信使用量,套餐名称,套餐详情");

        columnNameMap.put("downloadTerminalAllInfo", "设备ID,设备名称,所属EC客户,MSISDN,所属产品,生命周期,设备状态");
        columnNameMap.put("downloadTerminalDetails", "设备ID,设备名称,所属EC客户,MSISDN,所属产品,生命周期,设备状态,激活时间");
        columnNameMap.put("downloadTerminalCommandInfo", "指令ID,设备ID,设备名称,所属EC客户,所属产品,指令内容,指令,指令下发时间,执行结果");
        columnNameMap.put("downloadBindingCardAndTerminalAllInfo", "EC客户名称,设备ID,设备名称,ICCID,MSISDN,IMSI,创建时间");
        columnNameMap.put("exportTerminalProductList", "产品ID,产品名称,产品型号,产品密钥,通讯协议,设备数,添加时间");
        columnNameMap.put("downloadTerminalEventInfo", "消息时间,消息类型,事件,消息ID,消息内容");
    }

    /**
     * Creates fileNameMap on first use, then writes one base file name per export method name,
     * matching the keys of columnNameMap.
     */
    private static void getFileName() {

        if (null == fileNameMap) {
            fileNameMap = new HashMap<>();
        }
        fileNameMap.put("exportSubscriberStatus", "卡状态查询");
        fileNameMap.put("exportProduce", "套餐资费查询");
        fileNameMap.put("exportGprsAndSmsInfo", "业务使用量查询");
        fileNameMap.put("exportBalance", "账单余额查询");
        fileNameMap.put("exportCardPosition", "卡位置查询");

        fileNameMap.put("downloadCommunicationCardStatus", "通信状态管理");
        fileNameMap.put("downloadOnAndOffRealSingle", "开关机查询");
        fileNameMap.put("downloadGprsOpenStatus", "GPRS会话查询");
        fileNameMap.put("exportCardAllInfo", "卡综合查询");

        fileNameMap.put("downloadTerminalAllInfo", "设备生命周期管理");
        fileNameMap.put("downloadTerminalDetails", "设备综合信息查询");
        fileNameMap.put("downloadTerminalCommandInfo", "设备指令跟踪");
        fileNameMap.put("downloadBindingCardAndTerminalAllInfo", "卡设备关联管理");
        fileNameMap.put("exportTerminalProductList", "物联网产品管理");
        fileNameMap.put("downloadTerminalEventInfo", "设备事件跟踪");

    }
}
