/*
 * An empty class with no fields or methods; only its type carries meaning.
 */
package com.common.bean;

public class Cat {
}
