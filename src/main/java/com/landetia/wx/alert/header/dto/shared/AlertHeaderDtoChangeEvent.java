/*
 * Carries one batch of alert changes over a GWT event bus. A handler registered under TYPE gets
 * the event through dispatch, which calls its onChange, and it reads the added and removed lists,
 * which are held as the firing code passed them.
 */
package com.landetia.wx.alert.header.dto.shared;

import com.google.gwt.event.shared.GwtEvent;

import java.util.List;

/**
 * Alerts added (or sent again with new values) and alerts removed since the last change.
 */
public class AlertHeaderDtoChangeEvent extends GwtEvent<AlertHeaderDtoChangeEventHandler> {

    /**
     * One shared type object, so handlers must be registered under exactly this instance to
     * receive the event.
     */
    public static final Type<AlertHeaderDtoChangeEventHandler> TYPE = new Type<AlertHeaderDtoChangeEventHandler>();

    private final List<AlertHeaderDto> addedAlertHeaderDtos;
    private final List<AlertHeaderDto> removedAlertHeaderDtos;

    public AlertHeaderDtoChangeEvent(List<AlertHeaderDto> addedAlertHeaderDtos, List<AlertHeaderDto> removedAlertHeaderDtos) {
        this.addedAlertHeaderDtos = addedAlertHeaderDtos;
        this.removedAlertHeaderDtos = removedAlertHeaderDtos;
    }

    public List<AlertHeaderDto> getAddedAlertHeaderDtos() {
        return addedAlertHeaderDtos;
    }

    public List<AlertHeaderDto> getRemovedAlertHeaderDtos() {
        return removedAlertHeaderDtos;
    }

    @Override
    public Type<AlertHeaderDtoChangeEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(AlertHeaderDtoChangeEventHandler handler) {
        handler.onChange(this);
    }
}
