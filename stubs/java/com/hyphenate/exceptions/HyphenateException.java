// Stand-in for the chat SDK's checked exception, thrown by the local chat for an unknown group or
// when nobody is logged in.
package com.hyphenate.exceptions;

/**
 * This stub carries only a message; the SDK's exception also has an error code.
 */
public class HyphenateException extends Exception {

    public HyphenateException(String message) {
        super(message);
    }
}
