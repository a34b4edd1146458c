/*
 * Stores page position and record counts as four ints that are set one by one and never derived
 * from each other.
 */
package com.evvovio.appplatform.common.bean;

import java.io.Serializable;

/**
 * 分页类
 */
public class PageInfo implements Serializable {
    private int currentPage;
    private int pageRecords;
    /**
     * totalPages is not computed. With totalRecords 25 and pageRecords 10, it stays 0 until
     * setTotalPages(3) is called.
     */
    private int totalPages;
    private int totalRecords;

    public int getCurrentPage() {
        return currentPage;
    }
    public int getPageRecords() {
        return pageRecords;
    }
    public int getTotalPages() {
        return totalPages;
    }
    public int getTotalRecords() {
        return totalRecords;
    }
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	public void setPageRecords(int pageRecords) {
		this.pageRecords = pageRecords;
	}
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
	public void setTotalRecords(int totalRecords) {
		this.totalRecords = totalRecords;
	}
    
}
