package com.landetia.wx.viewport.client;

import com.google.gwt.user.client.Window;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.PopupPanel;

/**
 * The application's one wait popup: modal, centred, shown while code or data loads. Whoever shows
 * it hides it when the wait is over.
 */
public final class WaitPopupPanel extends PopupPanel {

    private static WaitPopupPanel instance;

    private WaitPopupPanel() {
        super(false, true);
        setGlassEnabled(true);
        setWidget(new Label("Please wait..."));
    }

    public static WaitPopupPanel get() {
        if (instance == null) {
            instance = new WaitPopupPanel();
        }
        return instance;
    }

    /**
     * Shows the popup in the middle of the visible part of the page.
     */
    @Override
    public void show() {
        super.show();
        setPopupPosition(Window.getScrollLeft() + (Window.getClientWidth() - getOffsetWidth()) / 2,
                Window.getScrollTop() + (Window.getClientHeight() - getOffsetHeight()) / 2);
    }
}
