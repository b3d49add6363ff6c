package com.landetia.wx.theme.common;

import com.google.gwt.resources.client.ClientBundle;

/**
 * Base of the resource bundles whose stylesheet follows the current theme.
 */
public interface ThemedResources extends ClientBundle {

    @ClientBundle.Source("ThemeBasedCss.css")
    ThemeBasedCss css();
}
