package com.veltarel.tianshuai.tianshuai.dongtai.view;

/**
 * View contract called once a dynamic is ready to be shown as forwarded, or with the message of a
 * failed forward.
 */
public interface DynamicForwardViewImpl {
    public void showForwardDynamic();
    public void showError(String msg);
}
