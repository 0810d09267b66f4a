/*
 * Request wrapper for row-key paged queries: business parameters plus an optional start row key
 * and page size, with withPage telling whether both paging values are present.
 */
package com.ai.bss.infrastructure.protocol;

import com.ai.abc.core.model.AbstractModel;

public class HbaseRequestParams<T> extends AbstractModel {

    /**
     * 查询开始行键  可为空
     */
    private String rowKey;

    /**
     * 查询数据条数  可为空
     */
    private Integer pageSize;

    /**
     * 业务参数
     */
    private T businessParams;

    public HbaseRequestParams(T businessParams) {
        this.businessParams = businessParams;
    }

    public HbaseRequestParams(String rowKey, Integer pageSize, T businessParams) {
        this.rowKey = rowKey;
        this.pageSize = pageSize;
        this.businessParams = businessParams;
    }

    /**
     * 是否有分页参数
     *
     * @return
     */
    public boolean withPage() {
        // Paging needs both values, so if either is null the request counts as unpaged. There are
        // no defaults, so the one-argument constructor always yields an unpaged request.
        if (this.rowKey != null && this.pageSize != null) {
            return true;
        }
        return false;
    }

    public HbaseRequestParams() {
    }

    public String getRowKey() {
        return rowKey;
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public T getBusinessParams() {
        return businessParams;
    }

    public void setRowKey(String rowKey) {
        this.rowKey = rowKey;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setBusinessParams(T businessParams) {
        this.businessParams = businessParams;
    }
}
