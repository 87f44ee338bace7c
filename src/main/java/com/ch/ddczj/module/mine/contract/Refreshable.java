/*
 * One-method contract for anything that can reload its content when asked.
 */
package com.ch.ddczj.module.mine.contract;

public interface Refreshable {
    void refresh();
}
