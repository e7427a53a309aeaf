/*
 * Lets a view receive the presenter that drives it.
 */
package com.veltarel.tianshuai.tianshuai.base;

/**
 * BaseView
 */

public interface BaseView<T extends BasePresenter> {
    void setPresenter(T presenter);
}
