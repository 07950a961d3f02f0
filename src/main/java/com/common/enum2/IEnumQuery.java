/*
 * Contract for looking up an object by an integer index.
 */
package com.common.enum2;

/**
 * path: IEnumQuery<br>
 *
 */
public interface IEnumQuery {

    public Object query(int index);

}
