package com.landetia.wx.theme.common;

import com.google.gwt.resources.client.CssResource;

/**
 * Base of the stylesheets that build on the theme stylesheet, ThemeBasedCss.css.
 */
public interface ThemeBasedCss extends CssResource {
}
