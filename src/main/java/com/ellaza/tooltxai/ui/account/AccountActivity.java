/*
 * Account tab screen: it gives BaseActivity its layout and the tab id to mark as selected.
 */
package com.ellaza.tooltxai.ui.account;

import com.ellaza.tooltxai.R;
import com.ellaza.tooltxai.base.BaseActivity;

public class AccountActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_account;
    }

    @Override
    protected int getSelectedNavItemId() {
        return R.id.nav_account;
    }
}
