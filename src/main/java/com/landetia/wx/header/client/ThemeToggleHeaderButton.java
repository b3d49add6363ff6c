/*
 * Header button with the day/night icon that also acts as a ThemeTogglerWidget. Both a click and a
 * direct toggleTheme call go to ThemeManagerGWT's shared instance through toggleThemeReload.
 */
package com.landetia.wx.header.client;

import com.google.gwt.event.dom.client.ClickEvent;
import com.landetia.wx.theme.common.ThemeManagerGWT;
import com.landetia.wx.theme.widgets.ThemeTogglerWidget;

public class ThemeToggleHeaderButton extends HeaderButton implements ThemeTogglerWidget {

    public ThemeToggleHeaderButton() {
        super(RESOURCES.dayNightIcon(), MESSAGES.daySlashNight(), MESSAGES.themeTogglerTooltip());
        setIdAttribute("ThemeToggleHeaderButton");
    }

    @Override
    public void toggleTheme() {
        ThemeManagerGWT.getInstance().toggleThemeReload();
    }

    @Override
    protected void handleOnClick(ClickEvent event) {
        toggleTheme();
    }
}
