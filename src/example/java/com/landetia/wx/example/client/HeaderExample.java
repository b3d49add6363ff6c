package com.landetia.wx.example.client;

import com.google.gwt.core.client.EntryPoint;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.user.client.ui.RootPanel;
import com.landetia.wx.common.client.appeventbus.AppEventBusHolder;
import com.landetia.wx.header.client.WxHeader;
import com.landetia.wx.header.client.status.MessageStatusListener;

/**
 * Does the viewport's part for the header: creates it on the application event bus, initializes
 * it and shows it at the top of the page.
 */
public class HeaderExample implements EntryPoint {

    @Override
    public void onModuleLoad() {
        EventBus eventBus = AppEventBusHolder.getEventBus();
        MessageStatusListener.getInstance(eventBus);
        WxHeader header = new WxHeader(eventBus);
        header.onInitialize();
        RootPanel.get().add(header);
    }
}
