/*
 * Static helpers that turn server data into display text: a zoned timestamp is moved to the
 * Vietnam zone and formatted, and a JSONArray is flattened to strings.
 */
package com.ellaza.tooltxai.utils;

import org.json.JSONArray;

import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;

public class Common {

    private static final ZoneId VN_ZONE = ZoneId.of("Asia/Ho_Chi_Minh");
    private static final DateTimeFormatter VN_FORMAT = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm");

    /**
     * The server's ISO-8601 timestamp with a zone, shown in Vietnam's time. A text that does not
     * parse comes back as it was given.
     */
    public static String convertVNDatimeStr(String dateTime) {
        try {
            // The instant stays the same and only the zone changes, so 2025-03-01T03:05:00Z
            // becomes 01/03/2025 10:05 at UTC+7; text with no offset, such as 2025-03-01 03:05,
            // throws and falls to the catch.
            return OffsetDateTime.parse(dateTime).atZoneSameInstant(VN_ZONE).format(VN_FORMAT);
        } catch (DateTimeParseException e) {
            return dateTime;
        }
    }

    /**
     * The elements as strings, in order. A null array gives an empty array.
     */
    public static String[] jsonArrayToStringArray(JSONArray array) {
        if (array == null) return new String[0];
        String[] result = new String[array.length()];
        for (int i = 0; i < array.length(); i++) {
            // optString gives text for any element type, so the number 5 comes back as "5".
            result[i] = array.optString(i);
        }
        return result;
    }
}
