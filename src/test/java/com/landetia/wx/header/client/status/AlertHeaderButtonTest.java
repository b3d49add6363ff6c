/*
 * GWT browser tests that drive the alert button only through AlertHeaderDtoChangeEvents on a fresh
 * bus given to a new WxHeader in gwtSetUp, so each test starts with no alerts. Results are read
 * from the badge, the style names, the image and the class of the first img. SimpleEventBus
 * dispatches synchronously, so assertions can follow each fire directly.
 */
package com.landetia.wx.header.client.status;

import com.google.gwt.dom.client.Document;
import com.google.gwt.event.dom.client.DomEvent;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.event.shared.SimpleEventBus;
import com.google.gwt.junit.client.GWTTestCase;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.ui.RootPanel;
import com.landetia.wx.alert.header.dto.shared.AlertHeaderDto;
import com.landetia.wx.alert.header.dto.shared.AlertHeaderDtoChangeEvent;
import com.landetia.wx.alert.header.dto.shared.AlertSeverity;
import com.landetia.wx.common.client.appeventbus.AppEventBusHolder;
import com.landetia.wx.common.client.messages.HeaderAlertIconClickEvent;
import com.landetia.wx.header.client.WxHeader;
import com.landetia.wx.header.client.WxHeaderResources;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The alert button, driven by alert events on the header's bus.
 */
public class AlertHeaderButtonTest extends GWTTestCase {

    private static final List<AlertHeaderDto> NONE = Collections.emptyList();

    // Set in gwtSetUp: the bundle is made in the browser only.
    private WxHeaderResources resources;
    private WxHeaderResources.WxHeaderCss css;

    private EventBus eventBus;
    private AlertHeaderButton button;

    @Override
    public String getModuleName() {
        return "com.landetia.wx.Header";
    }

    @Override
    protected void gwtSetUp() {
        resources = WxHeaderResources.INSTANCE;
        css = resources.css();
        eventBus = new SimpleEventBus();
        WxHeader header = new WxHeader(eventBus);
        header.onInitialize();
        RootPanel.get().add(header);
        button = header.findButton(AlertHeaderButton.class);
    }

    @Override
    protected void gwtTearDown() {
        RootPanel.get().clear();
    }

    private static AlertHeaderDto alert(String code, AlertSeverity severity, boolean active) {
        return new AlertHeaderDto(code, severity, active);
    }

    private void fire(List<AlertHeaderDto> added, List<AlertHeaderDto> removed) {
        eventBus.fireEvent(new AlertHeaderDtoChangeEvent(added, removed));
    }

    private void assertBadge(String count) {
        // A badge that is shown is a child of the button; a hidden one is detached, as
        // testAlertRules checks at its end.
        assertSame(button, button.badge.getParent());
        assertEquals(count, button.badgeText.getElement().getInnerText());
    }

    private void assertStyles(boolean expected, String... styles) {
        for (String style : styles) {
            assertEquals(style, expected, button.getStyleName().contains(style));
        }
    }

    private void assertImage(ImageResource expected) {
        // Checks the second-to-last child widget of the button with StatusHeaderButtonTest's image
        // check.
        StatusHeaderButtonTest.assertImage(expected, button.getWidget(button.getWidgetCount() - 2));
    }

    private boolean bellRings() {
        // The bell rings when the first img in the button carries the alertBadgeAlertBell class.
        return button.getElement().getElementsByTagName("img").getItem(0).getClassName()
                .contains(css.alertBadgeAlertBell());
    }

