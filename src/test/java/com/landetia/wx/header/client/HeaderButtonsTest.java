/*
 * GWT browser tests for the Day/Night, Help and Admin buttons. gwtSetUp makes reload and open push
 * text into a page-level array, and windowCalls joins it with commas, so each test compares
 * everything asked of the window as one string.
 */
package com.landetia.wx.header.client;

import com.google.gwt.core.client.RunAsyncCallback;
import com.google.gwt.dom.client.Document;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.Cookies;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.theme.common.ThemeManagerGWT;
import com.landetia.wx.viewport.client.WaitPopupPanel;

/**
 * The Day/Night, Help and Admin buttons. The page's reload and window opening are recorded
 * instead of done, so that the test page stays.
 */
public class HeaderButtonsTest extends GWTTestCase {

    @Override
    public String getModuleName() {
        return "com.landetia.wx.Header";
    }

    @Override
    protected void gwtSetUp() {
        recordWindowCalls();
    }

    @Override
    protected void gwtTearDown() {
        RootPanel.get().clear();
    }

    private static native void recordWindowCalls() /*-{
        $wnd.wxCalls = [];
        $wnd.location.reload = function() { $wnd.wxCalls.push('reload'); };
        $wnd.open = function(url, name) { $wnd.wxCalls.push('open ' + url + ' ' + name); };
    }-*/;

    private static native String windowCalls() /*-{
        return $wnd.wxCalls.join(',');
    }-*/;

    private static void click(Widget button) {
        if (!button.isAttached()) {
            RootPanel.get().add(button);
        }
        DomEvent.fireNativeEvent(Document.get().createClickEvent(1, 0, 0, 0, 0, false, false, false, false), button);
    }

    public void testDayNightStoresOtherThemeAndReloads() {
        // The starting theme comes from the cookie the page loaded with, so both theme names are
        // worked out here instead of assuming day.
        String theme = ThemeManagerGWT.getInstance().isNightTheme() ? "night" : "day";
        String other = theme.equals("day") ? "night" : "day";
        ThemeToggleHeaderButton button = new ThemeToggleHeaderButton();

        click(button);
        assertEquals(other, Cookies.getCookie("wxTheme"));
        assertEquals("reload", windowCalls());

        // Calling toggleTheme directly must act like the click: the cookie returns to the first
        // theme and a second reload is recorded.
        button.toggleTheme();
        assertEquals(theme, Cookies.getCookie("wxTheme"));
        assertEquals("reload,reload", windowCalls());
    }

    public void testHelpOpensItsUrl() {
        HelpHeaderButton help = new HelpHeaderButton("help.html");
        click(help);
        assertEquals("open help.html _blank", windowCalls());

        // With the URL set to empty, and for a button made without a URL, clicks must open
        // nothing, so only the first open stays recorded.
        help.setUrl("");
        click(help);
        click(new HelpHeaderButton());
        assertEquals("open help.html _blank", windowCalls());
    }

    public void testReattachedButtonKeepsOneImageLabelAndClick() {
        HelpHeaderButton help = new HelpHeaderButton("help.html");
        // Attaching and detaching before the click checks that attaching again adds no second
        // image or label and no second click handler, so one open is expected.
        RootPanel.get().add(help);
        RootPanel.get().remove(help);
        click(help);
        assertEquals(2, help.getWidgetCount());
        assertEquals("open help.html _blank", windowCalls());
    }

    public void testFirstAdminClickShowsWaitAndRunsCallback() {
        // The callback runs asynchronously, so the test waits up to ten seconds for finishTest.
        delayTestFinish(10000);
        click(new AdminHeaderButton(new RunAsyncCallback() {
            @Override
            public void onFailure(Throwable reason) {
                fail(reason.toString());
            }

            @Override
            public void onSuccess() {
                // The wait popup must still show when the callback runs; hiding it here keeps
                // later tests free of it.
                assertTrue(WaitPopupPanel.get().isShowing());
                WaitPopupPanel.get().hide();
                finishTest();
            }
        }));
    }
}
