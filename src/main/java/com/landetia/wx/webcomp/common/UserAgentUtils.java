package com.landetia.wx.webcomp.common;

import com.google.gwt.user.client.Window;

/**
 * Tells the browser apart by its user agent, for the old Internet Explorer versions that need
 * other code paths.
 */
public final class UserAgentUtils {

    private static final String MSIE = "MSIE ";

    private UserAgentUtils() {
    }

    public static boolean isInternetExplorer9() {
        return getInternetExplorerVersion() == 9;
    }

    public static boolean isInternetExplorerBefore9() {
        int version = getInternetExplorerVersion();
        return version > 0 && version < 9;
    }

    /**
     * The major version in "MSIE n.m", or -1 when the browser is not Internet Explorer 10 or older.
     */
    private static int getInternetExplorerVersion() {
        String userAgent = Window.Navigator.getUserAgent();
        int start = userAgent.indexOf(MSIE);
        if (start < 0) {
            return -1;
        }
        start += MSIE.length();
        int end = start;
        while (end < userAgent.length() && Character.isDigit(userAgent.charAt(end))) {
            end++;
        }
        return end > start ? Integer.parseInt(userAgent.substring(start, end)) : -1;
    }
}
