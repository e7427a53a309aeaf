package com.hyphenate.exceptions;

/**
 * Stand-in for the chat SDK's checked exception, thrown by the local chat for an unknown group or
 * when nobody is logged in.
 */
public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
