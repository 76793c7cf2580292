/*
 * Unit tests of the models' display text: PackageModel's placeholder filling and per-day price
 * line, and the Vietnam-time created-at strings.
 */
package com.ellaza.tooltxai.data.model;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.junit.Test;

public class ModelsTest {

    /**
     * Only description, gateways, days and turns vary; the other arguments stay fixed.
     */
    private static PackageModel pack(String description, JSONArray gateways, int days, int turns) {
        return new PackageModel(1, "VIP", 100000, 90000, days, description, "#fff", "#000", "1", gateways, turns, "0");
    }

    @Test
    public void descriptionFillsPlaceholdersAndPricePerDay() {
        PackageModel model = pack("Dùng {{gateways_str}} trong {{duration_days_str}}, {{max_turns_per_day_str}}",
                new JSONArray().put("Zon88").put("B52"), 30, 5);
        assertEquals("Dùng các cổng game Zon88, B52 trong 30 ngày, 5 ván/ngày", model.getDescription());
        assertEquals("Sử dụng 30 ngày - 5 lượt/ngày", model.getPricePerDay());
    }

    @Test
    public void descriptionBranches() {
        String all = "{{gateways_str}}|{{duration_days_str}}|{{max_turns_per_day_str}}";
        // One gateway drops the các prefix, one day reads 24 giờ, and a one-day package adds its
        // note after the turns text.
        assertEquals("cổng game Zon88|24 giờ|3 ván/ngày, (Lưu ý: chỉ dùng trong 24 giờ)",
                pack(all, new JSONArray().put("Zon88"), 1, 3).getDescription());
        // Null gateways and zero days give empty text; zero turns reads không giới hạn.
        assertEquals("||không giới hạn", pack(all, null, 0, 0).getDescription());
        // Without the turns placeholder, the one-day note never appears.
        assertEquals("|24 giờ", pack("{{gateways_str}}|{{duration_days_str}}", new JSONArray(), 1, 3).getDescription());
    }

    @Test
    public void createdAtShownInVietnamTime() {
        // UTC 03:05 shows as 10:05 with or without fractional seconds, +07:00 is kept as given,
        // and text with no offset comes back unchanged.
        assertEquals("01/03/2025 10:05", new BalanceModel(1, "in", "ok", "", "r", "2025-03-01T03:05:00Z").getCreatedAtStr());
        assertEquals("01/03/2025 10:05", new UsageLogModel("Zon88", 7, "T", "2025-03-01T03:05:00.000000Z").getCreatedAtStr());
        assertEquals("01/03/2025 10:05", new UsageLogModel("Zon88", 7, "T", "2025-03-01T10:05:00+07:00").getCreatedAtStr());
        assertEquals("2025-03-01 03:05", new BalanceModel(1, "in", "ok", "", "r", "2025-03-01 03:05").getCreatedAtStr());
    }
}
