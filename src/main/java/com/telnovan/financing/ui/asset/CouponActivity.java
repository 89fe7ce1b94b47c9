/*
 * Shows the user's coupons in three tabs, each a pull-to-refresh list inside a ViewPager page,
 * with a RadioGroup kept in step with the pager. Each tab's paging state, list, adapter and view
 * live in a CouponPagerInfo stored in pages at the tab's index. requestPage asks the server for
 * one page of a tab, and the reply reaches handleCouponList, which replaces or appends items and
 * advances the page counter. The selected tab and the pager are static, so setCurrentMenu and
 * setPagerItem work without an instance.
 */
package com.telnovan.financing.ui.asset;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.telnovan.financing.R;
import com.telnovan.financing.adapter.CouponAdapter;
import com.telnovan.financing.adapter.PagerViewAdapter;
import com.telnovan.financing.bean.Coupon;
import com.telnovan.financing.bean.CouponPagerInfo;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.MainActivity;
import com.telnovan.financing.ui.gesture.UserStore;
import com.telnovan.financing.ui.product.ProductActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.garsara.dialog.CallDialog;
import com.garsara.http.RequestParams;
import com.garsara.util.ViewUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @Function 个人中心 -- 我的优惠券
 */
public class CouponActivity extends BaseActivity {

    /**
     * Intent extra naming the tab to select at creation; defaults to MENU_UNUSED.
     */
    public static final String EXTRA_CURRENT_MENU = "currentMenu";

    public static final int MENU_UNUSED = 0; // 未使用
    /**
     * Tab indexes; the third title has index 2 and no constant here.
     */
    public static final int MENU_USED = 1; // 已使用

    private final String[] menuTitles = { "\u672a\u4f7f\u7528", "\u5df2\u4f7f\u7528", "\u5df2\u8fc7\u671f" };

    /**
     * Static, so a value from setCurrentMenu outlives instances; initMenu overwrites it from the
     * intent, and onResume moves the pager to it.
     */
    private static int currentMenu = MENU_UNUSED; // 当前的tab标签
    /**
     * Page length sent as size with every list request.
     */
    public static int PAGE_SIZE = 20; // 每页的条数

    private ArrayList<View> pageViews = new ArrayList<View>();
    ArrayList<RadioButton> radioButtons; // 菜单项
    private PagerViewAdapter pagerAdapter; // 翻页器的adapter
    /**
     * Static so setPagerItem can reach it; onDestroy clears it only while it still holds this
     * activity's pager.
     */
    static ViewPager pager; // 翻页器
    private RadioGroup menuGroup; // 菜单组
    /**
     * One entry per tab in title order; indexes match pager positions and radio buttons.
     */
    List<CouponPagerInfo> pages = new LinkedList<CouponPagerInfo>(); // 分页信息管理器

