/*
 * Declares three loads for the settled screen: count, status and channels.
 */
package com.ch.ddczj.module.settled.presenter;

public interface SettledLoader {

    void loadCount();

    void loadStatus();

    void loadChannels();
}
