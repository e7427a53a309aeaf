/*
 * Holds a user id, a tid and a cover image File for a video upload; each field stays null until
 * its setter is called.
 */
package com.veltarel.tianshuai.tianshuai.interest.entity;

import java.io.File;

/**
 * What a video upload carries besides the text fields.
 */
public class InterestVideoPublishBean {

    private String uid;
    private String tid;
    private File coverFile;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public File getCoverFile() {
        return coverFile;
    }

    public void setCoverFile(File coverFile) {
        this.coverFile = coverFile;
    }
}
