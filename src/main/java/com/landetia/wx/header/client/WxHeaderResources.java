/*
 * Declares the header's GWT client bundle of images and CSS. Image paths are resolved relative to
 * this package. The css method combines the shared theme stylesheet with WxHeader.css, and
 * WxHeaderCss lists the class names the header widgets apply. INSTANCE is the single shared bundle
 * that the header classes read from.
 */
package com.landetia.wx.header.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.theme.common.ThemeBasedCss;
import com.landetia.wx.theme.common.ThemedResources;

public interface WxHeaderResources extends ThemedResources {
    /**
     * GWT.create supplies the bundle implementation, and this one instance is reused by
     * HeaderButton, HeaderPanel and WxHeader.
     */
    WxHeaderResources INSTANCE = GWT.create(WxHeaderResources.class);

    /**
     * The three background images are marked for horizontal repeat, so each can tile across the
     * full header width.
     */
    @ClientBundle.Source("images/HeaderAdminBg.png")
    @ImageResource.ImageOptions(repeatStyle = ImageResource.RepeatStyle.Horizontal)
    ImageResource headerAdminBackground();

    @ClientBundle.Source("images/HeaderDayBg.png")
    @ImageResource.ImageOptions(repeatStyle = ImageResource.RepeatStyle.Horizontal)
    ImageResource headerDayBackground();

    @ClientBundle.Source("images/HeaderNightBg.png")
    @ImageResource.ImageOptions(repeatStyle = ImageResource.RepeatStyle.Horizontal)
    ImageResource headerNightBackground();
    
    //
    // Header buttons
    //
    @ClientBundle.Source("images/OptionsMenu.png")
    ImageResource optionsMenuIcon();

    @ClientBundle.Source("images/Options.png")
    ImageResource optionsIcon();

    /**
     * dayNightIcon, logInIcon, logOutIcon and helpIcon are the icons of the theme, login, logout
     * and help buttons.
     */
    @ClientBundle.Source("images/DayNight.png")
    ImageResource dayNightIcon();

    @ClientBundle.Source("images/LogIn.png")
    ImageResource logInIcon();

    @ClientBundle.Source("images/LogOut.png")
    ImageResource logOutIcon();
    
    @ClientBundle.Source("images/Help.png")
    ImageResource helpIcon();

    //
    // Status icons
    //
    @ClientBundle.Source("images/status/StatusError.png")
    ImageResource statusError();

    @ClientBundle.Source("images/status/StatusNoConnection.png")
    ImageResource statusNoConnection();

    @ClientBundle.Source("images/status/StatusOk.png")
    ImageResource statusOk();

    @ClientBundle.Source("images/status/StatusWarning.png")
    ImageResource statusWarning();
    
    //
    // Product logo
    //
    @ClientBundle.Source("images/LandetiaLogo.png")
    ImageResource landetiaLogo();

    @ClientBundle.Source("images/product_name.png")
    ImageResource productName();

    /**
     * admin and exitAdmin are the two icons AdminHeaderButton switches between.
     */
    @ClientBundle.Source("images/administrator.png")
    ImageResource admin();

    @ClientBundle.Source("images/returnLive.png")
    ImageResource exitAdmin();

    /**
     * This overrides the css accessor to return the richer WxHeaderCss. Both sources are combined,
     * so classes from either file are available.
     */
    @Override
    @ClientBundle.Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css", "WxHeader.css" })
    WxHeaderCss css();

    //
    // Alert resources
    //
    @ClientBundle.Source("images/header_icon_alerts_active.png")
    ImageResource alertsActive();
    /**
     * The alert icon comes in an active and an inactive form.
     */
    @ClientBundle.Source("images/header_icon_alerts_inactive.png")
    ImageResource alertsInactive();


    /**
     * Each method returns the class name for the selector of the same name. For example,
     * HeaderPanel applies headerPanel, westPanel, centerPanel and eastPanel, and HeaderButton
     * applies headerButton and headerButtonLabel.
     */
    interface WxHeaderCss extends ThemeBasedCss {
        // MainPanel
        String headerPanel();

        String westPanel();

        String centerPanel();

        String eastPanel();

        // Header buttons
        String headerButton();

        String headerButtonLabel();

        String optionsMenuPopup();
        
        // Header date time panel
        String timeLabel();
        String dateLabel();
        String dateTimePanel();
        
        // Status
        String statusDialogPanel();
        String statusDialogText();

        // Alert badge
        String badge();
        String badgeText();
        String alertBadgeAlertBell();
        /**
         * The badge has one color class and one blink class per alert level, matching the alert,
         * warn and info levels.
         */
        String alertBadgeNormalColor();
        String alertBadgeAlertColor();
        String alertBadgeWarnColor();
        String alertBadgeInfoColor();
        String alertBadgeInfoBlink();
        String alertBadgeWarnBlink();
        String alertBadgeAlertBlink();
        // Hiding of elements
        String hidden();
    }
}
