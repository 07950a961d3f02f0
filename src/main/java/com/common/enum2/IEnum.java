package com.common.enum2;

/**
 * path: IEnum<br>
 */
public interface IEnum {

    /**
     * 获取编码.
     *
     * @return 编码
     */
    public String getCode();

    /**
     * 获取显示名称.
     *
     * @return 显示名称
     */
    public String getDisplayName();

}
