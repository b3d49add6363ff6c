package com.landetia.wx.alert.header.dto.shared;

import com.google.gwt.event.shared.EventHandler;

/**
 * Receives the changes of the alerts shown in the header.
 */
public interface AlertHeaderDtoChangeEventHandler extends EventHandler {

    void onChange(AlertHeaderDtoChangeEvent event);
}
