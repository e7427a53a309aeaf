/*
 * Callbacks for a request's progress, its result of type T, or its failure.
 */
package com.veltarel.tianshuai.tianshuai.base;

public interface BaseViewImpl<T> {
    void showProgress();
    void hideProgress();
    void onRequestSuccess(T result);
    void onRequestFailed(Throwable t);
}
