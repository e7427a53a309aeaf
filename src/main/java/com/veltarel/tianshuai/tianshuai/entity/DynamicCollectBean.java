/*
 * Declares a subclass of BaseBean that adds no fields or methods.
 */
package com.veltarel.tianshuai.tianshuai.entity;

public class DynamicCollectBean extends BaseBean {

}
