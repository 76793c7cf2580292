/*
 * Holds one top-up choice: the amount in VND, the xu it yields and a bonus flag.
 */
package com.ellaza.tooltxai.data.model;

public class TopupOptionModel {
    public int amountVND;
    public int xu;
    public boolean isBonus;

    public TopupOptionModel(int amountVND, int xu, boolean isBonus) {
        this.amountVND = amountVND;
        this.xu = xu;
        this.isBonus = isBonus;
    }
}
