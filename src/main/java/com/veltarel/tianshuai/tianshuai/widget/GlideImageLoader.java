package com.veltarel.tianshuai.tianshuai.widget;

import com.tianshuai.gallerypic.inter.ImageLoader;

/**
 * 图片选择器的加载器。选择器用系统的选图界面显示图片，不调用它
 */
public class GlideImageLoader implements ImageLoader {
}
