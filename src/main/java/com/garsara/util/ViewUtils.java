/*
 * Static helpers for views: visibility checks, measuring views without a parent, sizing a
 * ViewPager or GridView through layout params, building empty-state and footer views from layout
 * resources, and blanking or timestamping pull-to-refresh loading labels. The methods share no
 * state, and each works only on the view or context passed in.
 */
package com.garsara.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garsara.R;

/**
 * view 工具类
 */
public class ViewUtils {

    /**
     * 获取一个view的可见性
     */
    public static boolean isVisible(View view) {
        // A null view counts as not visible, and so do INVISIBLE and GONE.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * 手动测量View的宽
     * @return view's width
     */
    public static int measureWidth(View view) {
        // Both specs are UNSPECIFIED, so the result is the size the view asks for when no parent
        // limits it.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredWidth();
    }

    /**
     * 手动测量View的高
     * @return view's height
     */
    public static int measureHeight(View view) {
        // Uses the same unbounded measure as measureWidth, but reads the height.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view.getMeasuredHeight();
    }

    public static void setHalfScreenHeight(ViewPager pager) {
        ViewGroup.LayoutParams params = pager.getLayoutParams();
        WindowManager wm = (WindowManager) pager.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The height becomes half the display width, e.g. a 1080-pixel-wide display gives 540.
        params.height = dm.widthPixels >> 1;
        pager.setLayoutParams(params);
    }

    public static void setPagerHeight(Context context, ViewPager pager, int height) {
        ViewGroup.LayoutParams para = pager.getLayoutParams();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // The value is in pixels and replaces whatever height the layout gave.
        para.height = height;
        pager.setLayoutParams(para);
    }

    @SuppressLint("NewApi")
    public static void setGridViewHeight(GridView gridView) {
        if (gridView == null) return;
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null) return;
        // The total is the sum of every item's measured height, one item per row, e.g. 4 items of
        // 100 px give 400.
        int height = 0;
        int desiredWidth = 0;
        int verticalSpacing = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            View listItem = adapter.getView(i, null, gridView);
            // Both arguments equal an unbounded measure spec, so each item reports its natural
            // height.
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            height += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Adds one verticalSpacing per gap between items, e.g. 4 items give 3 gaps.
        params.height = height + (verticalSpacing * (adapter.getCount() - 1));
        gridView.setLayoutParams(params);
    }


    public static View emptyView(String content) {
        return emptyView(null, content);
    }

    public static View emptyView(Context context, String content) {
        return emptyView(context, content, null, null);
    }

    public static View emptyView(String content, String buttonText, View.OnClickListener listener) {
        return emptyView(null, content, buttonText, listener);
    }

    /**
     * Returns null when context is null, so the overloads without a context always return null.
     */
    public static View emptyView(Context context, String content, String buttonText, View.OnClickListener listener) {
        View view = null;
        if (context != null) {
            view = View.inflate(context, R.layout.xin_empty_layout, null);
            TextView tvContent = (TextView) view.findViewById(R.id.xin_empty_layout_message);
            TextView tvButton = (TextView) view.findViewById(R.id.xin_empty_layout_button);
            tvContent.setText(content);
            // The button is shown only when both its text and a listener are given; otherwise it
            // is GONE and takes no space.
            if (buttonText != null && listener != null) {
                tvButton.setText(buttonText);
                tvButton.setOnClickListener(listener);
                tvButton.setVisibility(View.VISIBLE);
            } else {
                tvButton.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * Inflates the footer layout, whose root must be a TextView for the cast. Returns null without
     * a context.
     */
    public static TextView footerView(Context context, String text) {
        TextView textView = null;
        if (context != null) {
            textView = (TextView) View.inflate(context, R.layout.xin_listview_footview, null);
            textView.setText(text);
        }
        return textView;
    }

    /**
     * 清空pullToRefreshListView箭头和标题
     *
     */
    public static void resetLoadingLabels(PullToRefreshListView pullToRefreshListView) {
        // Empty strings and a null drawable blank the pull, release, refreshing and last-updated
        // texts and the indicator. A null list is ignored.
        if (pullToRefreshListView != null) {
            pullToRefreshListView.getLoadingLayoutProxy().setPullLabel("");
            pullToRefreshListView.getLoadingLayoutProxy().setReleaseLabel("");
            pullToRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("");
            pullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("");
            pullToRefreshListView.getLoadingLayoutProxy().setLoadingDrawable(null);
        }
    }

    /**
     * 清空PullToRefreshExpandableListView箭头和标题
     *
     */
    public static void resetLoadingLabels(PullToRefreshExpandableListView pullToRefreshListView) {
        if (pullToRefreshListView != null) {
            pullToRefreshListView.getLoadingLayoutProxy().setPullLabel("");
            pullToRefreshListView.getLoadingLayoutProxy().setReleaseLabel("");
            pullToRefreshListView.getLoadingLayoutProxy().setRefreshingLabel("");
            pullToRefreshListView.getLoadingLayoutProxy().setLastUpdatedLabel("");
            pullToRefreshListView.getLoadingLayoutProxy().setLoadingDrawable(null);
        }
    }

    /**
     * 设置下拉状态的显示
     */
    public static void setLastUpdatedTime(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> pullToRefresh) {
        // Formats the current time, with date and time in abbreviated form, and shows it as the
        // last-updated label. A null view is ignored.
        if (pullToRefresh != null) {
            // Update the LastUpdatedLabel
            String label = DateUtils.formatDateTime(pullToRefresh.getContext(),
                    System.currentTimeMillis(),
                    DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
            pullToRefresh.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        }
    }

}