    public void testAlertIndicator() {
        fire(Arrays.asList(alert("W1", AlertSeverity.WARNING, true), alert("W2", AlertSeverity.WARNING, true),
                alert("I1", AlertSeverity.INFO, true)), NONE);
        // Three active alerts with WARNING as the most severe: the count is 3, the warning colour
        // and blink show, and the bell stays silent.
        assertBadge("3");
        assertImage(resources.alertsActive());
        assertStyles(true, css.alertBadgeWarnColor(), css.alertBadgeWarnBlink());
        assertFalse(bellRings());

        // The three earlier alerts were not removed, so adding an ALARM makes 4; the alarm styles
        // replace the warning ones and the bell rings.
        fire(Arrays.asList(alert("A1", AlertSeverity.ALARM, true)), NONE);
        assertBadge("4");
        assertStyles(true, css.alertBadgeAlertColor(), css.alertBadgeAlertBlink());
        assertStyles(false, css.alertBadgeWarnColor(), css.alertBadgeWarnBlink());
        assertTrue(bellRings());
    }

    public void testClickAcknowledges() {
        final List<HeaderAlertIconClickEvent> clicks = new ArrayList<HeaderAlertIconClickEvent>();
        // The click is expected on the application-wide bus from AppEventBusHolder, not on the
        // test's bus, so the handler goes there.
        AppEventBusHolder.getEventBus().addHandler(HeaderAlertIconClickEvent.TYPE, new HeaderAlertIconClickEvent.Handler() {
            @Override
            public void onHeaderAlertIconClick(HeaderAlertIconClickEvent event) {
                clicks.add(event);
            }
        });
        fire(Arrays.asList(alert("A1", AlertSeverity.ALARM, true)), NONE);

        DomEvent.fireNativeEvent(Document.get().createClickEvent(1, 0, 0, 0, 0, false, false, false, false), button);

        // After the click the alarm still counts and the image stays active, but the colour is
        // back to normal and blink and bell stop.
        assertEquals(1, clicks.size());
        assertStyles(true, css.alertBadgeNormalColor());
        assertStyles(false, css.alertBadgeAlertColor(), css.alertBadgeAlertBlink());
        assertFalse(bellRings());
        assertImage(resources.alertsActive());
        assertBadge("1");
    }

    /**
     * A re-sent alert replaces its entry, excluded codes never count, and the steady colour follows
     * the most severe remaining alert.
     */
    public void testAlertRules() {
        AlertHeaderDto warning = alert("W1", AlertSeverity.WARNING, true);
        // Only W1 counts, because the two permission codes must never count, even at ALARM, and
        // they must not ring the bell.
        fire(Arrays.asList(warning, alert("VAI_SO_BALLOON_REMOTE_RELEASE_PERMISSION", AlertSeverity.ALARM, true),
                alert("VAI_SO_BALLOON_WIRED_RELEASE_PERMISSION", AlertSeverity.ALARM, true)), NONE);
        assertBadge("1");
        assertStyles(true, css.alertBadgeWarnColor());
        assertFalse(bellRings());

        fire(Arrays.asList(alert("A1", AlertSeverity.ALARM, true)), NONE);
        // A1 sent again as inactive replaces its entry, because equality is by code, and it stops
        // counting, so the badge shows 1 and the colour is warning again.
        fire(Arrays.asList(alert("A1", AlertSeverity.ALARM, false)), NONE);
        assertBadge("1");
        assertStyles(true, css.alertBadgeWarnColor());
        assertStyles(false, css.alertBadgeAlertColor());

        // W1 sent again at INFO replaces the warning, so the info colour and blink follow the new
        // severity.
        fire(Arrays.asList(alert("W1", AlertSeverity.INFO, true)), NONE);
        assertBadge("1");
        assertStyles(true, css.alertBadgeInfoColor(), css.alertBadgeInfoBlink());

        // Removing the only counted alert, matched by code, detaches and hides the badge, shows
        // the inactive image and sets the normal colour.
        fire(NONE, Arrays.asList(warning));
        assertNull(button.badge.getParent());
        assertTrue(button.badge.getStyleName().contains(css.hidden()));
        assertImage(resources.alertsInactive());
        assertStyles(true, css.alertBadgeNormalColor());
    }
}
