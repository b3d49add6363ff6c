/*
 * Header button that sends the browser to the relative path "login", which is resolved against the
 * current page's URL.
 */
package com.landetia.wx.header.client;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.user.client.Window;

public final class LoginHeaderButton extends HeaderButton {

    public LoginHeaderButton() {
        super(RESOURCES.logInIcon(), MESSAGES.login(), MESSAGES.login());
        setIdAttribute("LoginHeaderButton");
    }

    @Override
    protected void handleOnClick(ClickEvent event) {
        Window.Location.assign("login");
    }
}
