package com.ellaza.tooltxai.ui.tool;

import com.ellaza.tooltxai.R;
import com.ellaza.tooltxai.base.BaseActivity;

public class ToolActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_tool;
    }

    @Override
    protected int getSelectedNavItemId() {
        return R.id.nav_tool;
    }
}
