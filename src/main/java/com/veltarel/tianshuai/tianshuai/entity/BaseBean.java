/*
 * Declares an empty abstract class with no fields, constructors or methods.
 */
package com.veltarel.tianshuai.tianshuai.entity;

public abstract class BaseBean {
}
