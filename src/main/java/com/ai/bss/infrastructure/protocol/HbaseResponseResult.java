package com.ai.bss.infrastructure.protocol;

public class HbaseResponseResult<T> extends ResponseResult {

    private String rowKey;

    private HbaseResponseResult(String resultCode, String resultMsg, long totalResuleNumber, String rowKey, T result) {
        super.setResultCode(resultCode);
        super.setResultMsg(resultMsg);
        super.setTotalResultNumber(totalResuleNumber);
        this.rowKey = rowKey;
        super.setResult(result);
    }

    public static <T> HbaseResponseResult<T> sucess(long totalResuleNumber, String rowKey, T result) {
        return new HbaseResponseResult("0", "成功", totalResuleNumber, rowKey, result);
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
