package com.landetia.wx.header.client;

import com.google.gwt.user.client.ui.Composite;
import com.google.gwt.user.client.ui.FlowPanel;
import com.google.gwt.user.client.ui.HasVerticalAlignment;
import com.google.gwt.user.client.ui.HorizontalPanel;
import com.google.gwt.user.client.ui.IsWidget;
import com.google.gwt.user.client.ui.Widget;

/**
 * Three-cell header row. The west and east cells shrink to their content, and the center cell
 * takes the remaining width.
 */
public class HeaderPanel extends Composite{
    private static final WxHeaderResources.WxHeaderCss CSS = WxHeaderResources.INSTANCE.css();

    /** Contains the west, center and east panels */
    private HorizontalPanel mainPanel;

    /** Contains the logo and the product name */
    private HorizontalPanel westPanel;

    /** Contains the header buttons */
    private HorizontalPanel eastPanel;

    private FlowPanel centerPanel;

    public HeaderPanel(){
        super();
        // Injects the stylesheet before any class name below is applied, so the panels render
        // styled.
        CSS.ensureInjected();

        mainPanel = new HorizontalPanel();
        mainPanel.setVerticalAlignment(HasVerticalAlignment.ALIGN_MIDDLE);
        mainPanel.setStyleName(CSS.headerPanel());
        // GWT emits debug ids only when debug ids are enabled, with its own prefix.
        mainPanel.ensureDebugId("header-mainPanel");

        westPanel = new HorizontalPanel();
        westPanel.setStyleName(CSS.westPanel());
        mainPanel.add(westPanel);
        // A 1% cell width keeps this cell as narrow as its content allows, leaving the space to
        // the center.
        mainPanel.setCellWidth(westPanel, "1%");
        westPanel.ensureDebugId("header-westPanel");

        centerPanel = new FlowPanel();
        centerPanel.setStyleName(CSS.centerPanel());
        mainPanel.add(centerPanel);
        centerPanel.ensureDebugId("header-centerPanel");

        eastPanel = new HorizontalPanel();
        eastPanel.setStyleName(CSS.eastPanel());
        mainPanel.add(eastPanel);
        mainPanel.setCellWidth(eastPanel, "1%");
        eastPanel.ensureDebugId("header-eastPanel");

        initWidget(mainPanel);
    }

    /** Add a widget to the west side of the main panel. */
    public void addWest(Widget w) {
        // Null is ignored, so factory methods may return null to leave a widget out.
        if (w != null) {
            westPanel.add(w);
        }
    }

    /** Add a widget to the right side of the main panel. */
    public void addEast(IsWidget w) {
        if (w != null) {
            eastPanel.add(w);
        }
    }

    /** Remove a widget from the right side of the main panel. */
    public void removeEast(IsWidget w) {
        // Null is ignored. A widget that is not in the east panel leaves it unchanged.
        if (w != null) {
            eastPanel.remove(w);
        }
    }

    public void addCenter(Widget w) {
        if (w != null) {
            centerPanel.add(w);
        }
    }
}