    @Override
    @SuppressLint("InflateParams")
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon);
        setTitle("\u6211\u7684\u4f18\u60e0\u5238");
        menuGroup = (RadioGroup) findViewById(R.id.coupon_menu_group);
        pager = (ViewPager) findViewById(R.id.coupon_viewpager);
        // Menus come before pages because selectMenu needs radioButtons filled.
        initMenu(getIntent().getIntExtra(EXTRA_CURRENT_MENU, MENU_UNUSED));
        initPages();
    }

    /**
     * 初始化菜单项
     */
    private void initMenu(int currentMenu) {
        radioButtons = new ArrayList<RadioButton>();
        // Every child of the group is cast to RadioButton, in tab order.
        for (int i = 0; i < menuGroup.getChildCount(); i++) {
            radioButtons.add((RadioButton) menuGroup.getChildAt(i));
        }
        selectMenu(currentMenu);
    }

    private void initPages() {
        for (int i = 0; i < menuTitles.length; i++) {
            pages.add(createPage(i));
            pageViews.add(pages.get(i).getView());
        }
        pagerAdapter = new PagerViewAdapter(appContext, pageViews);
        pager.setAdapter(pagerAdapter);
    }

    private CouponPagerInfo createPage(int pos) {
        CouponPagerInfo page = new CouponPagerInfo();
        page.setPosition(pos);
        page.setTitle(menuTitles[pos]);
        // The counter holds the next page to request; handleCouponList increments it after each
        // accepted reply.
        page.setPage(1); // 默认加载第一页
        page.setList(new ArrayList<Coupon>());
        // The adapter is given the page's own list, which handleCouponList fills and passes back
        // through setData.
        page.setAdapter(new CouponAdapter(appContext, page.getList()));// 适配器

        // 第一页添加优惠券的监听
        if (pos == MENU_UNUSED) {
            // Only the unused tab gets a listener for using coupons.
            page.getAdapter().setListener(new CouponUseListener(this));
        }

        page.setView(createPageView(page, pos)); // 页
        return page;
    }

    /**
     * 跳转到产品页
     * 
     * @param rewardType
     */
    @SuppressWarnings("unused")
    void navigateToProduct(int rewardType) {
        // Records the product tab, asks MainActivity by broadcast to switch to tab index 1, then
        // blocks the calling thread for 150 ms; an interrupt is only printed.
        ProductActivity.setSelectedTab(rewardType);
        sendBroadcast(new Intent(MainActivity.ACTION_SWITCH_TAB).putExtra(MainActivity.EXTRA_TAB_INDEX, 1));
        try {
            Thread.sleep(150);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分页的item view
     * 
     * @param pageIndex
     * @return
     */
    @SuppressLint("InflateParams")
    private View createPageView(CouponPagerInfo page, int pageIndex) {
        final PullToRefreshListView listView;
        View view = LayoutInflater.from(appContext).inflate(R.layout.activity_coupon_page, null);
        listView = (PullToRefreshListView) view.findViewById(R.id.coupon_lsitview);
        listView.setEmptyView(ViewUtils.emptyView(appContext, "\u6682\u65e0\u6570\u636e"));
        // BOTH enables pulling from the start and from the end on every tab.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setAdapter(page.getAdapter());
        listView.setOnRefreshListener(new CouponRefreshListener(this));
        page.setListView(listView);
        return view;
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume moves the pager to currentMenu and reloads the first page of whichever tab
        // is then current.
        setPagerItem(currentMenu);
        loadPage(true);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void onDestroy() {
        // findViewById returns this instance's pager, so a newer instance that already replaced
        // the static field keeps its own.
        if (pager == findViewById(R.id.coupon_viewpager)) {
            pager = null;
        }
        super.onDestroy();
    }

    @Override
    protected void initViews() {
        pager.setOnPageChangeListener(new PageChangeListener());
        menuGroup.setOnCheckedChangeListener(new CouponTabCheckListener(this));
    }

    final void loadPage(boolean isFirstPage) {
        requestPage(isFirstPage, pager.getCurrentItem());
    }

    /**
     * 根据页码请求数据
     * 
     * @param isFirstPage 是否请求第一页
     * @param pageIndex 页索引
     */
    private void requestPage(boolean isFirstPage, int pageIndex) {
        // A first-page request resets the counter to 1; otherwise the stored next page is asked
        // for. Example: after two accepted replies the counter is 3, so the next pull from the end
        // asks for page 3.
        if (isFirstPage) {
            pages.get(pageIndex).setPage(1);// 如果请求第一页，标志页码为1
        }
        showMessage(" \u83b7\u53d6\u4f18\u60e0\u5238\u5217\u8868");
        int page = pages.get(pageIndex).getPage();
        RequestParams params = new RequestParams();
        params.putParam("lenderLoginId", Integer.valueOf(UserStore.getLenderLoginId()));
        params.putParam("page", Integer.valueOf(page));
        params.putParam("size", Integer.valueOf(PAGE_SIZE));
        // Tabs 0, 1 and 2 send useStatus 1, 2 and 3.
        params.putParam("useStatus", String.valueOf(pageIndex + 1));
        // The callback also learns whether the tab's list is empty right now, plus the first-page
        // flag and tab index of this request.
        HttpHelper.get(params, "H09001", new CouponListCallback(this, this, true, pages.get(pageIndex).getList()
                .isEmpty(), isFirstPage, pageIndex));
    }

    /**
     * 优惠券列表初始化adapter
     * 
     * @param isFirstPage
     * @param page
     * @param json
     */
    void handleCouponList(boolean isFirstPage, int page, JSONObject json) {
        // A null reply changes nothing.
        if (json == null) {
            return;
        }

        // Clearing happens before the list is checked, so a first-page reply with no list still
        // empties the tab.
        if (isFirstPage) {
            pages.get(page).getList().clear();
            pages.get(page).setPage(1);
        }

        JSONArray couponListJsonArr = json.optJSONArray("list");
        // A missing list, or an empty one on a later page, only shows a toast and leaves the
        // counter alone; an empty first page still passes and moves the counter to 2.
        if (couponListJsonArr == null || (couponListJsonArr.length() == 0 && !isFirstPage)) {
            showShortToast("\u6ca1\u6709\u6570\u636e\u4e86");
            return;
        }
        List<Coupon> coupons = new Gson().fromJson(couponListJsonArr.toString(),
                new MyCouponListTypeToken(this).getType());
        pages.get(page).setPage(pages.get(page).getPage() + 1);
        pages.get(page).getList().addAll(coupons);
        pages.get(page).getAdapter().setData(pages.get(page).getList());
    }

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Keeps the radio buttons in step with swipes and loads a tab's first page only while
            // its list is empty.
            selectMenu(position);
            if (pages.get(position).getList().isEmpty()) {
                loadPage(true);
            }
        }
    }

    /**
     * 使用优惠券
     * 
     * @param coupon
     * @param position
     * @param layout
     */
    void useCoupon(final Coupon coupon, final int position, final View layout) {
        showMessage("\u4f7f\u7528\u73b0\u91d1\u4f18\u60e0\u5238");
        RequestParams params = new RequestParams();
        params.putParam("lenderLoginId", Integer.valueOf(UserStore.getLenderLoginId()));
        params.putParam("couponNum", coupon.couponNum);
        // The callback receives the list position, the coupon and its row view along with the
        // reply.
        HttpHelper.get(params, "H09003", new CouponUseCallback(this, this, false, false, position, coupon, layout));
    }

    void showRewardDialog(String content) {
        dismissAlert();
        dialog = new CallDialog(appContext);
        // The dialog cannot be cancelled, and its reward text is centred, red and 25sp.
        dialog.setCancelable(false);
        dialog.setTitle("\u606d\u559c\u60a8\u9886\u53d6\u6210\u529f");
        dialog.setMessage(content);
        dialog.setMessageGravity(Gravity.CENTER_HORIZONTAL);
        dialog.getMessageView().setTextColor(getResources().getColor(R.color.red));
        dialog.getMessageView().setTextSize(TypedValue.COMPLEX_UNIT_SP, 25f);
        dialog.setButton("\u786e\u8ba4", null);
        dialog.show();
    }

    /**
     * 收起 item的动画开始
     * 
     * @param layout
     *            节点
     * @param index
     *            List的下标
     */
    private void collapseItem(final View layout, int index) {
        // The row's measured height is taken before the animation starts and handed, with the list
        // index, to the removal listener.
        int originHeight = layout.getMeasuredHeight();
        animateCollapse(layout, new CouponRemoveAnimationListener(this, index, layout, originHeight));
    }

    /**
     * 收起 item的动画开始
     * 
     * @param layout
     *            节点
     * @param listener AnimationListener
     */
    private void animateCollapse(final View layout, Animation.AnimationListener listener) {
        // The collapse starts from the row's current measured height and runs for 500 ms; a null
        // listener is allowed.
        int originHeight = layout.getMeasuredHeight();
        Animation anim = new CouponCollapseAnimation(this, layout, originHeight);
        if (listener != null) anim.setAnimationListener(listener);
        anim.setDuration(500);
        layout.startAnimation(anim);
    }

    private void selectMenu(int index) {
        // The index must be below radioButtons.size(); it is also stored as the static current
        // tab.
        currentMenu = index;
        radioButtons.get(index).setChecked(true);
    }

    private static void setPagerItem(int index) {
        // Does nothing while no pager is attached.
        if (pager != null) {
            pager.setCurrentItem(index);
        }
    }

    /**
     * Takes effect at the next onResume of a live instance; a newly created one replaces it from
     * its intent in initMenu.
     */
    public static void setCurrentMenu(int currentMenu) {
        CouponActivity.currentMenu = currentMenu;
    }

}
