package com.landetia.wx.alert.header.dto.shared;

/**
 * What the header shows of one alert. Two DTOs with the same code are the same alert, so an alert
 * sent again with a new active flag or severity replaces its old entry.
 */
public class AlertHeaderDto {

    private final String code;
    private final AlertSeverity severity;
    private final boolean active;

    public AlertHeaderDto(String code, AlertSeverity severity, boolean active) {
        this.code = code;
        this.severity = severity;
        this.active = active;
    }

    public String getCode() {
        return code;
    }

    public AlertSeverity getSeverity() {
        return severity;
    }

    public boolean isActive() {
        return active;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof AlertHeaderDto)) {
            return false;
        }
        String otherCode = ((AlertHeaderDto) other).code;
        return code == null ? otherCode == null : code.equals(otherCode);
    }

    @Override
    public int hashCode() {
        return code == null ? 0 : code.hashCode();
    }
}
