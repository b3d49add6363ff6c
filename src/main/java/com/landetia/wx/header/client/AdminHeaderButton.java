/*
 * Implements a header button that switches between entering and leaving admin mode. While
 * showAdmin is true, a click shows the shared wait popup, starts the supplied callback through
 * GWT.runAsync, and flips the flag. Once the flag is false, either after that click or after
 * styleForExitAdmin, a click reloads the page from the current URL with LOCATION_ADMIN passed to
 * StringUtils.removeQueryParamFromUrl.
 */
package com.landetia.wx.header.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.RunAsyncCallback;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.Window;
import com.landetia.wx.common.client.util.StringUtils;
import com.landetia.wx.viewport.client.WaitPopupPanel;

public class AdminHeaderButton extends HeaderButton{
    public static final String LOCATION_ADMIN = "location=admin";
    private RunAsyncCallback runAsyncCallback;
    /**
     * True means the next click loads admin mode, and false means the next click leaves it.
     */
    boolean showAdmin = true;

    public AdminHeaderButton(RunAsyncCallback ac){
        super(RESOURCES.admin(), MESSAGES.admin(), MESSAGES.admin());
        setIdAttribute("AdminHeaderButton");
        this.runAsyncCallback = ac;
    }

    @Override
    protected void updateImage(ImageResource imageResource) {
        // Unlike the base version this does not check for null, so the image must already exist.
        // It is created on the button's first attach.
        this.imageResource = imageResource;
        image.setResource(imageResource);
    }

    @Override
    protected void updateText(String text) {
        this.text = text;
        buttonText.setText(text);
    }

    @Override
    protected void handleOnClick(ClickEvent event) {
        if(showAdmin){
            WaitPopupPanel.get().show();
            GWT.runAsync(runAsyncCallback);
            // Flipping the flag makes a second click take the exit branch instead of requesting
            // the callback again.
            showAdmin = !showAdmin;
        } else{
            Window.Location.assign(StringUtils.removeQueryParamFromUrl(Window.Location.getHref(), LOCATION_ADMIN));
        }
    }

    /**
     * This uses the overrides above, so call it only after the button has been attached.
     */
    public void styleForExitAdmin() {
        showAdmin = false;
        updateImage(RESOURCES.exitAdmin());
        updateText(MESSAGES.exitAdmin());
    }
}
