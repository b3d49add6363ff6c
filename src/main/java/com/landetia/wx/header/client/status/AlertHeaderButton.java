/*
 * Keeps a running list of active alerts from change events and drives the inherited blink, badge
 * colour and badge count from it. Each onChange first drops every alert named in the event, then
 * re-adds the added ones that pass filterActive, so a resent alert replaces any equal entry
 * instead of being appended twice. Newly active alerts start a blink for the most severe level
 * among them. The lasting state follows the most severe level among all active alerts. A click
 * stops the blink and sets state SOME until the next change recomputes it.
 */
package com.landetia.wx.header.client.status;

import com.google.gwt.event.dom.client.ClickEvent;
import com.landetia.wx.alert.header.dto.shared.AlertHeaderDto;
import com.landetia.wx.alert.header.dto.shared.AlertHeaderDtoChangeEvent;
import com.landetia.wx.alert.header.dto.shared.AlertHeaderDtoChangeEventHandler;
import com.landetia.wx.alert.header.dto.shared.AlertSeverity;
import com.landetia.wx.common.client.appeventbus.AppEventBusHolder;
import com.landetia.wx.common.client.messages.HeaderAlertIconClickEvent;
import com.landetia.wx.header.client.WxHeaderResources;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * HeaderButton showing status of alerts and opening alert dialog when activated.
 * Button shows different color depending on alert severity and bell is ringing when there
 * are alarms
 *  
 */
public class AlertHeaderButton extends BlinkButton implements AlertHeaderDtoChangeEventHandler  {
    protected static final  WxHeaderResources.WxHeaderCss CSS = WxHeaderResources.INSTANCE.css();
    private static final Logger logger = Logger
            .getLogger(AlertHeaderButton.class.getName());


    public AlertHeaderButton(){
        super(RESOURCES.alertsActive(), RESOURCES.alertsInactive(), MESSAGES.alerts());
        CSS.ensureInjected();
        // activeAlerts is created here rather than in BlinkButton, so countBadge and contains
        // depend on this constructor having run.
        activeAlerts = new ArrayList<AlertHeaderDto>();
        // badgeText sits inside badge, but badge only joins the button once updateBadgeAlertCount
        // sees a count above zero.
        badge.add(badgeText);
        badge.addStyleName(CSS.badge());
        setIdAttribute("AlertHeaderButton");
    }

    @Override
    protected void handleOnClick(ClickEvent event) {
        // A click acknowledges the alerts. Blink classes go, any timer blink is cancelled, and the
        // badge turns the normal colour.
        removeBlinks();
        setBadgeColor(CSS.alertBadgeNormalColor());
        // SOME makes updateStateColor keep the normal colour until the next onChange assigns a
        // severity state again.
        state = State.SOME;
        AppEventBusHolder.getEventBus().fireEvent(new HeaderAlertIconClickEvent());
    }

    @Override
    public void onChange(AlertHeaderDtoChangeEvent event) {
        logger.info("received alerts in header, add: " + event.getAddedAlertHeaderDtos().size() + " remove: " + event.getRemovedAlertHeaderDtos().size());
        // Removal must come before adding. Example: alert A is active and arrives again as
        // inactive. removeAll drops it, filterActive rejects it, and the count falls by one.
        removeUpdatedAlerts(event);
        List<AlertHeaderDto> newActiveAlerts = filterActive(event.getAddedAlertHeaderDtos());
        activeAlerts.addAll(newActiveAlerts);
        // if active alerts do timed blink
        if (!newActiveAlerts.isEmpty()) {
            // Determine new state based on alerts
            if (contains(newActiveAlerts, AlertSeverity.ALARM)) {
                // Severities are checked from highest to lowest. New alerts [INFO, ALARM] give an
                // ALERT blink, and a batch with none of the three levels leaves the blink
                // untouched.
                updateBlink(State.ALERT);
            }
            else if (contains(newActiveAlerts, AlertSeverity.WARNING)) {
                updateBlink(State.WARNING);
            }
            else if (contains(newActiveAlerts, AlertSeverity.INFO)) {
                updateBlink(State.INFO);
            }
        }
        // Update state depending of the all alerts (none state is handled here)
        if (activeAlerts.isEmpty()) {
            // No active alerts, set to none
            state = State.NONE;
            // NONE shows the inactive image. If alerts remain but none has one of the three
            // levels, state keeps its previous value.
            updateBlink(State.NONE);
        }
        else if (contains(activeAlerts, AlertSeverity.ALARM)) {
            state = State.ALERT;
        }
        else if (contains(activeAlerts, AlertSeverity.WARNING)) {
            state = State.WARNING;
        }
        else if (contains(activeAlerts, AlertSeverity.INFO)) {
            state = State.INFO;
        }

        // State must be assigned before this call, because the colour is read from it.
        updateStateColor(); // Update color in case badge changed color
        updateBadgeAlertCount();
    }

    /**
     * Applies the same filtering and appending as onChange, but does no removal and no state,
     * colour or badge update.
     */
    protected void addActiveAlerts(AlertHeaderDtoChangeEvent event) {
        List<AlertHeaderDto> newActiveAlerts = filterActive(event.getAddedAlertHeaderDtos());
        activeAlerts.addAll(newActiveAlerts);
    }

    protected List<AlertHeaderDto> filterActive(List<AlertHeaderDto> alerts) {
        List<AlertHeaderDto> newActiveAlerts = new ArrayList<AlertHeaderDto>();
        for(AlertHeaderDto alert : alerts){
            // An alert counts only when it is active and its code is neither of the two listed
            // codes. Excluded alerts never affect the badge or the blink.
            if(alert.isActive() //
              && !"VAI_SO_BALLOON_REMOTE_RELEASE_PERMISSION".equals(alert.getCode()) //
              && !"VAI_SO_BALLOON_WIRED_RELEASE_PERMISSION".equals(alert.getCode())){
                newActiveAlerts.add(alert);
            }
        }
        return newActiveAlerts;
    }

}
