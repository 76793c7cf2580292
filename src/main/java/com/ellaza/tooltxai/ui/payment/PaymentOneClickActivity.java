/*
 * Payment screen: it gives BaseActivity its layout and keeps the VIP tab highlighted, since it has
 * no tab of its own, and it turns on the Up arrow, which finishes it.
 */
package com.ellaza.tooltxai.ui.payment;

import com.ellaza.tooltxai.R;
import com.ellaza.tooltxai.base.BaseActivity;

public class PaymentOneClickActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_payment_one_click;
    }

    @Override
    protected int getSelectedNavItemId() {
        return R.id.nav_vip;
    }

    // The one screen off the tab bar: it shows the Up arrow.
    @Override
    protected boolean shouldShowBackButton() {
        return true;
    }
}
