/*
 * Reads the stored notifications back as models: the whole list is kept as one JSON array string
 * under the notifications key in the app's shared preferences file. Each call parses it afresh, so
 * it reflects whatever was last committed there, and it never throws on bad data.
 */
package com.ellaza.tooltxai.utils;

import android.content.Context;

import com.ellaza.tooltxai.data.model.NotificationModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class NotificationHelper {

    /**
     * The notifications kept in the app's preferences as one JSON array. Nothing kept, or a value
     * that does not parse, gives an empty list.
     */
    public static List<NotificationModel> getNotifications(Context context) {
        // The "[]" default makes an absent value parse as an empty array, with no exception.
        String json = context.getSharedPreferences(PrefHelper.PREFS_NAME, Context.MODE_PRIVATE)
                .getString("notifications", "[]");
        List<NotificationModel> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                // getJSONObject throws on an element that is not an object, so one such element
                // empties the whole result rather than skipping that entry.
                JSONObject o = array.getJSONObject(i);
                // Missing fields take the opt defaults: id 0, read false, and empty text for each
                // string.
                list.add(new NotificationModel(o.optInt("id"), o.optString("title"), o.optString("content"),
                        o.optString("date"), o.optBoolean("read"), o.optString("screen_redirect"), o.optString("btnText")));
            }
        } catch (JSONException e) {
            return new ArrayList<>();
        }
        return list;
    }
}
