/*
 * Pull-to-refresh scroll view built on the handmark library. It adapts the library's generic
 * refresh listener to a simpler one that receives this view.
 */
package com.garsara.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 下拉刷新的ScrollView，布局中的子View放在内部的ScrollView里。
 * 下拉松开后调用 {@link OnRefreshListener#onRefresh(RefreshScrollView)}，加载完成后调用 {@link #onRefreshComplete()}。
 */
public class RefreshScrollView extends PullToRefreshScrollView {

    public interface OnRefreshListener {
        void onRefresh(RefreshScrollView view);
    }

    public RefreshScrollView(Context context) {
        super(context);
    }

    public RefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(final OnRefreshListener listener) {
        // Wraps the listener in the library's OnRefreshListener<ScrollView>. The listener must not
        // be null, since it is called without a check when a refresh fires.
        setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Passes this view rather than the library's refreshView, so callers can call
                // onRefreshComplete on it directly.
                listener.onRefresh(RefreshScrollView.this);
            }
        });
    }
}
