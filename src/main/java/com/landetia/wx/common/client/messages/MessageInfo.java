package com.landetia.wx.common.client.messages;

/**
 * One status message: its status, the display text of the resource type it is about, and
 * additional info, which may be null or empty.
 */
public class MessageInfo {

    private final MessageStatus messageStatus;
    private final String resourceTypeDisplayText;
    private final String additionalInfo;

    public MessageInfo(MessageStatus messageStatus, String resourceTypeDisplayText, String additionalInfo) {
        this.messageStatus = messageStatus;
        this.resourceTypeDisplayText = resourceTypeDisplayText;
        this.additionalInfo = additionalInfo;
    }

    public MessageStatus getMessageStatus() {
        return messageStatus;
    }

    public String getResourceTypeDisplayText() {
        return resourceTypeDisplayText;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }
}
