package com.landetia.wx.common.client.messages;

/**
 * Status of a message, in rising severity.
 */
public enum MessageStatus {
    OK, WARNING, NO_CONNECTION, ERROR
}
