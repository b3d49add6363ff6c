/*
 * Abstract HeaderButton that adds a severity state, a count badge and blinking to its image.
 * Subclasses own activeAlerts and set state, then call updateBlink, updateStateColor and
 * updateBadgeAlertCount. updateBlink either adds CSS animation classes or, on IE9 and older,
 * starts a timer that toggles colour classes. updateStateColor keeps a single colour class on the
 * image's parent. updateBadgeAlertCount inserts or removes the badge according to
 * activeAlerts.size(). Every style change goes through image or image.getParent(), so the image
 * must already have a parent when these run.
 */
package com.landetia.wx.header.client.status;

import com.google.gwt.core.client.Scheduler;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.ui.HTML;
import com.google.gwt.user.client.ui.SimplePanel;
import com.landetia.wx.alert.header.dto.shared.AlertHeaderDto;
import com.landetia.wx.alert.header.dto.shared.AlertHeaderDtoChangeEvent;
import com.landetia.wx.alert.header.dto.shared.AlertSeverity;
import com.landetia.wx.common.client.time.WxScheduler;
import com.landetia.wx.header.client.HeaderButton;
import com.landetia.wx.header.client.WxHeaderResources;
import com.landetia.wx.webcomp.common.UserAgentUtils;

import java.util.List;

/**
 * HeaderButton showing blinking color badge depending on activity and severity
 */
public abstract class BlinkButton extends HeaderButton {
    protected static final WxHeaderResources.WxHeaderCss CSS = WxHeaderResources.INSTANCE.css();
    /**
     * Interval passed to scheduleFixedDelay between ticks of a timer blink.
     */
    protected  final static int BLINK_DELAY = 1000;
    public static enum State{NONE, SOME, INFO, WARNING, ALERT}; // Values are ordered by intended severity
    protected State state = State.NONE;
    protected SimplePanel badge = new SimplePanel();
    protected SimplePanel badgeText = new SimplePanel(new HTML(Integer.toString(0)));
    /**
     * Stays null until a subclass assigns it. countBadge and contains read it directly.
     */
    protected List<AlertHeaderDto> activeAlerts;
    protected ImageResource activeImg;
    protected ImageResource inactiveImg;
    /**
     * Tracks whether badge is currently a child, so insert and remove each happen only once per
     * transition.
     */
    protected boolean badgeInserted = false;
    /**
     * Set by removeBlinks and cleared by timerBasedBlink. A running timer blink checks it on every
     * tick.
     */
    protected boolean cancelBlink = false;
    /**
     * Counts the timer blinks started; a timer blink that is no longer the latest stops.
     */
    protected int blinkNumber = 0;

    public BlinkButton(ImageResource activeImg, ImageResource inactiveImg, String text) {
        // The button starts with the inactive image.
        super(inactiveImg, text);
        CSS.ensureInjected();
        this.activeImg = activeImg;
        this.inactiveImg = inactiveImg;
    }

    protected void updateBlink(State blink) {
        // Clears earlier animation classes first, so at most one blink class set is present. This
        // also sets cancelBlink, which timerBasedBlink then resets.
        removeBlinks();
        // No animation on IE9 and before versions
        if (UserAgentUtils.isInternetExplorer9() || UserAgentUtils.isInternetExplorerBefore9()) {
            // Old IE gets the active image plus timer-driven colour toggling for the three
            // severities. SOME and NONE only swap the image.
            if (blink == State.INFO || blink == State.WARNING || blink == State.ALERT) {
                updateImage(activeImg);
                timerBasedBlink(blink);
            }
            else if (blink == State.SOME) {
                updateImage(activeImg);
            }
            else {
                updateImage(inactiveImg);
            }
        }
        else {
            // Other browsers use CSS animation classes on the parent. ALERT also adds the bell
            // class to the image itself.
            switch (blink) {
            case NONE:
                updateImage(inactiveImg);
                break;
            case SOME:
                updateImage(activeImg);
                break;
            case INFO:
                updateImage(activeImg);
                image.getParent().addStyleName(CSS.alertBadgeInfoBlink());
                break;
            case WARNING:
                updateImage(activeImg);
                image.getParent().addStyleName(CSS.alertBadgeWarnBlink());
                break;
            case ALERT:
                updateImage(activeImg);
                image.getParent().addStyleName(CSS.alertBadgeAlertBlink());
                image.addStyleName(CSS.alertBadgeAlertBell());
                break;
                default:
                    break;
            }
        }
    }

    /**
     * NONE and SOME share the normal colour. Each severity has its own colour class.
     */
    protected void updateStateColor() {
        switch (state) {
        case NONE:
            setBadgeColor(CSS.alertBadgeNormalColor());
            break;
        case SOME:
            setBadgeColor(CSS.alertBadgeNormalColor());
            break;
        case INFO:
            setBadgeColor(CSS.alertBadgeInfoColor());
            break;
        case WARNING:
            setBadgeColor(CSS.alertBadgeWarnColor());
            break;
        case ALERT:
            setBadgeColor(CSS.alertBadgeAlertColor());
            break;
            default:
                break;
        }
    }

