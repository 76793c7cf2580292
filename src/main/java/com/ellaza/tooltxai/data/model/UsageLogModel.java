/*
 * Holds one usage log entry with gateway, round code, result and raw creation time;
 * getCreatedAtStr formats that time on every call.
 */
package com.ellaza.tooltxai.data.model;

import com.ellaza.tooltxai.utils.Common;

public class UsageLogModel {
    public String gateway, result, createdAt;
    public int roundCode;

    public UsageLogModel(String gateway, int roundCode, String result, String createdAt) {
        this.gateway = gateway;
        this.roundCode = roundCode;
        this.result = result;
        this.createdAt = createdAt;
    }

    public String getCreatedAtStr() {
        return Common.convertVNDatimeStr(createdAt);
    }
}
