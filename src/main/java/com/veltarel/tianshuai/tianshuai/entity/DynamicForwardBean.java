/*
 * Declares no fields of its own, so an instance holds only what BaseBean declares.
 */
package com.veltarel.tianshuai.tianshuai.entity;

public class DynamicForwardBean extends BaseBean {

}
