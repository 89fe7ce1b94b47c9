/*
 * Builds the home screen: a product card filled from home info, and a banner carousel that a Timer
 * advances every five seconds through a Handler created with the activity. Both data sets are
 * fetched over HttpHelper on each resume, and their callbacks call back into onHomeInfoLoaded and
 * parseBanners. The helper classes in this package read package-private state here, such as
 * homeInfo, bannerItems, bannerAdapter and refreshScrollView.
 */
package com.telnovan.financing.ui.home;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnovan.financing.R;
import com.telnovan.financing.adapter.BannerAdapter;
import com.telnovan.financing.bean.HomeInfo;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.MainActivity;
import com.telnovan.financing.ui.product.ProductActivity;
import com.garsara.utils.DensityUtils;
import com.garsara.utils.ScreenUtils;
import com.garsara.view.RefreshScrollView;
import com.garsara.widget.ThrottledClickListener;

import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Description: 首页
 */
public class HomeActivity extends BaseActivity {

    /** 首页信息下拉刷新ScrollView */
    RefreshScrollView refreshScrollView;

    /** 轮播图区域容器 */
    private RelativeLayout bannerLayout;

    /** 轮播图ViewPager */
    private ViewPager bannerPager;

    /** 轮播图缺省图片ID列表 */
    private int[] bannerResIds = new int[] {
            R.drawable.home_banner_01,
            R.drawable.home_banner_02,
            R.drawable.home_banner_03,
            R.drawable.home_banner_04,
    };

    /** 轮播图列表 */
    public List<BannerAdapter.BannerInfo> bannerItems = new LinkedList<BannerAdapter.BannerInfo>();

    /** 轮播图Adapter */
    BannerAdapter bannerAdapter;

    /** 轮播图自动切换Timer */
    private Timer bannerTimer;

    /** 轮播图自动切换Task */
    private BannerAutoScrollTask bannerTask;

    /** 轮播图自动切换Handler */
    private Handler handler = new Handler();

    /** 轮播图自动切换时间间隔, 单位为毫秒 */
    private long bannerIntervalMs = 5000;

    /** 点击监听器 */
    private ThrottledClickListener clickListener;

    /** 首页信息 */
    HomeInfo homeInfo;

    private TextView productName; // 产品名称
    private TextView productRate; // 年化收益率
    private TextView productFloatRate; // 浮动年化收益
    private TextView minInvestAmount; // 最小投资金额
    private TextView investButton; // 投资按钮
    private ImageView regularImage; // 定期理财入口图片
    private ImageView irregularImage; // 活期理财入口图片

    /**
     * initViews and adjustLayoutSize use the views and banner adapter set up here, so this has to
     * have run first.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home);
        setTitle(R.string.title_home);
        getTitleBar().setBackVisible(false);

        refreshScrollView = (RefreshScrollView) findViewById(R.id.home_refreshScrollView);
        productName = (TextView) findViewById(R.id.home_product_name);
        productRate = (TextView) findViewById(R.id.home_product_rateYear);
        productFloatRate = (TextView) findViewById(R.id.home_product_floatYear);
        minInvestAmount = (TextView) findViewById(R.id.home_product_minInvestAmount);
        investButton = (TextView) findViewById(R.id.home_product_invest);
        regularImage = (ImageView) findViewById(R.id.home_product_regular_image);
        irregularImage = (ImageView) findViewById(R.id.home_product_irregular_image);

        initBanner();
    }

    /** 初始化轮播图并开始自动切换 */
    private void initBanner() {
        bannerLayout = (RelativeLayout) findViewById(R.id.home_banner_layout);
        bannerPager = (ViewPager) findViewById(R.id.home_banner_view_pager);
        // The adapter is bound to its indicator group before it is set on the pager,
        // and the pager opens on the adapter's current index.
        bannerAdapter = new BannerAdapter(appContext, bannerResIds, bannerItems);
        bannerAdapter.bindIndicatorGroup(R.id.home_banner_point_group);
        bannerPager.setAdapter(bannerAdapter);
        bannerPager.setCurrentItem(bannerAdapter.getCurrent());
        bannerPager.setBackgroundDrawable(null);

        // A daemon Timer, so its thread does not keep the process alive. Ticks come at one
        // interval and then once per interval, for example at 5 s, 10 s and 15 s.
        bannerTimer = new Timer(true); // 轮播图定时器
        bannerTask = new BannerAutoScrollTask(handler, bannerPager, true); // 定时任务
        bannerTimer.schedule(bannerTask, bannerIntervalMs, bannerIntervalMs); // 开始定时
    }

    @Override
    protected void loadData() {
        // Requests home info here only when some home info already exists; onResume requests it
        // regardless.
        if (homeInfo != null) {
            requestHomeInfo();
        }
    }

    @Override
    protected void onStart() {
        adjustLayoutSize();
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests repeat on every resume, so returning to this screen refreshes the data.
        requestHomeInfo();
        requestBanners();
    }

