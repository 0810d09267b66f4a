/*
 * Response envelope for row-key paged queries that extends ResponseResult with the row key handed
 * back alongside a page of results.
 */
package com.ai.bss.infrastructure.protocol;

import com.ai.bss.infrastructure.constant.CommonConsts;

public class HbaseResponseResult<T> extends ResponseResult {

    private String rowKey;

    /**
     * Fills fields through the parent's setters, since ResponseResult's field constructors are
     * private.
     */
    private HbaseResponseResult(String resultCode, String resultMsg, long totalResultNumber, String rowKey, T result) {
        super.setResultCode(resultCode);
        super.setResultMsg(resultMsg);
        super.setTotalResultNumber(totalResultNumber);
        this.rowKey = rowKey;
        super.setResult(result);
    }

    public static <T> HbaseResponseResult<T> sucess(long totalResultNumber, String rowKey, T result) {
        // Always uses the success code and message, and traceId is left null.
        return new HbaseResponseResult(CommonConsts.RESULT_CODE_SUCCESSFUL, CommonConsts.RESULT_MSG_SUCCESSFUL, totalResultNumber, rowKey, result);
    }

    public HbaseResponseResult() {
    }

    public String getRowKey() {
        return rowKey;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }
}
