// Stand-in for the Hyphenate IM SDK: the body of a message (only text bodies exist here).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
