/*
 * Callback that MessageManager invokes with each event it delivers.
 */
package com.lorlerex.app.utils.message;

public interface MessageObserver {
    void onEvent(Message message);
}
