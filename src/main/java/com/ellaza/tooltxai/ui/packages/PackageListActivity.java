/*
 * Packages screen: it gives BaseActivity its layout and highlights the VIP tab, the tab that opens
 * it.
 */
package com.ellaza.tooltxai.ui.packages;

import com.ellaza.tooltxai.R;
import com.ellaza.tooltxai.base.BaseActivity;

public class PackageListActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_package_list;
    }

    @Override
    protected int getSelectedNavItemId() {
        return R.id.nav_vip;
    }
}
