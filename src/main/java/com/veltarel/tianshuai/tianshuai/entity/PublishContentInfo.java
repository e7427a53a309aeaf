/*
 * Mutable model of one content block being edited. The constructor fixes the block type and its
 * HTML; src and onPause are set later and only matter for image and video blocks.
 */
package com.veltarel.tianshuai.tianshuai.entity;

/**
 * One block of a publication: 11 text, 12 image, 13 video, 14 reprint; content is its HTML.
 */
public class PublishContentInfo {

    private int type;
    private String content;
    /**
     * Local path of an image block.
     */
    private String src;
    /**
     * Whether a video block has been paused.
     */
    private boolean onPause;

    /**
     * src starts null and onPause false, so a new block has no local file and is not paused.
     */
    public PublishContentInfo(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() {
        return type;
    }

    /**
     * Changing the type leaves src and onPause as they were.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }

    public boolean isOnPause() {
        return onPause;
    }

    public void setOnPause(boolean onPause) {
        this.onPause = onPause;
    }
}
