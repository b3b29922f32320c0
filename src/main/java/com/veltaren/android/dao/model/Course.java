/*
 * A course record used both for server answers and for the local table. isMyCourse and sortOrder
 * are local values: GetCourse copies the saved ones over a freshly fetched course before saving
 * it. A course never given a sort order has 0.
 */
package com.veltaren.android.dao.model;

public class Course {

    private Long id;

    private String title;

    private int sortOrder;

    private boolean isMyCourse;

    /**
     * Null when there is no local price; CourseModel keeps that null through save and query
     * instead of storing zero.
     */
    private Long localPriceAmountMicros;

    private String localPriceCurrencyCode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public boolean isMyCourse() {
        return isMyCourse;
    }

    public void setIsMyCourse(boolean isMyCourse) {
        this.isMyCourse = isMyCourse;
    }

    public Long getLocalPriceAmountMicros() {
        return localPriceAmountMicros;
    }

    public void setLocalPriceAmountMicros(Long localPriceAmountMicros) {
        this.localPriceAmountMicros = localPriceAmountMicros;
    }

    public String getLocalPriceCurrencyCode() {
        return localPriceCurrencyCode;
    }

    public void setLocalPriceCurrencyCode(String localPriceCurrencyCode) {
        this.localPriceCurrencyCode = localPriceCurrencyCode;
    }
}
