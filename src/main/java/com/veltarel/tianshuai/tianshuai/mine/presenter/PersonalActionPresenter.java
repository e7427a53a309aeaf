/*
 * Adds nothing to BasePresenter; it has no requests, callbacks, view or model.
 */
package com.veltarel.tianshuai.tianshuai.mine.presenter;

import com.veltarel.tianshuai.tianshuai.base.BasePresenter;

public class PersonalActionPresenter extends BasePresenter {
}
