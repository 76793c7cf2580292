/*
 * Tool tab screen, the one the launcher opens: BaseActivity builds it from the layout and tab id
 * given here, and one WebSocketClient lives exactly as long as the screen.
 */
package com.ellaza.tooltxai.ui.tool;

import android.os.Bundle;

import com.ellaza.tooltxai.R;
import com.ellaza.tooltxai.base.BaseActivity;
import com.ellaza.tooltxai.data.api.WebSocketClient;

public class ToolActivity extends BaseActivity {

    // Joins the game room while this screen lives.
    private final WebSocketClient webSocketClient = new WebSocketClient();

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_tool;
    }

    @Override
    protected int getSelectedNavItemId() {
        return R.id.nav_tool;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects only after the base setup has run.
        webSocketClient.connectWebSocket();
    }

    @Override
    protected void onDestroy() {
        // Closing sends the server code 1000 with reason App closed, before the base teardown.
        webSocketClient.close();
        super.onDestroy();
    }
}
