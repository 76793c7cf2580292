/*
 * Robolectric tests of what every screen inherits from BaseActivity: the bottom tab bar, the
 * unread badge on the notifications tab, the Upgrade menu item, the Up arrow, the notification
 * channel and the notification-permission request. Real screen classes are driven, mostly through
 * start, so that activities launched during setup do not hide what a test triggers.
 */
package com.ellaza.tooltxai.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.Menu;

import androidx.appcompat.app.ActionBar;

import com.ellaza.tooltxai.R;
import com.ellaza.tooltxai.ui.account.AccountActivity;
import com.ellaza.tooltxai.ui.notification.NotificationListActivity;
import com.ellaza.tooltxai.ui.packages.PackageListActivity;
import com.ellaza.tooltxai.ui.payment.PaymentOneClickActivity;
import com.ellaza.tooltxai.ui.tool.ToolActivity;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * Runs the full create, start and resume lifecycle, then empties the started-activity queue so
     * getNextStartedActivity reports only what happens afterwards.
     */
    private static <T extends Activity> T start(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(activity).clearNextStartedActivities(); // the notification permission request
        return activity;
    }

    @Test
    public void launcherOpensToolScreenInTheShell() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Resolves whatever the manifest's launcher entry points at instead of naming
        // ToolActivity, so the test fails if the launcher target changes.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        assertTrue(activity instanceof ToolActivity);
        assertTrue(((ToolActivity) activity).getSupportActionBar().isShowing());
        BottomNavigationView nav = activity.findViewById(R.id.bottomNav);
        assertEquals(R.id.nav_tool, nav.getSelectedItemId());
        Menu items = nav.getMenu();
        int[] ids = {R.id.nav_tool, R.id.nav_vip, R.id.nav_notifications, R.id.nav_account};
        // Exactly four tabs, in this order, each with a nonempty title; adding or reordering a tab
        // breaks this.
        assertEquals(ids.length, items.size());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i], items.getItem(i).getItemId());
            assertFalse(items.getItem(i).getTitle().toString().isEmpty());
        }
    }

    @Test
    public void selectingTabStartsItsScreenAndFinishesThisOne() {
        ToolActivity activity = start(ToolActivity.class);
        BottomNavigationView nav = activity.findViewById(R.id.bottomNav);

        // Reselecting the current tab must neither start an activity nor finish this one.
        nav.setSelectedItemId(R.id.nav_tool);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // Another tab starts its screen and finishes this one, so tab screens do not pile up.
        nav.setSelectedItemId(R.id.nav_vip);
        assertEquals(PackageListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /**
     * Writes to the same file and key that NotificationHelper reads, with commit so the value is
     * there before the screen starts; null leaves nothing stored.
     */
    private static BadgeDrawable notificationsBadge(String stored) {
        if (stored != null) {
            RuntimeEnvironment.getApplication().getSharedPreferences("tooltxai_prefs", Context.MODE_PRIVATE)
                    .edit().putString("notifications", stored).commit();
        }
        BottomNavigationView nav = start(ToolActivity.class).findViewById(R.id.bottomNav);
        return nav.getBadge(R.id.nav_notifications);
    }

    @Test
    public void badgeCountsUnreadNotifications() {
        // Ids 1 and 3 are unread and id 2 is read, so the badge shows 2; the extra title on id 3
        // makes no difference.
        BadgeDrawable badge = notificationsBadge("[{\"id\":1,\"read\":false},{\"id\":2,\"read\":true},"
                + "{\"id\":3,\"title\":\"t\",\"read\":false}]");
        assertTrue(badge.isVisible());
        assertEquals(2, badge.getNumber());
    }

    @Test
    public void noBadgeWithNothingStoredOrAValueThatIsNotJson() {
        // An absent value and text that is not JSON both give an empty list, so the badge stays
        // hidden rather than showing zero.
        assertFalse(notificationsBadge(null).isVisible());
        assertFalse(notificationsBadge("not json").isVisible());
    }

    private static boolean upgradeShown(Activity activity) {
        // Builds the options menu into a RoboMenu by calling onCreateOptionsMenu directly, then
        // reports whether the upgrade item is visible.
        Menu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        return menu.findItem(R.id.action_upgrade).isVisible();
    }

    @Test
    public void upgradeItemShowsOnToolAndNotificationsAndOpensPackages() {
        for (Class<? extends Activity> screen : List.of(ToolActivity.class, NotificationListActivity.class)) {
            Activity activity = start(screen);
            assertTrue(upgradeShown(activity));
            shadowOf(activity).clickMenuItem(R.id.action_upgrade);
            assertEquals(PackageListActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        // These screens must still inflate the item, only hidden; if it were left out, findItem
        // would return null and the check would throw.
        for (Class<? extends Activity> screen : List.of(PackageListActivity.class, AccountActivity.class, PaymentOneClickActivity.class)) {
            assertFalse(upgradeShown(start(screen)));
        }
    }

    @Test
    public void upArrowOnPaymentOnlyAndItFinishes() {
        // Masking with DISPLAY_HOME_AS_UP isolates the Up flag from the other display options.
        assertEquals(0, start(ToolActivity.class).getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        PaymentOneClickActivity payment = start(PaymentOneClickActivity.class);
        assertTrue((payment.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        // The Up arrow reaches the screen as a click on android.R.id.home.
        shadowOf(payment).clickMenuItem(android.R.id.home);
        assertTrue(payment.isFinishing());
    }

    @Test
    public void screenCreatesHighImportanceChannel() {
        NotificationManager manager = start(AccountActivity.class).getSystemService(NotificationManager.class);
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("toolai_channel").getImportance());
    }

    @Test
    public void asksNotificationPermissionOnlyWhenNotGranted() {
        // The first start runs with the permission not granted, so POST_NOTIFICATIONS is requested
        // with code 1001.
        ShadowActivity.PermissionsRequest request = shadowOf(start(ToolActivity.class)).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // Once the permission is granted, a fresh screen makes no request and
        // getLastRequestedPermission returns null.
        assertNull(shadowOf(start(ToolActivity.class)).getLastRequestedPermission());
    }
}
