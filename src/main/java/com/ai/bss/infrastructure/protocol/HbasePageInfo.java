/*
 * PageInfo variant for row-key paging that carries the row key to continue from beside the page
 * size.
 */
package com.ai.bss.infrastructure.protocol;

public class HbasePageInfo extends PageInfo{
	
	private String rowKey;
	
	public HbasePageInfo(int pageSize, String rowKey){
		super.setPageSize(pageSize);
		this.rowKey = rowKey;
	}

	public HbasePageInfo(){
		
	}
	
	public String getRowKey() {
		return rowKey;
	}

	public void setRowKey(String rowKey) {
		this.rowKey = rowKey;
	}


}
