/*
 * Mutable settings holder with four nullable fields and fluent setters that each return this, so
 * calls chain as in new ColumnDescriptionParam().setColumnSuffix(s).setDescMaxLength(n).
 */
package com.common.bean;

public class ColumnDescriptionParam {

    private String[] excludeProperties;
    private String columnSuffix;
    /**
     * A boxed Integer stays null until it is set, so unboxing it into an int without a null check
     * throws NullPointerException; typeJson has the same issue.
     */
    private Integer descMaxLength;
    private Boolean typeJson;

    public String[] getExcludeProperties() {
        return excludeProperties;
    }

    /**
     * Stores the caller's array itself, not a copy, so later changes the caller makes to it show
     * through getExcludeProperties.
     */
    public ColumnDescriptionParam setExcludeProperties(String[] excludeProperties) {
        this.excludeProperties = excludeProperties;
        return this;
    }

    public String getColumnSuffix() {
        return columnSuffix;
    }

    public ColumnDescriptionParam setColumnSuffix(String columnSuffix) {
        this.columnSuffix = columnSuffix;
        return this;
    }

    public Integer getDescMaxLength() {
        return descMaxLength;
    }

    public ColumnDescriptionParam setDescMaxLength(Integer descMaxLength) {
        this.descMaxLength = descMaxLength;
        return this;
    }

    public Boolean getTypeJson() {
        return typeJson;
    }

    public ColumnDescriptionParam setTypeJson(Boolean typeJson) {
        this.typeJson = typeJson;
        return this;
    }
}
