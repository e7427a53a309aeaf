package com.hyphenate.chat;

/**
 * Stand-in for the chat SDK's message body base class; the local chat only carries text bodies.
 */
public abstract class EMMessageBody {
}
