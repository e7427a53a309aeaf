/*
 * Declares an empty class with no fields or methods.
 */
package com.veltarel.tianshuai.tianshuai.message.presenter;

public class MessagePresenter {

}
