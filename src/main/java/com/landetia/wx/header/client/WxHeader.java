/*
 * Builds the header area of the viewport, made of a HeaderPanel and an ordered list of button
 * widgets. The constructor fills the list, but widgets go into the panel only when onInitialize
 * runs: the logos go on the west, then the center hook runs, then the buttons go east in list
 * order. Subclasses change the set of buttons by overriding the get*Button factories or
 * createCustomButtons, and callers can insert buttons with addButtonBefore or addButtonAfter,
 * keyed by class. The alert and status buttons are registered on the event bus to receive their
 * change events.
 */
package com.landetia.wx.header.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.event.shared.EventBus;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Widget;
import com.landetia.wx.alert.header.dto.shared.AlertHeaderDtoChangeEvent;
import com.landetia.wx.common.client.messages.StatusChangeEvent;
import com.landetia.wx.header.client.status.AlertHeaderButton;
import com.landetia.wx.header.client.status.StatusHeaderButton;
import com.landetia.wx.viewport.client.HeaderArea;
import com.landetia.wx.viewport.client.WxPanel;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

/**
 * Header area for the WX viewport
 */
public class WxHeader extends WxPanel implements HeaderArea {

    /**
     * This fixed height is what getAreaHeight reports to the viewport.
     */
    public static final int HEIGHT = 45;

    protected static final WxHeaderResources RESOURCES = WxHeaderResources.INSTANCE;
    protected static final WxHeaderResources.WxHeaderCss CSS = WxHeaderResources.INSTANCE.css();

    private static final Logger logger = Logger.getLogger(WxHeader.class.getName());

    HeaderPanel headerPanel;
    EventBus eventBus;
    /**
     * The order of this list is the left-to-right order of the buttons in the east panel.
     */
    List<Widget> headerButtons = new ArrayList<>();

    public WxHeader(EventBus eventBus) {
        super();
        this.eventBus = eventBus;
        headerPanel = createHeaderPanel();
        // Because this runs inside the constructor, subclass overrides of the factory methods run
        // before the subclass's own field initializers.
        createButtons();

        initWidget(headerPanel);
    }

    @Deprecated
    public void initialize() {
    }

    public HeaderPanel getHeaderPanel() {
        return headerPanel;
    }

    /**
     * This returns the live list. A button inserted after onInitialize stays only in the list
     * unless the east widgets are added again.
     */
    public List<Widget> getHeaderButtons() {
        return headerButtons;
    }

    public EventBus getEventBus() {
        return eventBus;
    }

    protected HeaderPanel createHeaderPanel() {
        return new HeaderPanel();
    }

    protected void addWestWidgets() {
        headerPanel.addWest(getLandetiaLogoImage());
        headerPanel.addWest(getProductNameImage());
    }

    protected void addCenterWidget() {
    }

    protected void addEastWidgets() {
        addButtons();
    }
    
    protected void addButtons() {
        for (Widget button : headerButtons) {
            logger.info("Add button to the east: " + button.getClass().getName());
            headerPanel.addEast(button);
        }
    }

    protected HeaderButton getAlertButton() {
        AlertHeaderButton alertHeaderButton = new AlertHeaderButton();
        // With a null bus the button is still returned and shown, but it never receives alert
        // events.
        if (this.eventBus != null) {
            this.eventBus.addHandler(AlertHeaderDtoChangeEvent.TYPE, alertHeaderButton);
        }
        else {
            logger.severe("Event bus is null when creating alert button!");
        }
        return alertHeaderButton;
    }

    protected HeaderButton getStatusButton() {
        StatusHeaderButton statusHeaderButton = new StatusHeaderButton();
        if (this.eventBus != null) {
            this.eventBus.addHandler(StatusChangeEvent.TYPE, statusHeaderButton);
        }
        else {
            logger.severe("Event bus is null when creating status button!");
        }
        return statusHeaderButton;
    }

    protected HeaderButton getThemeTogglerButton() {
        return new ThemeToggleHeaderButton();
    }

    protected HeaderButton getLogoutButton() {
        return new LogoutHeaderButton();
    }

    protected HeaderButton getLoginButton() {
        return new LoginHeaderButton();
    }

