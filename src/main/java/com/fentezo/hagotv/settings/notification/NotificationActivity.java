/*
 * Shows a vertical list of anchors, each with a notification switch, plus a back button that
 * closes the screen. onCreate inflates the layout and then calls initViews, which wires the back
 * button, turns off pull-to-refresh, attaches the adapter and a vertical layout manager, and
 * finally asks the adapter to fill itself through loadData.
 */
package com.fentezo.hagotv.settings.notification;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.fentezo.hagotv.settings.R;
import com.fentezo.hagotv.settings.notification.adapter.NotificationAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yy.mobile.framework.platform.basecomponent.BaseActivity;

public class NotificationActivity extends BaseActivity {

    private NotificationAdapter adapter;

    private RecyclerView recyclerView;

    private LinearLayoutManager layoutManager;

    private LinearLayout llBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_setting);
        initViews();
    }

    private void initViews() {
        llBack = findViewById(R.id.ll_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView = findViewById(R.id.setting_notifi_RV);
        adapter = new NotificationAdapter();
        SmartRefreshLayout refreshLayout = findViewById(R.id.refresh_layout);
        // Pull-to-refresh is switched off, so the list is filled only once, through loadData
        // below.
        refreshLayout.setEnableRefresh(false);
        recyclerView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(
                this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        loadData();
    }

    private void loadData() {
        if (adapter != null) {
            adapter.loadAnchors();
            // loadAnchors swaps in a new list behind the adapter's back, so this notify is what
            // makes the RecyclerView lay out the new rows.
            adapter.notifyDataSetChanged();
        }
    }
}
