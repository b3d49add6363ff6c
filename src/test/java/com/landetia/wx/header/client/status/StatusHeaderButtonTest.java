/*
 * Tests that status messages put into the shared Messages singleton reach the header's status
 * button, which shows the most severe status as its title and icon and opens a grouped popup on
 * click. gwtSetUp clears the status messages before every test and, on the first run only, gets
 * the status listener for the application bus, then builds the header, attaches it to RootPanel
 * and keeps its status button in the static field. Each test then calls put and reads the button
 * or the popups attached to RootPanel. The last test checks that action messages appear as popups
 * and that only one of them hides on its own.
 */
package com.landetia.wx.header.client.status;

import com.google.gwt.dom.client.Document;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.Timer;
import com.google.gwt.user.client.ui.DecoratedPopupPanel;
import com.google.gwt.user.client.ui.FlexTable;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.PopupPanel;
import com.google.gwt.user.client.ui.RootPanel;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.common.client.appeventbus.AppEventBusHolder;
import com.landetia.wx.common.client.messages.MessageInfo;
import com.landetia.wx.common.client.messages.MessageStatus;
import com.landetia.wx.common.client.messages.Messages;
import com.landetia.wx.header.client.WxHeader;
import com.landetia.wx.header.client.WxHeaderResources;

/**
 * The status button, fed as in the viewport: Messages -> MessageStatusListener -> application bus.
 */
public class StatusHeaderButtonTest extends GWTTestCase {

    /**
     * One header for the whole class: its buttons stay registered on the application bus.
     */
    private static StatusHeaderButton button;

    private WxHeaderResources resources;
    private Messages messages;

    @Override
    public String getModuleName() {
        // The GWT module that is compiled and loaded for these client tests.
        return "com.landetia.wx.Header";
    }

    @Override
    protected void gwtSetUp() {
        resources = WxHeaderResources.INSTANCE;
        messages = Messages.getInstance();
        // Clears the messages so each test starts with none; testMostSevereStatus needs this to
        // find OK at its start.
        messages.getStatusMessages().clear();
        // The static field lives across test methods, so later tests reuse the header already
        // attached to RootPanel.
        if (button == null) {
            MessageStatusListener.getInstance(AppEventBusHolder.getEventBus());
            WxHeader header = new WxHeader(AppEventBusHolder.getEventBus());
            header.onInitialize();
            RootPanel.get().add(header);
            button = header.findButton(StatusHeaderButton.class);
        }
    }

    private void put(String key, MessageStatus status, String text, String additionalInfo) {
        messages.putStatusMessage(key, new MessageInfo(status, text, additionalInfo));
    }

    /**
     * Checks the clip origin as well as the URL, since images from one bundle can share a sprite
     * URL.
     */
    static void assertImage(ImageResource expected, Widget widget) {
        Image image = (Image) widget;
        assertEquals(expected.getSafeUri().asString(), image.getUrl());
        assertEquals(expected.getLeft(), image.getOriginLeft());
        assertEquals(expected.getTop(), image.getOriginTop());
    }

    /**
     * Scans only RootPanel's direct children and matches the exact class, so a search for
     * PopupPanel skips a DecoratedPopupPanel. It returns the first match, or null when none holds
     * the text.
     */
    @SuppressWarnings("unchecked")
    private <P extends PopupPanel> P findPopup(Class<P> type, String text) {
        for (Widget widget : RootPanel.get()) {
            if (widget.getClass() == type && widget.getElement().getInnerText().contains(text)) {
                return (P) widget;
            }
        }
        return null;
    }

    /**
     * Fires a single native click at zero coordinates, with no modifier keys, on the button.
     */
    private void click() {
        DomEvent.fireNativeEvent(Document.get().createClickEvent(1, 0, 0, 0, 0, false, false, false, false), button);
    }

    public void testMessageStatus() {
        put("radar", MessageStatus.WARNING, "Radar", null);
        assertEquals("Status Warning", button.getTitle());
        assertImage(resources.statusWarning(), button.getWidget(0));

        put("database", MessageStatus.ERROR, "Database", null);
        assertEquals("Status Error", button.getTitle());
        assertImage(resources.statusError(), button.getWidget(0));

        // Putting an existing key replaces that key's message, so with both keys back at OK no
        // warning or error is left.
        put("radar", MessageStatus.OK, "Radar", null);
        put("database", MessageStatus.OK, "Database", null);
        assertEquals("Status OK", button.getTitle());
        assertImage(resources.statusOk(), button.getWidget(0));
    }

