package com.landetia.wx.alert.header.dto.shared;

/**
 * Severity of an alert, most severe first.
 */
public enum AlertSeverity {
    ALARM, WARNING, INFO
}
