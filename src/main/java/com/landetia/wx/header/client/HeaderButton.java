/*
 * Abstract base for header buttons, each a vertical panel with an icon over a text label. The
 * constructors only store the image, text and tooltip. The child widgets, the style and a click
 * handler are created on the first onAttach, and that handler forwards every click to the
 * subclass's handleOnClick. updateImage and updateText change both the stored value and the shown
 * widget. All subclasses share the static MESSAGES, RESOURCES and CSS.
 */
package com.landetia.wx.header.client;

import com.google.gwt.core.client.GWT;
import com.google.gwt.core.client.Scheduler;
import com.google.gwt.event.dom.client.ClickEvent;
import com.google.gwt.event.dom.client.ClickHandler;
import com.google.gwt.event.shared.HandlerRegistration;
import com.google.gwt.resources.client.ImageResource;
import com.google.gwt.user.client.ui.HasHorizontalAlignment;
import com.google.gwt.user.client.ui.Image;
import com.google.gwt.user.client.ui.Label;
import com.google.gwt.user.client.ui.VerticalPanel;
import com.landetia.wx.common.client.time.WxScheduler;

/**
 * This widgets is the abstract base class for the buttons in the header
 */
public abstract class HeaderButton extends VerticalPanel {

    /**
     * GWT.create returns the bound implementation of the message interface, so the labels come
     * from HeaderMessages.
     */
    protected static final HeaderMessages MESSAGES = GWT.create(HeaderMessages.class);
    protected static final WxHeaderResources RESOURCES = WxHeaderResources.INSTANCE;
    protected static final WxHeaderResources.WxHeaderCss CSS = WxHeaderResources.INSTANCE.css();

    protected ImageResource imageResource;
    protected String text;

    protected Image image;
    protected Label buttonText;

    public HeaderButton(ImageResource imageResource, String text) {
        super();
        this.imageResource = imageResource;
        this.text = text;
    }

    /**
     * The tooltip becomes the panel's title attribute, so it shows when the pointer hovers over
     * the whole button.
     */
    public HeaderButton(ImageResource imageResource, String text, String tooltip) {
        this(imageResource, text);
        setToolTip(tooltip);
    }

    @Override
    protected void onAttach() {
        super.onAttach();
        // Only the first attach builds the button; attaching it again keeps its content and handler.
        if (image == null) {
            initButton();
        }
    }

    protected void initButton() {
        setStyleName(CSS.headerButton());
        setHorizontalAlignment(HasHorizontalAlignment.ALIGN_CENTER);
        addImageAndText();
       
        // The handler is registered on the panel's own element, so a click on the icon or on the
        // label triggers it.
        addClickHandler(new ClickHandler() {
            @Override
            public void onClick(ClickEvent event) {
                handleOnClick(event);
            }
        });
    }

    protected void addImageAndText() {
        addImage();
        addText();
    }

    protected void addImage() {
        image = GWT.create(Image.class);
        // The image is clipped to a 24 by 24 area at the top-left corner until the resource is
        // set.
        image.setVisibleRect(0, 0, 24, 24);

        add(image);
        // The deferred command reads the imageResource field when it runs, so an updateImage call
        // made before then is still the one that shows.
        WxScheduler.getScheduler().scheduleDeferred(new Scheduler.ScheduledCommand() {
            @Override
            public void execute() {
                image.setResource(imageResource);
            }
        });
    }

    protected void addText() {
        buttonText = GWT.create(Label.class);
        buttonText.setText(text);
        buttonText.setStyleName(CSS.headerButtonLabel());
        add(buttonText);
    }

    protected void updateImage(ImageResource imageResource) {
        this.imageResource = imageResource;
        // Before the first attach there is no image, so only the field changes and addImage picks
        // it up later.
        if (image != null) {
            image.setResource(imageResource);
        }
    }

    protected void updateText(String text) {
        this.text = text;
        // buttonText exists only after the first attach, so calling this earlier is not supported.
        buttonText.setText(text);
    }

    protected void setIdAttribute(String id) {
        getElement().setAttribute("id", id);
    }

    protected abstract void handleOnClick(final ClickEvent event);

    public void setToolTip(String tooltip) {
        setTitle(tooltip);
    }

    /**
     * The returned registration can be used to detach the handler again.
     */
    protected HandlerRegistration addClickHandler(final ClickHandler handler) {
        return addDomHandler(handler, ClickEvent.getType());
    }
}
