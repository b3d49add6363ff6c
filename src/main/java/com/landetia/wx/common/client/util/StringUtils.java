package com.landetia.wx.common.client.util;

/**
 * String helpers for the WX client.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /**
     * Returns the URL without the query parameter param, given as its whole "name=value" text. The
     * other parameters keep their order, a fragment stays, and the '?' goes when no parameter is
     * left.
     */
    public static String removeQueryParamFromUrl(String url, String param) {
        int fragmentStart = url.indexOf('#');
        String fragment = fragmentStart < 0 ? "" : url.substring(fragmentStart);
        String withoutFragment = fragmentStart < 0 ? url : url.substring(0, fragmentStart);
        int queryStart = withoutFragment.indexOf('?');
        if (queryStart < 0) {
            return url;
        }
        StringBuilder query = new StringBuilder();
        for (String pair : withoutFragment.substring(queryStart + 1).split("&")) {
            if (!pair.equals(param)) {
                query.append(query.length() == 0 ? "?" : "&").append(pair);
            }
        }
        return withoutFragment.substring(0, queryStart) + query + fragment;
    }
}