    /**
     * The most severe status wins, NO_CONNECTION above WARNING; OK when there is no message.
     */
    public void testMostSevereStatus() {
        // Nothing has been put yet, so the most severe status is OK.
        assertEquals(MessageStatus.OK, messages.getMostSevereMessageStatus());
        put("link", MessageStatus.NO_CONNECTION, "Link", null);
        put("radar", MessageStatus.WARNING, "Radar", null);
        assertEquals(MessageStatus.NO_CONNECTION, messages.getMostSevereMessageStatus());
        assertEquals("Status No Connection", button.getTitle());
    }

    /**
     * Groups in the order ERROR, NO_CONNECTION, WARNING, OK, each under its icon; additional info
     * sanitized, none for a message without it.
     */
    public void testStatusPopup() {
        put("ok", MessageStatus.OK, "Alpha", "");
        put("warning", MessageStatus.WARNING, "Bravo", "<b>x</b><script>");
        put("error1", MessageStatus.ERROR, "Charlie", "down");
        put("error2", MessageStatus.ERROR, "Delta", null);
        put("link", MessageStatus.NO_CONNECTION, "Echo", null);

        // The first click shows the popup; the second click, at the end, must hide it again.
        click();
        PopupPanel popup = findPopup(PopupPanel.class, "Charlie");
        assertTrue(popup.isShowing());
        FlexTable table = (FlexTable) ((HorizontalPanel) popup.getWidget()).getWidget(0);
        // Row 0 is the one that the column alignment is set on; the groups follow it.
        assertEquals(10, table.getRowCount());
        // Ten rows: row 0, one icon row for each of the four groups (rows 1, 4, 6, 8) and one row
        // for each of the five messages.
        assertImage(resources.statusError(), table.getWidget(1, 0));
        assertEquals("Charlie", table.getText(2, 0));
        assertEquals("down", table.getText(2, 1));
        assertEquals("Delta", table.getText(3, 0));
        // Delta has no additional info, so its row has only the text cell.
        assertEquals(1, table.getCellCount(3));
        assertImage(resources.statusNoConnection(), table.getWidget(4, 0));
        assertEquals("Echo", table.getText(5, 0));
        assertImage(resources.statusWarning(), table.getWidget(6, 0));
        assertEquals("Bravo", table.getText(7, 0));
        // The bold markup is kept and the script tag is escaped. Lowercasing makes the check
        // independent of the case in which the browser reports tags.
        assertEquals("<b>x</b>&lt;script&gt;", table.getHTML(7, 1).toLowerCase());
        assertImage(resources.statusOk(), table.getWidget(8, 0));
        assertEquals("Alpha", table.getText(9, 0));
        // Alpha was put with empty additional info and, like Delta, gets a single cell.
        assertEquals(1, table.getCellCount(9));

        click();
        assertFalse(popup.isShowing());
    }

    public void testActionMessages() {
        messages.showActionMessage("Saved", true);
        messages.showActionMessage("Read me", false);
        final DecoratedPopupPanel saved = findPopup(DecoratedPopupPanel.class, "Saved");
        final DecoratedPopupPanel readMe = findPopup(DecoratedPopupPanel.class, "Read me");
        assertTrue(saved.isShowing());
        // The saved message popup is expected at this fixed top position.
        assertEquals(87, saved.getPopupTop());
        assertTrue(readMe.isShowing());

        // Lets the test run asynchronously for up to 10 s, enough for the 5.5 s timer below.
        delayTestFinish(10000);
        new Timer() {
            @Override
            public void run() {
                // After 5.5 s the message shown with true must have hidden itself, while the one
                // shown with false is still showing.
                assertFalse(saved.isShowing());
                assertTrue(readMe.isShowing());
                // Hides the remaining popup so it is not left showing after the test.
                readMe.hide();
                finishTest();
            }
        }.schedule(5500);
    }
}
