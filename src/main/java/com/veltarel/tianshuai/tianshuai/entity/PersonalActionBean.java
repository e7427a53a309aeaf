/*
 * Declares an empty concrete class with no fields, constructors or methods.
 */
package com.veltarel.tianshuai.tianshuai.entity;

public class PersonalActionBean {
}
