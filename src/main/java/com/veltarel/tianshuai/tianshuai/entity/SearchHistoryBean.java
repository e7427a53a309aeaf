/*
 * Holds a single private title string, with no accessors or constructors.
 */
package com.veltarel.tianshuai.tianshuai.entity;

public class SearchHistoryBean {

    private String title;

}
