package com.landetia.wx.common.client.messages;

import com.google.gwt.event.shared.EventHandler;
import com.google.gwt.event.shared.GwtEvent;

/**
 * Fired on the application event bus when the alert icon in the header is clicked, so that the
 * alert dialog can open.
 */
public class HeaderAlertIconClickEvent extends GwtEvent<HeaderAlertIconClickEvent.Handler> {

    public static final Type<Handler> TYPE = new Type<Handler>();

    public interface Handler extends EventHandler {
        void onHeaderAlertIconClick(HeaderAlertIconClickEvent event);
    }

    @Override
    public Type<Handler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(Handler handler) {
        handler.onHeaderAlertIconClick(this);
    }
}
