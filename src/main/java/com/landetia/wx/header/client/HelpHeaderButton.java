/*
 * Header button that opens a help URL in a new browser window. The URL can be given at
 * construction or set later, and a click does nothing while it is null or empty.
 */
package com.landetia.wx.header.client;

import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.user.client.Window;

public class HelpHeaderButton extends HeaderButton {
    
    protected HandlerRegistration handlerRegistration;
    protected String url;
    
    public HelpHeaderButton() {
        super(RESOURCES.helpIcon(), MESSAGES.help(), MESSAGES.help());
        setIdAttribute("HelpHeaderButton");
    }
    
    public HelpHeaderButton(String url) {
        this();
        setUrl(url);
    }

    @Override
    protected void handleOnClick(ClickEvent event) {
        if (this.url != null && !this.url.isEmpty()) {
            // The "_blank" target opens a new window or tab, and the empty features string keeps
            // the browser's default window settings.
            Window.open(this.url, "_blank", ""); 
        }
    }
    
    public void setUrl(String url) {
        this.url = url;
    }
    
    public String getUrl() {
        return this.url;
    }
}
