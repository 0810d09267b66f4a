/*
 * Request wrapper for page-number paging: business parameters plus page size and page number,
 * which default to 10 and 1.
 */
package com.ai.bss.infrastructure.protocol;

import com.ai.abc.core.model.AbstractModel;

public class RequestParams<T> extends AbstractModel {

    /**
     * 分页大小  可为空，  默认为10
     */
    private Integer pageSize = 10;

    /**
     * 分页编码  可为空，  默认为1
     */
    private Integer pageNumber = 1;

    /**
     * 业务参数
     */
    private T businessParams;

    public RequestParams(T businessParams) {
        this.businessParams = businessParams;
    }

    /**
     * Overrides both defaults even with null, so passing null for either turns paging off in
     * withPage.
     */
    public RequestParams(Integer pageSize, Integer pageNumber, T businessParams) {
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.businessParams = businessParams;
    }

    /**
     * 是否有分页参数
     *
     * @return
     */
    public boolean withPage() {
        // Example: new RequestParams(params) keeps 10 and 1, so this returns true; a null set
        // through a setter or the three-argument constructor returns false.
        if (this.pageNumber != null && this.pageSize != null) {
            return true;
        }
        return false;
    }

    public RequestParams() {
    }

    public Integer getPageSize() {
        return pageSize;
    }

    public Integer getPageNumber() {
        return pageNumber;
    }

    public T getBusinessParams() {
        return businessParams;
    }

    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNumber(Integer pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setBusinessParams(T businessParams) {
        this.businessParams = businessParams;
    }
}
