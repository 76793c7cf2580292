/*
 * Gives every main screen a shared shell: a common layout with bottom navigation, the subclass's
 * own layout inflated into its content area, a badge showing unread notifications, and action-bar
 * handling for the upgrade and back items. Subclasses supply the layout and the tab id. That tab
 * id both highlights the current tab and keeps a tap on it from relaunching the screen. onCreate
 * also registers the notification channel and asks for notification permission on Android 13 and
 * later. It assigns firebaseAnalytics last, and onOptionsItemSelected reads that field when the
 * upgrade item is tapped.
 */
package com.ellaza.tooltxai.base;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ellaza.tooltxai.R;
import com.ellaza.tooltxai.data.model.NotificationModel;
import com.ellaza.tooltxai.ui.account.AccountActivity;
import com.ellaza.tooltxai.ui.notification.NotificationListActivity;
import com.ellaza.tooltxai.ui.packages.PackageListActivity;
import com.ellaza.tooltxai.ui.payment.PaymentOneClickActivity;
import com.ellaza.tooltxai.ui.tool.ToolActivity;
import com.ellaza.tooltxai.utils.NotificationHelper;
import com.ellaza.tooltxai.utils.PrefHelper;

import java.util.List;
import java.util.stream.Collectors;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Inflated into contentContainer with attachToRoot, so it must be a valid layout resource id.
     */
    protected abstract int getLayoutResource();          // layout từng màn
    /**
     * Must match an item id in the bottomNav menu; it is compared against every tapped item.
     */
    protected abstract int getSelectedNavItemId();      // tab đã chọn
    protected boolean shouldShowBackButton() {
        return false; // Mặc định không hiện, override nếu cần
    }

    /**
     * Matched in onRequestPermissionsResult to recognise the answer to this screen's own request.
     */
    private static final int REQUEST_NOTIFICATION_PERMISSION = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shell must be set before findViewById can find contentContainer and bottomNav.
        setContentView(R.layout.activity_base_with_nav);

        // Hiển thị ActionBar với icon quay lại nếu cần
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null && shouldShowBackButton()) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // Runs on every onCreate; creating a channel whose id already exists does not add a second
        // channel.
        NotificationChannel channel = new NotificationChannel(
                "toolai_channel",
                "Thông báo Tool AI",
                NotificationManager.IMPORTANCE_HIGH
        );


        NotificationManager manager = getSystemService(NotificationManager.class);
        if (manager != null) manager.createNotificationChannel(channel);
        askNotificationPermissionIfNeeded();

        FrameLayout contentContainer = findViewById(R.id.contentContainer);
        // The container becomes the parent, so the screen's views sit between the shell's toolbar
        // and navigation.
        LayoutInflater.from(this).inflate(getLayoutResource(), contentContainer, true);

        BottomNavigationView bottomNav = findViewById(R.id.bottomNav);
        // Called before the listener is attached, so highlighting the current tab launches
        // nothing.
        bottomNav.setSelectedItemId(getSelectedNavItemId());

        bottomNav.setOnItemSelectedListener(item -> {
            int id = item.getItemId();
            // Returning true keeps the current tab selected and avoids stacking a duplicate
            // screen.
            if (id == getSelectedNavItemId()) return true;

            if (id == R.id.nav_tool) {
                startActivity(new Intent(this, ToolActivity.class));
            } else if (id == R.id.nav_vip) {
                startActivity(new Intent(this, PackageListActivity.class));
            } else if (id == R.id.nav_notifications) {
                startActivity(new Intent(this, NotificationListActivity.class));
            } else if (id == R.id.nav_account) {
                startActivity(new Intent(this, AccountActivity.class));
            } else {
                // Returning false leaves the selection unchanged for ids with no matching screen.
                return false;
            }

            // Finishing the current screen makes tab switches replace it rather than build a back
            // stack.
            finish();
            return true;
        });

        // Badge hiển thị số thông báo chưa đọc
        List<NotificationModel> list = NotificationHelper.getNotifications(this);
        // Counts entries whose read flag is false; for example, three stored notifications with
        // one read give a badge of 2.
        int unreadCount = list.stream().filter(n -> !n.read).collect(Collectors.toList()).size();

        BadgeDrawable badge = bottomNav.getOrCreateBadge(R.id.nav_notifications);
        if (unreadCount > 0) {
            badge.setVisible(true);
            badge.setNumber(unreadCount); // set số
        } else {
            // Clearing and hiding at zero keeps a stale number from showing.
            badge.clearNumber(); // xóa số
            badge.setVisible(false);
        }

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
    }

    /**
     * Stays null until the end of onCreate.
     */
    public FirebaseAnalytics firebaseAnalytics;


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_action_bar, menu);

        // Danh sách các Activity cần ẩn nút nâng cấp
        if (this instanceof PackageListActivity ||
                this instanceof AccountActivity ||
                this instanceof PaymentOneClickActivity) {

            MenuItem upgradeItem = menu.findItem(R.id.action_upgrade);
            if (upgradeItem != null) {
                upgradeItem.setVisible(false);
            }
        }

        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_upgrade) {
            Bundle bundle = new Bundle();
            bundle.putString("email",  PrefHelper.getEmail(this));
            // The simple class name of the concrete subclass records which screen the tap came
            // from.
            bundle.putString("source", this.getClass().getSimpleName());
            firebaseAnalytics.logEvent("upgrade_click", bundle);

            // Unlike tab switches, the current screen is not finished, so back returns to it.
            startActivity(new Intent(this, PackageListActivity.class));
            return true;
        }

        // This is the up arrow, which is shown only when shouldShowBackButton returns true.
        if (item.getItemId() == android.R.id.home) {
            finish(); // Quay lại màn hình trước
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void askNotificationPermissionIfNeeded() {
        // POST_NOTIFICATIONS is a runtime permission only from API 33; on older versions the
        // request is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        REQUEST_NOTIFICATION_PERMISSION
                );
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_NOTIFICATION_PERMISSION) {
            // An empty result array, as after an interrupted request, counts as denied; both
            // branches only log.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.d("Permission", "Notification permission granted.");
            } else {
                Log.d("Permission", "Notification permission denied.");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