    protected Image getLandetiaLogoImage() {
        Image landetiaLogo = GWT.create(Image.class);
        landetiaLogo.setResource(RESOURCES.landetiaLogo());
        landetiaLogo.ensureDebugId("landetiaLogo");
        return landetiaLogo;
    }

    protected Image getProductNameImage() {
        Image productName = GWT.create(Image.class);
        productName.setResource(getProductNameImageResource());
        productName.ensureDebugId("productName");
        return productName;
    }

    protected ImageResource getProductNameImageResource() {
        return RESOURCES.productName();
    }

    @Override
    public int getAreaHeight() {
        return HEIGHT;
    }

    @Override
    public int getDecorationWidth() {
        return 0;
    }

    @Override
    public int getDecorationHeight() {
        return 0;
    }

    @Override
    public void panelResized(int width, int height) {
    }

    /**
     * Fills the panel in a fixed order: west, then center, then east.
     */
    @Override
    public void onInitialize() {
        addWestWidgets();
        addCenterWidget();
        addEastWidgets();
    }

    /**
     * The default order is alert, status, theme toggle, login, logout, then any custom buttons. A
     * factory that returns null leaves its button out.
     */
    protected void createButtons() {
        HeaderButton alertButton = getAlertButton();
        if (alertButton != null) {
            headerButtons.add(alertButton);
        }
        HeaderButton statusButton = getStatusButton();
        if (statusButton != null) {
            headerButtons.add(statusButton);
        }
        HeaderButton themeToggleButton = getThemeTogglerButton();
        if (themeToggleButton != null) {
            headerButtons.add(themeToggleButton);
        }
        HeaderButton loginButton = getLoginButton();
        if (loginButton != null) {
            headerButtons.add(loginButton);
        }
        HeaderButton logoutButton = getLogoutButton();
        if (logoutButton != null) {
            headerButtons.add(logoutButton);
        }
        createCustomButtons();
    }

    protected void createCustomButtons() {}
    
    @SafeVarargs
    public final void addButtonBefore(final Widget button, final Class<? extends Widget>... headerButtonClasses) {
        addButton(button, true, headerButtonClasses);
    }
    
    @SafeVarargs
    public final void addButtonAfter(final Widget button, final Class<? extends Widget>... headerButtonClasses) {
        addButton(button, false, headerButtonClasses);
    }
    
    @SafeVarargs
    private final void addButton(final Widget button, final boolean before, final Class<? extends Widget>... headerButtonClasses) {
        int i = getIndexOf(before, headerButtonClasses);
        
        // Take the list [Alert, Status, Theme, Login, Logout]. addButtonAfter(x,
        // StatusHeaderButton.class, LoginHeaderButton.class) gets the last match, 3, and
        // increments it to 4, so x lands between Login and Logout. addButtonBefore with the same
        // classes gets the first match, 1, so x lands before Status.
        if (!before && i >= 0 && i < headerButtons.size()) {
            i++;
        } else if (i < 0) {
            if (before) {
                i = 0;
            } else {
                i = headerButtons.size();
            }
        }
        headerButtons.add(i, button);        
    }
    
    private int getIndexOf(final boolean first, final Class<? extends Widget>[] headerButtonClasses) {
        int i = 0;
        int indexFound = -1;
        for (Widget bt : headerButtons) {
            for (Class<? extends Widget> headerButtonClass : headerButtonClasses) {
                // The match is on the exact class, so subclasses of a given class do not match.
                if (bt.getClass() == headerButtonClass) {
                    indexFound = i;
                    if (first) {
                        return indexFound;
                    }                      
                }
            }
            i++;
        }
        return indexFound;
    }
    
    /**
     * Removes the first button whose class is exactly headerButtonClass from both the list and the
     * east panel, and returns it, or null if none matches.
     */
    public <N extends Widget> N removeButton(final Class<N> headerButtonClass) {
        N btToRemove = findButton(headerButtonClass);
        if (btToRemove != null) {
            headerButtons.remove(btToRemove);
            headerPanel.removeEast(btToRemove);
        }
        return btToRemove;
    }    
    
    public <N extends Widget> N findButton(final Class<N> headerButtonClass) {
        N foundButton = null;
        for (Widget bt : headerButtons) {
            if (bt.getClass() == headerButtonClass) {
                // Because the classes are equal, bt is an instance of N.
                foundButton = (N)bt;
                break;
            }
        }
        return foundButton;
    }
}
