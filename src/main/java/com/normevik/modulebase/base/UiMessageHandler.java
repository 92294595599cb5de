package com.normevik.modulebase.base;

import android.os.Message;

/**
 * Receives, on the main thread, each message posted to a binding fragment's mHandler. Declared
 * in Java so that screens may take the message as Message or as Message? alike.
 */
public interface UiMessageHandler {
    void uiHandlerMessage(Message msg);
}
