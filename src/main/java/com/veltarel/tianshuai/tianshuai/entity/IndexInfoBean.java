/*
 * Holds a home item's type, written through setType; nothing here reads it back.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Type of a home item: 1 active, 2 fresh, 3 video.
 */
public class IndexInfoBean {

    private int type;

    public void setType(int type) {
        this.type = type;
    }
}
