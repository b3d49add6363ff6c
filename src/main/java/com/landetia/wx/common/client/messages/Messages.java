package com.landetia.wx.common.client.messages;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * The application's one message store. It keeps the current status messages by key and tells its
 * listeners when a status message or an action message arrives.
 */
public final class Messages {

    private static final Logger logger = Logger.getLogger(Messages.class.getName());

    private static Messages instance;

    private final Map<String, MessageInfo> statusMessages = new LinkedHashMap<String, MessageInfo>();
    private final List<MessageListener> listeners = new ArrayList<MessageListener>();

    /**
     * Told of every new status message and every action message.
     */
    public interface MessageListener {
        void triggerNewMessage();

        void triggerNewActionMessage(String actionMessage, boolean autoHide);
    }

    private Messages() {
    }

    public static Messages getInstance() {
        if (instance == null) {
            instance = new Messages();
        }
        return instance;
    }

    public void registerListener(MessageListener listener) {
        listeners.add(listener);
    }

    /**
     * The current status messages by key.
     */
    public Map<String, MessageInfo> getStatusMessages() {
        return statusMessages;
    }

    /**
     * The highest status among the current status messages, OK when there are none.
     */
    public MessageStatus getMostSevereMessageStatus() {
        MessageStatus mostSevere = MessageStatus.OK;
        for (MessageInfo messageInfo : statusMessages.values()) {
            if (messageInfo.getMessageStatus().compareTo(mostSevere) > 0) {
                mostSevere = messageInfo.getMessageStatus();
            }
        }
        return mostSevere;
    }

    /**
     * Stores the status message under its key, replacing any message stored there, and tells the
     * listeners.
     */
    public void putStatusMessage(String key, MessageInfo messageInfo) {
        logger.info("status message " + key + ": " + messageInfo.getMessageStatus());
        statusMessages.put(key, messageInfo);
        for (MessageListener listener : listeners) {
            listener.triggerNewMessage();
        }
    }

    /**
     * Hands the action message to the listeners. With autoHide its popup closes by itself.
     */
    public void showActionMessage(String actionMessage, boolean autoHide) {
        for (MessageListener listener : listeners) {
            listener.triggerNewActionMessage(actionMessage, autoHide);
        }
    }
}
