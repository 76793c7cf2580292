/*
 * Holds one notification with its text, date, target screen and button label; BaseActivity counts
 * the entries whose read is false to set the navigation badge.
 */
package com.ellaza.tooltxai.data.model;

public class NotificationModel {
    public int id;
    public String title, content, date, screen_redirect, btnText;
    public boolean read;

    public NotificationModel(int id, String title, String content, String date, boolean read, String screen_redirect, String btnText) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.date = date;
        this.read = read;
        this.screen_redirect = screen_redirect;
        this.btnText = btnText;
    }

}
