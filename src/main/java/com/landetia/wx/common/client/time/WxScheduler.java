package com.landetia.wx.common.client.time;

import com.google.gwt.core.client.Scheduler;

/**
 * Gives the scheduler that the WX client code runs its deferred and repeating commands on.
 */
public final class WxScheduler {

    private WxScheduler() {
    }

    public static Scheduler getScheduler() {
        return Scheduler.get();
    }
}
