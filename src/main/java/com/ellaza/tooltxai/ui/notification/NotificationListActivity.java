/*
 * Notifications tab screen: it supplies BaseActivity with its layout and the notifications tab id
 * to highlight.
 */
package com.ellaza.tooltxai.ui.notification;

import com.ellaza.tooltxai.R;
import com.ellaza.tooltxai.base.BaseActivity;

public class NotificationListActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_notification_list;
    }

    @Override
    protected int getSelectedNavItemId() {
        return R.id.nav_notifications;
    }
}
