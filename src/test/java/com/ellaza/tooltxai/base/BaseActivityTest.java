package com.ellaza.tooltxai.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Menu;

import com.ellaza.tooltxai.R;
import com.ellaza.tooltxai.ui.packages.PackageListActivity;
import com.ellaza.tooltxai.ui.tool.ToolActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    private static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    @Test
    public void launcherOpensToolScreenInTheShell() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

        assertTrue(activity instanceof ToolActivity);
        assertTrue(((ToolActivity) activity).getSupportActionBar().isShowing());
        BottomNavigationView nav = activity.findViewById(R.id.bottomNav);
        assertEquals(R.id.nav_tool, nav.getSelectedItemId());
        Menu items = nav.getMenu();
        int[] ids = {R.id.nav_tool, R.id.nav_vip, R.id.nav_notifications, R.id.nav_account};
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

        nav.setSelectedItemId(R.id.nav_tool);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        nav.setSelectedItemId(R.id.nav_vip);
        assertEquals(PackageListActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
