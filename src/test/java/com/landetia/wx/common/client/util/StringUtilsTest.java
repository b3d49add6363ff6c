/*
 * Checks that the whole pair location=admin is removed from the start, middle or end of the query,
 * that the fragment stays, that the '?' goes when no pair is left, and that a longer value with
 * the same beginning stays untouched.
 */
package com.landetia.wx.common.client.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The rule by which the Admin button leaves admin mode.
 */
public class StringUtilsTest {

    private static String remove(String url) {
        return StringUtils.removeQueryParamFromUrl(url, "location=admin");
    }

    @Test
    public void removesTheParameterWherever() {
        assertEquals("page.html?x=1#f", remove("page.html?location=admin&x=1#f"));
        assertEquals("page.html?x=1&y=2", remove("page.html?x=1&location=admin&y=2"));
        assertEquals("page.html?x=1", remove("page.html?x=1&location=admin"));
        assertEquals("page.html#f", remove("page.html?location=admin#f"));
        assertEquals("page.html?location=administrator", remove("page.html?location=administrator"));
    }
}
