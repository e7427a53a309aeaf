package com.veltarel.tianshuai.tianshuai.dongtai.view;

/**
 * View contract called once a dynamic is ready to be shown as forwarded.
 */
public interface DynamicForwardViewImpl {
    public void showForwardDynamic();
}
