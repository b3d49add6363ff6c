package com.landetia.wx.theme.widgets;

/**
 * A widget that switches the application between the day and the night theme.
 */
public interface ThemeTogglerWidget {

    void toggleTheme();
}
