/*
 * Holds one ImClientManager, created when the class loads, and hands it out typed as ImManager, so
 * callers depend only on that type.
 */
package com.ch.ddczj.utils.app;

import com.ch.ddczj.module.message.presenter.ImClientManager;
import com.ch.ddczj.module.message.presenter.ImManager;

/**
 * 即时通讯入口: 全局唯一的ImClientManager
 */
public class MessageManager {

    private static final ImManager instance = new ImClientManager();

    private MessageManager() {
    }

    public static ImManager getInstance() {
        return instance;
    }
}