    protected void setBadgeColor(String cssName){
        // Removing every colour first leaves exactly one colour class afterwards.
        removeColors(); // Remove old color at first
        image.getParent().addStyleName(cssName);
    }

    protected void removeColors() {
        image.getParent().removeStyleName(CSS.alertBadgeNormalColor());
        image.getParent().removeStyleName(CSS.alertBadgeInfoColor());
        image.getParent().removeStyleName(CSS.alertBadgeWarnColor());
        image.getParent().removeStyleName(CSS.alertBadgeAlertColor());
    }

    /**
     * Creates animation to badge
     */
    protected void timerBasedBlink(State blink) {
        // The only caller, updateBlink, passes INFO, WARNING or ALERT, so the empty default is not
        // reached from there.
        final String css;

        switch (blink) {
        case INFO:
            css = CSS.alertBadgeInfoColor();
            break;
        case WARNING:
            css = CSS.alertBadgeWarnColor();
            break;
        case ALERT:
            css = CSS.alertBadgeAlertColor();
            break;
        default:
            css = "";
            break;
        }
        // Reset here so that the removeBlinks call made by updateBlink just before does not stop
        // this new blink on its first tick. An older blink still running stops by its number.
        cancelBlink = false;
        WxScheduler.getScheduler().scheduleFixedDelay(new Scheduler.RepeatingCommand() {
            private int count = 0;
            // Captured after incrementing. A later blink raises blinkNumber, so this command sees
            // a mismatch on its next tick and stops.
            private final int number = ++blinkNumber;

            public boolean execute() {
                // Stop after 7 color changes, when cancelled by removeBlinks() or by a newer blink
                if (cancelBlink || number != blinkNumber || count == 7) {
                    updateStateColor();
                    return false;
                }
                // Even times remove color
                if (count % 2 == 0) {
                    removeColors();
                }
                else {
                    // Odd times add the severity color
                    image.getParent().getElement().addClassName(css);
                }
                count++;

                // Returning true makes the scheduler run the command again after BLINK_DELAY.
                return true;
            }
        }, BLINK_DELAY);
    }

    protected void removeBlinks() {
        image.getParent().removeStyleName(CSS.alertBadgeInfoBlink());
        image.getParent().removeStyleName(CSS.alertBadgeWarnBlink());
        image.getParent().removeStyleName(CSS.alertBadgeAlertBlink());
        image.removeStyleName(CSS.alertBadgeAlertBell());
        // A running timer blink stops on its next tick and restores the state colour, unless
        // timerBasedBlink has reset this flag first. In that case the old blink stops through its
        // number instead.
        cancelBlink = true;
    }

    /**
     * Returns true on the first alert whose severity is exactly level. An empty list gives false.
     */
    protected boolean contains(List<AlertHeaderDto> alerts, AlertSeverity level) {
        for(AlertHeaderDto alert : alerts){
            if(level == alert.getSeverity()){
                return true;
            }
        }
        return false;
    }

    protected void updateBadgeAlertCount() {
        if (countBadge() > 0) {
            if(!badgeInserted){
                // The badge goes one position before buttonText. Example: buttonText at index 2
                // puts the badge at index 1, ahead of the widget that was there.
                int widgetIndex = this.getWidgetIndex(buttonText);
                widgetIndex--;
                insert(badge, widgetIndex);
                badgeInserted = true;
            }
            badgeText.clear();
            // The count text is rebuilt on every call, so the number stays in step with
            // activeAlerts.
            badgeText.add(new HTML(Integer.toString(countBadge())));
            badgeText.removeStyleName(CSS.hidden());
            badgeText.addStyleName(CSS.badgeText());

            badge.removeStyleName(CSS.hidden());
            badge.addStyleName(CSS.badge());
        }
        else {
            // At zero the badge is detached and both panels get the hidden class in place of their
            // visible classes.
            if(badgeInserted){
                remove(badge);
                badgeInserted = false;
            }
            badge.removeStyleName(CSS.badge());
            badge.addStyleName(CSS.hidden());
            badgeText.removeStyleName(CSS.badgeText());
            badgeText.addStyleName(CSS.hidden());
        }
    }

    protected int countBadge() {
        return activeAlerts.size();
    }

    protected boolean shouldChangeState(List<AlertHeaderDto> removedAlerts, List<AlertHeaderDto> newActiveAlerts) {
        // True when anything was removed or newly activated.
        return !removedAlerts.isEmpty() || !newActiveAlerts.isEmpty();
    }

  /**
   * Remove all the updated alerts (possibly active ones) from activeAlerts list
   * @param event
   */
    protected void removeUpdatedAlerts(AlertHeaderDtoChangeEvent event) {
        // removeAll matches by equals, so equal entries are dropped even if they are different
        // objects.
        activeAlerts.removeAll(event.getAddedAlertHeaderDtos());
        activeAlerts.removeAll(event.getRemovedAlertHeaderDtos());
    }
}
