/*
 * Paged response envelope that adds page size and page number to the ResponseResult code, message,
 * total count and payload. The four- and five-argument constructors, and the sucess factories
 * built on them, always set the success code from CommonConsts; only the message can be chosen.
 */
package com.ai.bss.infrastructure.protocol;

import com.ai.bss.infrastructure.constant.CommonConsts;

public class APIResponseResult<T> extends ResponseResult {

    /**
     * 分页大小
     */
    private Long pageSize;

    /**
     * 分页编码
     */
    private Long pageNumber;

    private APIResponseResult(String resultCode, String resultMsg, long totalResultNumber, T result) {
        super.setResultCode(resultCode);
        super.setResultMsg(resultMsg);
        super.setTotalResultNumber(totalResultNumber);
        super.setResult(result);
    }

    /**
     * Sets only paging; code, message, total and result stay null.
     */
    public APIResponseResult(Long pageSize, Long pageNumber) {
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }

    /**
     * The total is a boxed Long and may be null, while page size and number are primitives and so
     * are always set.
     */
    public APIResponseResult(Long totalResultNumber, long pageSize, long pageNumber, T result) {
        super.setResultCode(CommonConsts.RESULT_CODE_SUCCESSFUL);
        super.setResultMsg(CommonConsts.RESULT_MSG_SUCCESSFUL);
        super.setTotalResultNumber(totalResultNumber);
        this.setPageSize(pageSize);
        this.setPageNumber(pageNumber);
        super.setResult(result);
    }

    /**
     * Takes a custom message, but the code is still the success code.
     */
    public APIResponseResult(String returnMsg, Long totalResultNumber, long pageSize, long pageNumber, T result) {
        super.setResultCode(CommonConsts.RESULT_CODE_SUCCESSFUL);
        super.setResultMsg(returnMsg);
        super.setTotalResultNumber(totalResultNumber);
        this.setPageSize(pageSize);
        this.setPageNumber(pageNumber);
        super.setResult(result);
    }

    /**
     * The null first argument resolves to the (Long, long, long, T) constructor, so the result
     * carries the success code with a null total and a null payload.
     */
    public static <T> APIResponseResult<T> sucess(long pageSize, long pageNumber) {
        return new APIResponseResult(null, pageSize, pageNumber, null);
    }

    public static <T> APIResponseResult<T> sucess(Long totalResultNumber, long pageSize, long pageNumber, T result) {
        return new APIResponseResult(totalResultNumber, pageSize, pageNumber, result);
    }

    public static <T> APIResponseResult<T> sucess(String returnMsg, Long totalResultNumber, long pageSize, long pageNumber, T result) {
        return new APIResponseResult(returnMsg, totalResultNumber, pageSize, pageNumber, result);
    }

    public APIResponseResult() {
    }

    public Long getPageSize() {
        return pageSize;
    }

    public Long getPageNumber() {
        return pageNumber;
    }

    public void setPageSize(Long pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNumber(Long pageNumber) {
        this.pageNumber = pageNumber;
    }
}
