package com.landetia.wx.common.client.messages;

import com.google.gwt.event.shared.EventHandler;

/**
 * Receives changes of the message status and action messages.
 */
public interface StatusChangeEventHandler extends EventHandler {

    void onStatusChange(StatusChangeEvent event);

    void onActionChange(StatusChangeEvent event);
}
