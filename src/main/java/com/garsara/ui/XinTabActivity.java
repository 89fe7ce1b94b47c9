/*
 * Builds a tab screen whose pages are activities hosted by the platform TabHost, while the visible
 * menu is a custom row of views. Host tabs and menu views are created from the subclass's item
 * list in one pass, so a list position, a host tab index and a menu view index all mean the same
 * page. Menu clicks and switch broadcasts both go through onTabSelected, which changes the host's
 * tab and then repaints the menu. The receiver is registered in onCreate and removed in onDestroy.
 */
package com.garsara.ui;

import android.app.Activity;
import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.garsara.R;

import java.util.ArrayList;

/**
 * 底部菜单的TabHost。子类在 {@link #getTabItems()} 中给出各页，顺序即页码。
 * 收到 {@link #ACTION_SWITCH_TAB} 广播时切换到 {@link #EXTRA_TAB_INDEX} 指定的页。
 */
public abstract class XinTabActivity extends TabActivity {

    public static final String ACTION_SWITCH_TAB = "com.garsara.ui.action.SWITCH_TAB";
    public static final String EXTRA_TAB_INDEX = "tab_index";

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#b81e25");

    private final ArrayList<View> tabViews = new ArrayList<View>();
    /**
     * The index defaults to 0, so a broadcast without the extra opens the first page.
     */
    private final BroadcastReceiver switchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onTabSelected(intent.getIntExtra(EXTRA_TAB_INDEX, 0));
        }
    };

    /** 一个底部菜单项：标题、图标(可用selector，选中时为selected状态)和页面 */
    public static class TabItem {
        public final String title;
        public final int iconRes;
        public final Class<? extends Activity> activity;

        public TabItem(String title, int iconRes, Class<? extends Activity> activity) {
            this.title = title;
            this.iconRes = iconRes;
            this.activity = activity;
        }
    }

    /**
     * Called once from init, and the list order fixes each tab's index.
     */
    public abstract ArrayList<TabItem> getTabItems();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        IntentFilter filter = new IntentFilter(ACTION_SWITCH_TAB);
        // From API 33 a runtime receiver must declare whether other apps may reach it, and here it
        // is declared not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(switchReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(switchReceiver, filter);
        }
    }

    /** 设置布局，按 getTabItems() 建立各页和底部菜单 */
    public void init() {
        setContentView(R.layout.xin_tabhost_layout);
        TabHost tabHost = getTabHost();
        ViewGroup tabLayout = (ViewGroup) findViewById(R.id.tablayout);
        ArrayList<TabItem> items = getTabItems();
        for (int i = 0; i < items.size(); i++) {
            TabItem item = items.get(i);
            // The TabWidget stays hidden: the bar in tablayout is the visible menu, so each
            // indicator is an empty view.
            tabHost.addTab(tabHost.newTabSpec(item.title).setIndicator(new View(this))
                    .setContent(new Intent(this, item.activity)));
            // The item is inflated against the row for layout params but not attached yet. It is
            // added below with weight 1, so all items share the row equally.
            View view = LayoutInflater.from(this).inflate(R.layout.xin_tabhost_item_layout, tabLayout, false);
            ((ImageView) view.findViewById(R.id.xin_tabhost_tab_icon)).setImageResource(item.iconRes);
            ((TextView) view.findViewById(R.id.xin_tabhost_tab_name)).setText(item.title);
            // A final copy of i for the click handler; a click on the tab already shown is
            // ignored.
            final int index = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index != getTabHost().getCurrentTab()) {
                        onTabSelected(index);
                    }
                }
            });
            tabLayout.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            tabViews.add(view);
        }
        // Highlights whichever tab the host shows once setup is done.
        updateTabs(tabHost.getCurrentTab());
    }

    /** 切换到第index页 */
    public void onTabSelected(int index) {
        // The host switches first, and then the menu is repainted from the same index, so the two
        // stay in step.
        getTabHost().setCurrentTab(index);
        updateTabs(index);
    }

    private void updateTabs(int selected) {
        for (int i = 0; i < tabViews.size(); i++) {
            View view = tabViews.get(i);
            // The selected state drives any selector on the icon, while the text color is set
            // directly: the selected item gets the selected color and all others the normal one.
            view.setSelected(i == selected);
            ((TextView) view.findViewById(R.id.xin_tabhost_tab_name)).setTextColor(i == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(switchReceiver);
        super.onDestroy();
    }
}
