package com.landetia.wx.viewport.client;

/**
 * The area at the top of the viewport. The viewport gives it a fixed height.
 */
public interface HeaderArea {

    /**
     * Height of the area in pixels.
     */
    int getAreaHeight();
}
