package com.landetia.wx.theme.common;

import com.google.gwt.user.client.Cookies;
import com.google.gwt.user.client.Window;

import java.util.Date;
import java.util.logging.Logger;

/**
 * The one theme manager. The current theme, day or night, is read from a cookie when the page
 * loads; the stylesheets choose their rules from it.
 */
public final class ThemeManagerGWT {

    private static final Logger logger = Logger.getLogger(ThemeManagerGWT.class.getName());

    private static final String THEME_COOKIE = "wxTheme";
    private static final String NIGHT = "night";
    private static final String DAY = "day";
    private static final long COOKIE_LIFETIME_MS = 365L * 24 * 60 * 60 * 1000;

    private static ThemeManagerGWT instance;

    private boolean nightTheme;

    private ThemeManagerGWT() {
        nightTheme = NIGHT.equals(Cookies.getCookie(THEME_COOKIE));
    }

    public static ThemeManagerGWT getInstance() {
        if (instance == null) {
            instance = new ThemeManagerGWT();
        }
        return instance;
    }

    /**
     * True while the current theme is the night theme.
     */
    public boolean isNightTheme() {
        return nightTheme;
    }

    /**
     * Switches to the other theme, stores it and reloads the page, which then loads in that theme.
     */
    public void toggleThemeReload() {
        nightTheme = !nightTheme;
        String theme = nightTheme ? NIGHT : DAY;
        logger.info("Switch to the " + theme + " theme");
        Cookies.setCookie(THEME_COOKIE, theme, new Date(new Date().getTime() + COOKIE_LIFETIME_MS));
        Window.Location.reload();
    }
}
