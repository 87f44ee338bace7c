/*
 * Process-wide singleton that keeps a list of traffic listeners and a settable enabled flag. It
 * delivers traffic updates to the listeners on the main thread. A call from another thread posts a
 * task that copies the listener list under the manager's lock and then calls each listener. A call
 * already on the main thread calls the listeners at once from the live list. Adding, removing and
 * notifying all synchronize on the manager instance.
 */
package com.ch.ddczj.network;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class NetworkListenerManager {

    /**
     * Created lazily by getInstance using a double-checked lock.
     */
    private static NetworkListenerManager instance;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Only stored and returned here; nothing in this class checks it before notifying.
     */
    private boolean enabled = false;
    private List<NetworkListener> listeners = new ArrayList<>();

    public interface NetworkListener {
        public void onUpdate(long traffic);

        /**
         * Richer update carrying a size value and a flag along with the traffic count.
         */
        public void onUpdate(long traffic, long csize, boolean isCar);
    }

    private NetworkListenerManager() {}

    public static NetworkListenerManager getInstance() {
        if (instance == null) {
            synchronized (NetworkListenerManager.class) {
                if (instance == null) {
                    instance = new NetworkListenerManager();
                }
            }
        }
        return instance;
    }


    public synchronized void addListener(NetworkListener listener) {
        // Null listeners and listeners already in the list, compared by equals, are ignored, so a
        // listener is called at most once per update.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(NetworkListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public synchronized void clearListeners() {
        listeners.clear();
    }

    public synchronized void notifyUpdate(final long traffic, final long csize, final boolean isCar) {
        // Updates from other threads are posted to the main looper, so listeners always run on the
        // main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 将runnable post到主线程执行
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    List<NetworkListener> snapshot;
                    synchronized (NetworkListenerManager.this) {
                        // The copy is made when the task runs, not when it is posted, so a
                        // listener added in between still gets this update.
                        snapshot = new ArrayList<>(listeners);
                    }
                    for (NetworkListener listener : snapshot) {
                        listener.onUpdate(traffic, csize, isCar);
                    }
                }
            });
        } else {
            // On the main thread, listeners run synchronously while the manager's lock is still
            // held.
            for (NetworkListener listener : listeners) {
                listener.onUpdate(traffic, csize, isCar);
            }
        }
    }

    public synchronized void notifyUpdate(final long traffic) {
        // Same dispatch as the three-argument form, for the traffic-only callback.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // 将runnable post到主线程执行
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    List<NetworkListener> snapshot;
                    synchronized (NetworkListenerManager.this) {
                        snapshot = new ArrayList<>(listeners);
                    }
                    for (NetworkListener listener : snapshot) {
                        listener.onUpdate(traffic);
                    }
                }
            });
        } else {
            for (NetworkListener listener : listeners) {
                listener.onUpdate(traffic);
            }
        }
    }
}
