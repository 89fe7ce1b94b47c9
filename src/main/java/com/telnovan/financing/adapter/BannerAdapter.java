package com.telnovan.financing.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.loopj.android.image.SmartImageView;
import com.telnovan.financing.R;
import com.garsara.util.DisplayUtils;

import java.io.Serializable;
import java.util.LinkedList;
import java.util.List;

/**
 * 广告适配器
 */
public class BannerAdapter extends PagerAdapter {
    /** banner数据列表 */
    private List<BannerInfo> banners;
    /** 图片资源ID数组 */
    private int[] imageResIds;
    /** 指示器 RadioGroup */
    private RadioGroup indicatorGroup;
    /** 上下文 */
    private Context context;
    /** 当前选中的位置 */
    private int current;
    /** banner条目点击回调 */
    BannerSelectListener listener;

    /**
     * @param context 使用该适配器的Activity
     * @param imageResIds 图片资源数组
     * @param banners 数据列表
     */
    public BannerAdapter(Context context, int[] imageResIds, List<BannerInfo> banners) {
        // imageResIds must be assigned before prepareBanners runs, because the placeholder
        // fallback reads it. The current index then starts at 2^30, about half of getCount().
        // Taken modulo the banner count, it still gives a valid index, e.g. 1073741824 % 3 = 1
        // with three banners.
        this.context = context;
        this.imageResIds = imageResIds;
        this.banners = prepareBanners(banners);
        // 非常大的数
        setCurrent(1073741824);
    }

    public void setBanners(List<BannerInfo> banners) {
        this.banners = prepareBanners(banners);
    }

    public List<BannerInfo> getBanners() {
        return banners;
    }

    public BannerInfo getBanner(int position) {
        return banners.get(position);
    }

    public RadioGroup getIndicatorGroup() {
        return indicatorGroup;
    }

