// Stand-in for the Hyphenate IM SDK: IM options (the app passes none).
package com.hyphenate.chat;

public class EMOptions {
}
