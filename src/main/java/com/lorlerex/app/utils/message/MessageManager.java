/*
 * Process-wide event bus that keeps observers in a list. Each notify variant builds a fresh
 * Message per observer and calls onEvent synchronously on the caller's thread, in registration
 * order, while holding the manager's lock. The four notify methods differ only in which Message
 * fields they fill. clear() empties the list and also raises an exit flag that nothing here
 * lowers, so after it no later notification reaches anyone, not even newly registered observers.
 */
package com.lorlerex.app.utils.message;

import android.os.Bundle;

import com.lorlerex.app.utils.Logger;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public class MessageManager {
    private static final String TAG = "MessageManager";
    private ArrayList<MessageObserver> mMessageObservers = new ArrayList<>();
    /**
     * One-way switch set by clear(); every notify loop checks it before each delivery.
     */
    private AtomicBoolean mIsExit = new AtomicBoolean(false);

    public static MessageManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public synchronized void clear() {
        mIsExit.set(true);
        mMessageObservers.clear();
    }

    /**
     * In every notify variant, null entries in the list are skipped rather than delivered to.
     */
    public synchronized void notify(int type) {
        Logger.d("notify,type=[%s]", type);
        for (MessageObserver observer : mMessageObservers) {
            if (observer == null || mIsExit.get()) {
                continue;
            }
            observer.onEvent(new Message(type));
        }
    }

    public synchronized void notifyMsg(int type, String msg) {
        Logger.d("notifyMsg,type=[%s],msg=[%s]", type, msg);
        for (MessageObserver observer : mMessageObservers) {
            if (observer == null || mIsExit.get()) {
                continue;
            }
            observer.onEvent(new Message(type, msg));
        }
    }

    public synchronized void notifyWhat(int type, Bundle what) {
        Logger.d("notifyWhat,type=[%s]", type);
        for (MessageObserver observer : mMessageObservers) {
            if (observer == null || mIsExit.get()) {
                continue;
            }
            observer.onEvent(new Message(type, what));
        }
    }

    public synchronized void notifyWhatMsg(int type, String msg, Bundle what) {
        Logger.d("notifyWhatMsg,type=[%s],msg=[%s]", type, msg);
        for (MessageObserver observer : mMessageObservers) {
            if (observer == null || mIsExit.get()) {
                continue;
            }
            observer.onEvent(new Message(type, msg, what));
        }
    }

    /**
     * Does not check for duplicates, so an observer added twice gets each event twice.
     */
    public synchronized void registerObserver(MessageObserver observer) {
        mMessageObservers.add(observer);
    }


    /**
     * With unRepeatable true, the observer is added only if the list holds no entry equal to it.
     */
    public synchronized void registerObserver(MessageObserver messageObserver,
                                              boolean unRepeatable) {
        if (unRepeatable && !mMessageObservers.contains(messageObserver)) {
            mMessageObservers.add(messageObserver);
        }
    }

    /**
     * ArrayList.remove drops only the first equal entry, so an observer registered twice stays
     * subscribed once.
     */
    public synchronized void unRegisterObserver(MessageObserver observer) {
        mMessageObservers.remove(observer);
    }

    private MessageManager() {
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM runs that
     * initialization once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final MessageManager INSTANCE = new MessageManager();
    }
}
