/*
 * Lazily created singleton that registers with Messages on construction and turns each Messages
 * callback into a StatusChangeEvent on an event bus. The bus is the one passed to the first
 * getInstance call. Status callbacks carry the most severe current status, and action callbacks
 * carry the message text and its autoHide flag.
 */
package com.landetia.wx.header.client.status;

import com.google.gwt.event.shared.EventBus;
import com.landetia.wx.common.client.messages.MessageStatus;
import com.landetia.wx.common.client.messages.Messages;
import com.landetia.wx.common.client.messages.StatusChangeEvent;

import java.util.logging.Logger;

/**
 * Singleton that forwards status changes as bus events
 * 
 */
public final class MessageStatusListener implements Messages.MessageListener{
    private static final Logger logger = Logger
    .getLogger(MessageStatusListener.class.getName());
    private static MessageStatusListener instance;
    private EventBus eventBus;

    private MessageStatusListener(EventBus eventBus){
        this.eventBus = eventBus;
        Messages.getInstance().registerListener(this);
    }

    @Override
    public void triggerNewMessage() {
        logger.info("triggerNewMessage");
        MessageStatus messageStatus = Messages.getInstance().getMostSevereMessageStatus();
        // Reads the most severe status at the time of firing and passes its enum name as the
        // second argument.
        eventBus.fireEvent(new StatusChangeEvent(messageStatus, messageStatus.name()));
    }

    @Override
    public void triggerNewActionMessage(String actionMessage, boolean autoHide){
        logger.info("triggerNewActionMessage");
        eventBus.fireEvent(new StatusChangeEvent(actionMessage, autoHide));
    }

    /**
     * The eventBus argument matters only on the first call. Later calls return the existing
     * instance and ignore it.
     */
    public static MessageStatusListener getInstance(EventBus eventBus) {
        synchronized(MessageStatusListener.class){
            if(instance == null) {
                instance = new MessageStatusListener(eventBus);
            }
        }
        return instance;
    }


}
