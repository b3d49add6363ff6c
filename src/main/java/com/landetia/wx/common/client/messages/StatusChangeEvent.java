package com.landetia.wx.common.client.messages;

import com.google.gwt.event.shared.GwtEvent;

/**
 * Either a change of the most severe message status, dispatched to onStatusChange, or an action
 * message, dispatched to onActionChange.
 */
public class StatusChangeEvent extends GwtEvent<StatusChangeEventHandler> {

    public static final Type<StatusChangeEventHandler> TYPE = new Type<StatusChangeEventHandler>();

    private final MessageStatus messageStatus;
    private final String message;
    private final boolean autoHide;

    /**
     * A status change. The message is the text that goes with the status.
     */
    public StatusChangeEvent(MessageStatus messageStatus, String message) {
        this.messageStatus = messageStatus;
        this.message = message;
        this.autoHide = false;
    }

    /**
     * An action message. With autoHide its popup closes by itself.
     */
    public StatusChangeEvent(String actionMessage, boolean autoHide) {
        this.messageStatus = null;
        this.message = actionMessage;
        this.autoHide = autoHide;
    }

    /**
     * Null for an action message.
     */
    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public String getActionMessage() {
        return message;
    }

    public boolean isAutoHide() {
        return autoHide;
    }

    @Override
    public Type<StatusChangeEventHandler> getAssociatedType() {
        return TYPE;
    }

    @Override
    protected void dispatch(StatusChangeEventHandler handler) {
        if (messageStatus != null) {
            handler.onStatusChange(this);
        }
        else {
            handler.onActionChange(this);
        }
    }
}