    /**
     * 绑定指示器RadioGroup
     * @param resId 指示器RadioGroup的id
     */
    public void bindIndicatorGroup(int resId) {
        // The context must be an Activity whose layout contains resId. The indicators are rebuilt
        // right away from the current banner list.
        indicatorGroup = (RadioGroup) ((Activity) context).findViewById(resId);
        refreshIndicators();
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int[] getImageResIds() {
        return imageResIds;
    }

    public void setImageResIds(int[] imageResIds) {
        this.imageResIds = imageResIds;
    }

    @Override
    public int getCount() {
        // The count is practically endless so paging never runs out. Each position maps to a
        // banner by position % banners.size().
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (banners != null && banners.size() > 0) {
            // The view given back is removed: after a refresh or with one or two banners it may no
            // longer be the one the banner list holds.
            container.removeView((View) object);
        }
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are built again after setBannersAndRefresh, so new banners replace the old views.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPage(container, position);
    }

    /**
     * 创建
     */
    public SmartImageView createPage(ViewGroup container, int position) {
        // With a null or empty banner list, no page is added and null is returned.
        SmartImageView page = null;
        if (banners != null && banners.size() > 0) {
            // Example: with 3 banners, position 1073741825 maps to index 2.
            BannerInfo info = banners.get(position % banners.size());
            page = info.imageView;
            if (page.getParent() != null) {
                // With one or two banners a neighbouring position already shows this view, so this
                // position gets a view of its own.
                page = loadBannerImage(info.imgUrl);
            }
            container.addView(page);
            // The listener is cleared when no callback is set, so a reused view does not keep a
            // click handler from an earlier call.
            if (listener == null) {
                page.setOnClickListener(null);
            } else {
                page.setOnClickListener(new BannerClickListener(this, info));
            }
        }
        return page;
    }

    /**
     * 设置banner条目的点击监听
     */
    public void setOnBannerClickListener(BannerSelectListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据列表并刷新广告页面和指示器。前提是指示器RadioGroup已绑定。
     * @param banners 新的数据列表
     */
    public void setBannersAndRefresh(List<BannerInfo> banners) {
        // Requires the indicator group to be bound, because refreshIndicators reads it.
        this.banners = prepareBanners(banners);
        notifyDataSetChanged();
        refreshIndicators();
    }

    /**
     * 准备Banner，返回List，如果网络数据没准备好用占位头图，如果准备好则加载图片
     * @param banners 网络请求到的数据列表，可以为空或null
     * @return 准备好的数据列表
     */
    private List<BannerInfo> prepareBanners(List<BannerInfo> banners) {
        // A banner keeps its view when the view has no URL tag or its tag still equals its imgUrl;
        // otherwise a new view is built for the URL. A null or empty list falls back to one placeholder per
        // local resource, appended to the given list when that list is not null. The list passed
        // in is changed in place and returned.
        if (banners != null && banners.size() > 0) {
            for (int i = 0; i < banners.size(); i++) {
                if (banners.get(i).imageView == null || (banners.get(i).imageView.getTag() != null
                        && !banners.get(i).imageView.getTag().equals(banners.get(i).imgUrl))) {
                    banners.get(i).imageView = loadBannerImage(banners.get(i).imgUrl);
                }
            }
        } else if (imageResIds != null) {
            if (banners == null) {
                banners = new LinkedList<>();
            }
            banners.addAll(createPlaceholderBanners());
        }
        return banners;
    }

    /**
     * 刷新指示器状态
     */
    public void refreshIndicators() {
        // One indicator per banner. The one at current % size starts checked.
        int size = banners.size();
        if (size > 0 || getIndicatorGroup() != null) {
            getIndicatorGroup().removeAllViews();
            for (int i = 0; i < size; i++) {
                // Example: current 1073741824 with 4 banners gives 0, so the first dot is checked.
                boolean init = getCurrent() % size == i;
                getIndicatorGroup().addView(createIndicator(context, init));
            }
        }
    }

    /**
     * 创建指示器
     * @param checked 是否选中
     * @return 指示器RadioButton
     */
    private RadioButton createIndicator(Context context, boolean checked) {
        // The 5 dp value sets both the dot's width and height and the gap to its left.
        int size = DisplayUtils.dipToPx(context, 5.0F);
        RadioGroup.LayoutParams lp = new RadioGroup.LayoutParams(size, size);
        lp.leftMargin = size;
        RadioButton rb = new RadioButton(context);
        rb.setButtonDrawable(R.drawable.xin_banner_empty_radio_button_style);
        rb.setBackgroundResource(R.drawable.xin_banner_radiobutton_background);
        rb.setLayoutParams(lp);
        // Dots are disabled so taps cannot change them; their checked state changes only through
        // refreshIndicators.
        rb.setEnabled(false);// 设置不可点击
        rb.setChecked(checked);
        return rb;
    }

    /**
     * 加载网络图片
     * @param url 图片网络地址
     * @return 加载该图片的ImageView
     */
    private SmartImageView loadBannerImage(String url) {
        SmartImageView imageView = new SmartImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setImageUrl(url, Integer.valueOf(R.drawable.xin_loading_anim));
        imageView.setBackgroundColor(Color.GRAY);
        // The tag records the URL this view was built for, which prepareBanners compares against
        // imgUrl.
        imageView.setTag(url);
        return imageView;
    }

    /**
     * 创建占位头图，默认显示本地驻图
     */
    private List<BannerInfo> createPlaceholderBanners() {
        List<BannerInfo> bannerInfos = new LinkedList<>();
        for (int i = 0; i < getImageResIds().length; i++) {
            BannerInfo info = new BannerInfo();
            info.title = "";
            info.imgUrl = "";
            info.skipUrl = "";
            info.imageView = new SmartImageView(context);
            // Placeholders show a local resource as their background, and no URL tag is set on
            // them.
            info.imageView.setBackgroundResource(getImageResIds()[i]);// 使用本地图片
            bannerInfos.add(info);
        }
        return bannerInfos;
    }

    /**
     * 广告数据bean
     */
    public static class BannerInfo implements Serializable {
        private static final long serialVersionUID = -1521913370422639491L;
        public String title;// 标题
        public String imgUrl;// 图片地址
        public String skipUrl;// 跳转地址
        public SmartImageView imageView;// 图片View

        @Override
        public String toString() {
            return "BannerInfo [title=" + title + ", imgUrl=" + imgUrl + ", skipUrl=" + skipUrl + ", imageView=" + imageView + "]";
        }
    }

    /**
     * 广告点击回调
     */
    public interface BannerSelectListener {
        void onBannerSelected(BannerInfo banner);
    }
}
