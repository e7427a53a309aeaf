package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Fresh news banner reply; no caller reads it.
 */
public class FreshBannerImgBean extends BaseBean {
}
