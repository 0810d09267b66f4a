/*
 * Holds a single page size, which starts at 0 until set.
 */
package com.ai.bss.infrastructure.protocol;

public class PageInfo {

	private int pageSize;

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
}
