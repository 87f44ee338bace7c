// Stand-in for the Hyphenate IM SDK: listener for the IM connection (206 logged in elsewhere, 207 user removed).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
