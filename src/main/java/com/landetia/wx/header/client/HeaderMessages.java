/*
 * Declares the localizable labels and tooltips for the header buttons, one method per string, with
 * its English default given in @Default.
 */
package com.landetia.wx.header.client;

import com.landetia.wx.localization.StringBundle;

public interface HeaderMessages extends StringBundle{

    @Default("Day/Night")
    String daySlashNight();

    @Default("Help")
    String help();

    @Default("Logout")
    String logout();

    @Default("Login")
    String login();

    /**
     * The {0} slot receives shortName. For example, logoutFrom("ABC") gives "Logout from ABC" with
     * the default text.
     */
    @Default("Logout from {0}")
    String logoutFrom(String shortName);

    @Default("Options")
    String options();


    @Default("Status")
    String status();

    @Default("Status OK")
    String statusOk();

    @Default("Status Warning")
    String statusWarning();

    @Default("Status Error")
    String statusError();

    @Default("Status No Connection")
    String statusNoConnection();

    @Default("Toggle Day and Night Mode")
    String themeTogglerTooltip();

    @Default("Admin")
    String admin();

    @Default("Exit Admin")
    String exitAdmin();

    @Default("Alerts")
    String alerts();
}
