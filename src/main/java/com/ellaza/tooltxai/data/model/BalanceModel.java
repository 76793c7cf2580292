/*
 * Holds one balance transaction as public fields and formats its creation time for display.
 */
package com.ellaza.tooltxai.data.model;

import com.ellaza.tooltxai.utils.Common;

public class BalanceModel {
    public int amount;
    public String type, status, reason, ref_code, created_at;
    public BalanceModel(int amount, String type, String status, String reason, String ref_code, String created_at) {
        this.amount = amount;
        this.type = type;
        this.status = status;
        this.reason = reason;
        this.ref_code = ref_code;
        this.created_at = created_at;
    }

    /**
     * created_at itself stays raw; the conversion runs again on every call.
     */
    public  String getCreatedAtStr(){
        return Common.convertVNDatimeStr(created_at);
    }

}