    @Override
    protected void onDestroy() {
        if (bannerTimer != null) {
            // Cancelling the timer stops future ticks, and clearing the handler drops a scroll
            // already posted, so the pager is not touched after destroy.
            bannerTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void initListeners() {
        // Fills the product card from homeInfo. onHomeInfoLoaded calls this again after each load,
        // so it also refreshes these views.
        if (homeInfo != null) {
            // 设置首页信息
            String productTitle = String.format("%s %s", homeInfo.productName, homeInfo.productNum);
            productName.setText(productTitle);
            // rateYear is a fraction, shown as a percent through the same formatting as the float
            // rate.
            productRate.setText(homeInfo.getRateString(homeInfo.rateYear));
            // The float rate line is hidden unless the rate is positive.
            productFloatRate.setVisibility(homeInfo.floatRate > 0 ? View.VISIBLE : View.GONE);
            productFloatRate.setText(String.format("+%s", homeInfo.getRateString(homeInfo.floatRate)));
            // Strips a trailing .0, so a value printed as 1000.0 shows as 1000, while 1000.5 is
            // kept.
            String investAmount = String.valueOf(homeInfo.minInvestAmount).replaceAll("\\.0$", "");
            String minInvest = String.format("● %s元起投  ● 投资期限%s个月", investAmount, homeInfo.closeMonth);
            minInvestAmount.setText(minInvest);
        }
    }

    @Override
    protected void initViews() {
        initClickListener();
        investButton.setOnClickListener(clickListener);
        regularImage.setOnClickListener(clickListener);
        irregularImage.setOnClickListener(clickListener);

        // Each listener here holds this activity and reads its package-private fields.
        getHelper().setErrorClickListener(new HomeReloadClickListener(this));
        bannerPager.setOnPageChangeListener(new HomePageChangeListener(this));
        refreshScrollView.setOnRefreshListener(new HomeRefreshListener(this));
        bannerAdapter.setOnBannerClickListener(new HomeBannerClickListener(this));
    }

    /** 初始化点击监听器 */
    private void initClickListener() {
        clickListener = new HomeProductClickListener(this);
    }

    /** 按键监听 */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is not called, and false is returned for every key, so Activity's own
        // handling in this method does not run.
        return false;
    }

    /** 去理财列表 */
    protected void openProductList(int indexKey) {
        // The sub-tab index is stored on ProductActivity first. The broadcast then always asks for
        // main tab 1, whatever indexKey is.
        ProductActivity.setSelectedTab(indexKey);
        sendBroadcast(new Intent(MainActivity.ACTION_SWITCH_TAB)
                .putExtra(MainActivity.EXTRA_TAB_INDEX, 1));
    }

    /** 请求首页信息 */
    final void requestHomeInfo() {
        String methodKey = "B02003";
        // The method key doubles as the cache key in HomeInfoCallback. The last flag is true only
        // while no home info has loaded.
        HttpHelper.get(null, methodKey, new HomeInfoCallback(this, this, true, homeInfo == null));
    }

    /** 首页信息加载成功 */
    protected void onHomeInfoLoaded(JSONObject data) {
        if (data != null) {
            // Null data leaves homeInfo unchanged. Otherwise Gson maps the JSON onto a new
            // HomeInfo and the card is redrawn.
            homeInfo = new Gson().fromJson(data.toString(), HomeInfo.class);
            initListeners();
        }
    }

    /** 请求轮播图信息 */
    private void requestBanners() {
        String methodKey = "I10001";
        // Same pattern as requestHomeInfo, with the last flag true only while the banner list is
        // empty.
        HttpHelper.get(null, methodKey, new BannerCallback(this, this, true, bannerItems.isEmpty()));
    }

    /** 解析轮播图信息并刷新轮播图 */
    void parseBanners(JSONObject data) {
        if (data == null) return;
        // Only a non-empty list array replaces the banners; a missing or empty list leaves
        // bannerItems as it is.
        JSONArray array = data.optJSONArray("list");
        if (array != null && array.length() > 0) {
            bannerItems.clear();
            JSONObject itemData;
            BannerAdapter.BannerInfo bannerInfo;
            for (int i = 0; i < array.length(); i++) {
                itemData = array.optJSONObject(i);
                bannerInfo = new BannerAdapter.BannerInfo();
                // A null entry still adds an empty BannerInfo, so indexes stay aligned with the
                // array. Missing keys read as empty strings through optString.
                if (itemData != null) {
                    bannerInfo.title = itemData.optString("title");
                    bannerInfo.imgUrl = itemData.optString("imgUrl");
                    bannerInfo.skipUrl = itemData.optString("skipUrl");
                }
                bannerItems.add(bannerInfo);
            }
            bannerAdapter.setBannersAndRefresh(bannerItems);
        }
    }

    /** 调整布局大小 */
    private void adjustLayoutSize() {
        // 轮播图区域
        ViewGroup.LayoutParams bannerParams = bannerLayout.getLayoutParams();
        // Banner height is half the screen width, for example 540 for 1080 px; below KitKat the
        // status bar height is taken off that.
        bannerParams.height = ScreenUtils.getScreenWidth(appContext) >> 1;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            bannerParams.height -= ScreenUtils.getStatusBarHeight(appContext);
        }
        bannerLayout.setLayoutParams(bannerParams);

        // 定期/活期理财入口图片
        ViewGroup.LayoutParams entryImageParams = regularImage.getLayoutParams();
        // Two images share a row after 30 dp is removed, then take the 528:336 ratio. For example,
        // 1080 px with 30 dp as 90 px gives 990/2 = 495, then 495*336/528 = 315; the divide runs
        // before the multiply.
        entryImageParams.height = ((ScreenUtils.getScreenWidth(appContext)
                - DensityUtils.dip2px(appContext, 30.0F)) / 2) * 336 / 528; // 图片实际大小为：w528×h336
        regularImage.setLayoutParams(entryImageParams);
        irregularImage.setLayoutParams(entryImageParams);
    }
}
