package com.ai.bss.infrastructure.protocol;

public class APIResponseResult<T> extends ResponseResult {

    /**
     * 分页大小
     */
    private Long pageSize;

    /**
     * 分页编码
     */
    private Long pageNumber;

    private APIResponseResult(String resultCode, String resultMsg, long totalResuleNumber, T result) {
        super.setResultCode(resultCode);
        super.setResultMsg(resultMsg);
        super.setTotalResultNumber(totalResuleNumber);
        super.setResult(result);
    }

    public APIResponseResult(Long pageSize, Long pageNumber) {
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
    }

    public APIResponseResult(Long totalResuleNumber, long pageSize, long pageNumber, T result) {
        super.setResultCode("0");
        super.setResultMsg("成功");
        super.setTotalResultNumber(totalResuleNumber);
        this.setPageSize(pageSize);
        this.setPageNumber(pageNumber);
        super.setResult(result);
    }

    public APIResponseResult(String returnMsg, Long totalResuleNumber, long pageSize, long pageNumber, T result) {
        super.setResultCode("0");
        super.setResultMsg(returnMsg);
        super.setTotalResultNumber(totalResuleNumber);
        this.setPageSize(pageSize);
        this.setPageNumber(pageNumber);
        super.setResult(result);
    }

    public static <T> APIResponseResult<T> sucess(long pageSize, long pageNumber) {
        return new APIResponseResult(null, pageSize, pageNumber, null);
    }

    public static <T> APIResponseResult<T> sucess(Long totalResuleNumber, long pageSize, long pageNumber, T result) {
        return new APIResponseResult(totalResuleNumber, pageSize, pageNumber, result);
    }

    public static <T> APIResponseResult<T> sucess(String returnMsg, Long totalResuleNumber, long pageSize, long pageNumber, T result) {
        return new APIResponseResult(returnMsg, totalResuleNumber, pageSize, pageNumber, result);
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
