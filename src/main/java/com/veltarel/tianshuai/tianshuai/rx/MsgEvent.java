/*
 * Carries one event: a type string naming it, an optional payload of any type and a position. The
 * constructors set the fields, and no code here changes them afterwards.
 */
package com.veltarel.tianshuai.tianshuai.rx;

/**
 *Rxbus消息事件
 */
public class MsgEvent<T> {

    /**
     * 事件类型
     */
    private String type;
    /**
     * 传递的数据
     */
    private T data;
    /**
     * 所在位置
     */
    private int position;

    /**
     * An event built with only a type keeps data null and position 0.
     */
    public MsgEvent(String type) {
        this.type = type;
    }

    public MsgEvent(String type, T data) {
        this.type = type;
        this.data = data;
    }

    public MsgEvent(String type, T data, int position) {
        this.type = type;
        this.data = data;
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public T getData() {
        return data;
    }

    public int getPosition() {
        return position;
    }

}
