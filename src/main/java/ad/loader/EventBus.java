/*
 * Keeps a process-wide list of named callbacks and invokes them synchronously by exact name, by
 * name prefix, or after a one-second delay on a Handler. Registration, dispatch and removal are
 * synchronized on the bus object, and delayed work runs on the Looper of the thread that scheduled
 * it.
 */
package ad.loader;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class EventBus {
    public List<Listener> listeners;
    public EventHandler handler;

    public static final EventBus instance = new EventBus();

    public EventBus() {
        listeners = Collections.synchronizedList(new ArrayList<>());
    }

    public static EventBus getInstance() {
        return instance;
    }

    public synchronized void register(String eventName, EventCallback callback) {
        // Null or empty names and null callbacks are silently ignored; duplicates are kept, so one
        // name can fire the same callback twice.
        if (eventName != null && !eventName.equals("") && callback != null) {
            Listener l = new Listener(eventName, callback);
            listeners.add(l);
        }
    }

    public void dispatchDelayed(final String eventName, final String data) {
        // new Handler() binds to the calling thread's Looper, so the caller needs one; dispatch
        // runs there 1000 ms later.
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                dispatch(eventName, data);
            }
        }, 1000);
    }

    public synchronized void dispatchBackground() {
        for (Listener l : listeners) {
            // Matches by prefix, so every name starting with this constant fires, with null data.
            if (l.getEventName().startsWith("NOTIFICATION_QFQ_IN_BACKGROUND")) {
                l.getCallback().onEvent(null);
            }
        }
    }

    public synchronized void dispatch(String eventName, String data) {
        // Iterating a copy lets callbacks register or unregister during dispatch without a
        // ConcurrentModificationException.
        for (Listener l : new ArrayList<>(listeners)) {
            if (l.getEventName().equals(eventName)) {
                l.getCallback().onEvent(data);
                // Every listener registered under this name receives the event.
            }
        }
    }

    public synchronized void removeDelayed(final String eventName) {
        // Created once and reused, tying all delayed removals to the first caller's Looper.
        if (handler == null) {
            handler = new EventHandler();
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                unregister(eventName);
            }
        }, 1000);
    }

    public synchronized void unregister(String eventName) {
        // Removes every listener with that exact name, clearing duplicates too.
        Iterator<Listener> iterator = listeners.iterator();
        while (iterator.hasNext()) {
            Listener l = iterator.next();
            if (l.getEventName().equals(eventName)) {
                iterator.remove();
            }
        }
    }

    public class Listener {
        public String eventName;
        public EventCallback callback;

        public Listener(String eventName, EventCallback cb) {
            this.eventName = eventName;
            this.callback = cb;
        }

        public String getEventName() {
            return eventName;
        }

        public EventCallback getCallback() {
            return callback;
        }
    }

    public static class EventHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    }

    public interface EventCallback {
        void onEvent(String data);
    }
}
