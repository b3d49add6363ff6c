package com.landetia.wx.common.client.appeventbus;

import com.google.gwt.event.shared.EventBus;
import com.google.gwt.event.shared.SimpleEventBus;

/**
 * Holds the one application-wide event bus, made on first use.
 */
public final class AppEventBusHolder {

    private static EventBus eventBus;

    private AppEventBusHolder() {
    }

    public static EventBus getEventBus() {
        if (eventBus == null) {
            eventBus = new SimpleEventBus();
        }
        return eventBus;
    }
}
