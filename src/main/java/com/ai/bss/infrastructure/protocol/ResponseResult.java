/*
 * Generic service response envelope holding a result code, message, trace ID, total count and
 * payload. Callers get instances from the static sucess and error factories, which take the code
 * from CommonConsts or from the caller, because the field constructors are private. Subclasses
 * instead fill fields through the public setters after the implicit no-arg constructor.
 */
package com.ai.bss.infrastructure.protocol;

import com.ai.abc.core.model.AbstractModel;
import com.ai.bss.infrastructure.constant.CommonConsts;

public class ResponseResult<T> extends AbstractModel {

    /**
     * 结果返回码  0:正常 非0:服务出错代码
     */
    private String resultCode;

    /**
     * 错误描述信息
     */
    private String resultMsg;

    /**
     * trace ID
     */
    private Long traceId;

    /**
     * 总结果条数
     */
    private Long totalResultNumber;

    private T result;

    private ResponseResult(String resultCode, String resultMsg) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    private ResponseResult(String resultCode, String resultMsg, T result) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.result = result;
    }

    private ResponseResult(String resultCode, String resultMsg, Long totalResultNumber, T result) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.totalResultNumber = totalResultNumber;
        this.result = result;
    }

    private ResponseResult(String resultCode, String resultMsg, Long traceId, Long totalResultNumber, T result) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.traceId = traceId;
        this.totalResultNumber = totalResultNumber;
        this.result = result;
    }

    /**
     * Success code and message, with no payload, total or trace ID.
     */
    public static <T> ResponseResult<T> sucess() {
        return new ResponseResult(CommonConsts.RESULT_CODE_SUCCESSFUL, CommonConsts.RESULT_MSG_SUCCESSFUL);
    }

    /**
     * A String argument binds to this overload rather than sucess(T), so a String payload ends up
     * as the message, not the result.
     */
    public static <T> ResponseResult<T> sucess(String resultMsg) {
        return new ResponseResult(CommonConsts.RESULT_CODE_SUCCESSFUL, resultMsg);
    }

    public static <T> ResponseResult<T> sucess(T result) {
        return new ResponseResult(CommonConsts.RESULT_CODE_SUCCESSFUL, CommonConsts.RESULT_MSG_SUCCESSFUL, result);
    }

    /**
     * The primitive total is boxed to Long to fit the four-argument constructor.
     */
    public static <T> ResponseResult<T> sucess(long totalResultNumber, T result) {
        return new ResponseResult(CommonConsts.RESULT_CODE_SUCCESSFUL, CommonConsts.RESULT_MSG_SUCCESSFUL, totalResultNumber, result);
    }

    public static <T> ResponseResult<T> sucess(Long traceId, Long totalResultNumber, T result) {
        return new ResponseResult(CommonConsts.RESULT_CODE_SUCCESSFUL, CommonConsts.RESULT_MSG_SUCCESSFUL, traceId, totalResultNumber, result);
    }

    /**
     * Failure code and default failure message from CommonConsts.
     */
    public static <T> ResponseResult<T> error() {
        return new ResponseResult(CommonConsts.RESULT_CODE_FAILED, CommonConsts.RESULT_MSG_FAILED);
    }

    public static <T> ResponseResult<T> error(String errorMsg) {
        return new ResponseResult(CommonConsts.RESULT_CODE_FAILED, errorMsg);
    }

    /**
     * The caller's code is used as is, so it need not be a failure code.
     */
    public static <T> ResponseResult<T> error(String resultCode, String errorMsg) {
        return new ResponseResult(resultCode, errorMsg);
    }

    public static <T> ResponseResult<T> error(String resultCode, String errorMsg, Long traceId) {
        // Only this error form sets the trace ID. It also records a total of 0 and a null result,
        // while the other error factories leave the total null.
        return new ResponseResult(resultCode, errorMsg, traceId, 0l, null);
    }

    /**
     * Leaves every field null; subclass constructors call it implicitly before using the setters.
     */
    public ResponseResult() {
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public Long getTraceId() {
        return traceId;
    }

    public Long getTotalResultNumber() {
        return totalResultNumber;
    }

    public T getResult() {
        return result;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setTraceId(Long traceId) {
        this.traceId = traceId;
    }

    public void setTotalResultNumber(Long totalResultNumber) {
        this.totalResultNumber = totalResultNumber;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
