/*
 * Header button that navigates the browser to the relative path "logout", resolved against the URL
 * of the current page.
 */
package com.landetia.wx.header.client;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.user.client.Window;

public final class LogoutHeaderButton extends HeaderButton {

    public LogoutHeaderButton() {
        super(RESOURCES.logOutIcon(), MESSAGES.logout(), MESSAGES.logout());
        setIdAttribute("LogoutHeaderButton");
    }

    @Override
    protected void handleOnClick(ClickEvent event) {
        Window.Location.assign("logout");
    }
}
