/*
 * Holds three values that Gson maps from the JSON keys f_id, app_image and fink, each exposed
 * through a plain getter and setter with no checks.
 */
package com.veltarel.tianshuai.tianshuai.entity;

import com.google.gson.annotations.SerializedName;

public class PicBean {

    /**
     * Typed as Object, so Gson stores whatever JSON type arrives here, for example a number as a
     * Double.
     */
    @SerializedName(value = "f_id")
    private Object fId;

    @SerializedName(value = "app_image")
    private String appImage;

    @SerializedName(value = "fink")
    private String fink;

    public Object getFId() {
        return fId;
    }

    public void setFId(Object fId) {
        this.fId = fId;
    }

    public String getAppImage() {
        return appImage;
    }

    public void setAppImage(String appImage) {
        this.appImage = appImage;
    }

    public String getFink() {
        return fink;
    }

    public void setFink(String fink) {
        this.fink = fink;
    }
}
