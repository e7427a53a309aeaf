/*
 * An empty subclass of BaseBean; it carries only what BaseBean declares.
 */
package com.veltarel.tianshuai.tianshuai.entity;

public class DynamicShieldBean extends BaseBean {

}
