// Stand-in for the chat SDK's message body base class; the local chat only carries text bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
