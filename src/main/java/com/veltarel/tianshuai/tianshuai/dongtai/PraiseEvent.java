/*
 * Carries one string id, set at construction and read through getId.
 */
package com.veltarel.tianshuai.tianshuai.dongtai;

public class PraiseEvent {
    String id;

    public PraiseEvent(String s){
        id = s;
    }

    public String getId() {
        return id;
    }
}
