/*
 * GWT browser tests of WxHeader through its public and protected members. showHeader initializes a
 * header and attaches it, and gwtTearDown clears the root panel so each test starts on an empty
 * page. eastIndex reads a button's place from its parent HorizontalPanel, so a button that has
 * been removed reports -1.
 */
package com.landetia.wx.header.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.SimpleEventBus;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.header.client.status.AlertHeaderButton;
import com.landetia.wx.header.client.status.StatusHeaderButton;

import java.util.Arrays;
import java.util.List;

/**
 * Layout, arranging of buttons and texts of the header, run through the real WxHeader.
 */
public class WxHeaderTest extends GWTTestCase {

    @Override
    public String getModuleName() {
        return "com.landetia.wx.Header";
    }

    @Override
    protected void gwtTearDown() {
        RootPanel.get().clear();
    }

    private WxHeader showHeader(WxHeader header) {
        header.onInitialize();
        RootPanel.get().add(header);
        return header;
    }

    /**
     * The button's position in the east panel, or -1 when it is not in it.
     */
    private static int eastIndex(Widget button) {
        return button.getParent() instanceof HorizontalPanel
                ? ((HorizontalPanel) button.getParent()).getWidgetIndex(button) : -1;
    }

    public void testLayout() {
        WxHeader header = showHeader(new WxHeader(new SimpleEventBus()));

        // The default header must be 45 pixels high and hold these five buttons in this order,
        // each at the same index in the east panel as in getHeaderButtons.
        assertEquals(45, header.getAreaHeight());
        List<Class<?>> classes = Arrays.<Class<?>>asList(AlertHeaderButton.class, StatusHeaderButton.class,
                ThemeToggleHeaderButton.class, LoginHeaderButton.class, LogoutHeaderButton.class);
        List<String> texts = Arrays.asList("Alerts", "Status", "Day/Night", "Login", "Logout");
        assertEquals(5, header.getHeaderButtons().size());
        for (int i = 0; i < 5; i++) {
            HeaderButton button = (HeaderButton) header.getHeaderButtons().get(i);
            assertEquals(classes.get(i), button.getClass());
            assertEquals(i, eastIndex(button));
            // The icon above the label.
            assertEquals(2, button.getWidgetCount());
            assertEquals(texts.get(i), button.buttonText.getText());
            assertSame(button.buttonText, button.getWidget(1));
        }
    }

    public void testArrangingButtons() {
        WxHeader header = new WxHeader(new SimpleEventBus());
        HelpHeaderButton help = new HelpHeaderButton();
        header.addButtonAfter(help, StatusHeaderButton.class);
        HelpHeaderButton first = new HelpHeaderButton();
        // Both buttons are arranged before onInitialize. AdminHeaderButton is not among the
        // default buttons, and first is expected at index 0, so an absent reference class puts the
        // button at the front.
        header.addButtonBefore(first, AdminHeaderButton.class);
        showHeader(header);

        // Expected order: first, Alerts, Status, help, Day/Night, Login, Logout, which puts Status
        // at 2 and help at 3.
        assertEquals(0, eastIndex(first));
        assertEquals(3, eastIndex(help));
        assertSame(StatusHeaderButton.class, header.getHeaderButtons().get(2).getClass());
        // With two Help buttons, findButton must return the one that comes first.
        assertSame(first, header.findButton(HelpHeaderButton.class));

        LoginHeaderButton login = header.removeButton(LoginHeaderButton.class);
        assertNotNull(login);
        assertFalse(header.getHeaderButtons().contains(login));
        assertEquals(-1, eastIndex(login));
        // A second removal of the same class finds nothing and returns null.
        assertNull(header.removeButton(LoginHeaderButton.class));
    }

    public void testSubclassOverrides() {
        // A null from getLoginButton leaves Login out, and the Help button placed after Logout
        // takes index 4, so there are still five buttons.
        WxHeader header = showHeader(new WxHeader(new SimpleEventBus()) {
            @Override
            protected HeaderButton getLoginButton() {
                return null;
            }

            @Override
            protected void createCustomButtons() {
                addButtonAfter(new HelpHeaderButton("help.html"), LogoutHeaderButton.class);
            }
        });

        assertNull(header.findButton(LoginHeaderButton.class));
        assertEquals(5, header.getHeaderButtons().size());
        assertEquals(4, eastIndex(header.findButton(HelpHeaderButton.class)));
    }

    public void testTexts() {
        // The expected texts check that the argument X ends up inside the logout text.
        HeaderMessages messages = GWT.create(HeaderMessages.class);
        assertEquals("Logout from X", messages.logoutFrom("X"));
        assertEquals("Toggle Day and Night Mode", messages.themeTogglerTooltip());
    }
}
