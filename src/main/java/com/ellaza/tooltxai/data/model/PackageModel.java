/*
 * Describes a purchasable package: prices, duration, daily turn limit and gateway names. It also
 * builds display text from these values. getDescription fills three placeholders in the
 * description template, and getPricePerDay builds a fixed summary line. Being Serializable lets it
 * be passed between screens.
 */
package com.ellaza.tooltxai.data.model;

import com.ellaza.tooltxai.utils.Common;

import java.io.Serializable;

import org.json.JSONArray;

public class PackageModel implements Serializable {
    public int id, price, price2, duration_days;
    public String name, description, color, bg_color, is_best_saler, is_gift;
    public String[] gateways;
    public int max_turns_per_day;

    public PackageModel(int id, String name, int price, int price2, int duration_days, String description, String color, String bg_color, String is_best_saler, JSONArray gateways, int max_turns_per_day, String is_gift) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.price2 = price2;
        this.duration_days = duration_days;
        this.description = description;
        this.color = color;
        this.bg_color = bg_color;
        this.is_best_saler = is_best_saler;
        // Converted from the JSON array once, at construction.
        this.gateways = Common.jsonArrayToStringArray(gateways);
        this.max_turns_per_day = max_turns_per_day;
        this.is_gift = is_gift;
    }

    public String getDescription() {

        // With gateways ["A","B"] this gives "các cổng game A, B"; with one it gives "cổng game
        // A"; with none, or without the placeholder, it is empty.
        String gateways_str = description.contains("{{gateways_str}}") ?(this.gateways.length > 1 ? "các cổng game " + String.join(", ", this.gateways) :(this.gateways.length ==1 ? "cổng game " + this.gateways[0] : "") ): "";
        // The substituted text is written back into description, so later calls find no
        // placeholders and return the same text.
        description = description.replace("{{gateways_str}}", gateways_str);
        String max_day = "";
        String note = "";
        // With 30 days this gives "30 ngày"; with 1 day it gives "24 giờ" and sets a note for the
        // turns text; with 0 or less it is empty.
        if (description.contains("{{duration_days_str}}")) {
            if (this.duration_days > 1) {
                max_day = this.duration_days + " ngày";
            } else if (this.duration_days == 1) {
                max_day = "24 giờ";
                note = ", (Lưu ý: chỉ dùng trong 24 giờ)";
            }
            description = description.replace("{{duration_days_str}}", max_day);
        }

        String count_str = "";
        if (description.contains("{{max_turns_per_day_str}}")) {
            // With 5 turns and a 1-day package this gives "5 ván/ngày, (Lưu ý: chỉ dùng trong 24
            // giờ)"; a value of 0 or less means unlimited.
            if (this.max_turns_per_day > 0) {
                count_str = this.max_turns_per_day + " ván/ngày" + note;
            } else {
                count_str = "không giới hạn";
            }
            description = description.replace("{{max_turns_per_day_str}}", count_str);
        }

        return description;
    }

    public String getPricePerDay() {
        // With 30 days and 0 turns this gives "Sử dụng 30 ngày - không giới hạn lượt/ngày".
        return "Sử dụng " + this.duration_days + " ngày - " + (this.max_turns_per_day > 0 ? this.max_turns_per_day : "không giới hạn") + " lượt/ngày";
    }
}
