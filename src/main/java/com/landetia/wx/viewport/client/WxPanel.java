package com.landetia.wx.viewport.client;

import com.google.gwt.user.client.ui.Composite;

/**
 * Base class for the panels that the viewport creates, initializes and lays out.
 */
public abstract class WxPanel extends Composite {

    /**
     * Called by the viewport once, after creation, to fill the panel.
     */
    public abstract void onInitialize();

    /**
     * Called by the viewport when the size given to the panel changes.
     */
    public abstract void panelResized(int width, int height);

    /**
     * Width in pixels that the panel's borders and margins take from the given width.
     */
    public abstract int getDecorationWidth();

    /**
     * Height in pixels that the panel's borders and margins take from the given height.
     */
    public abstract int getDecorationHeight();
}
