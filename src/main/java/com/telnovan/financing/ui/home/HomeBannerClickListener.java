/*
 * Opens the selected banner's skip URL, titled with its title, only when that URL is non-empty, so
 * entries parsed without a skipUrl are ignored.
 */
package com.telnovan.financing.ui.home;

import android.text.TextUtils;

import com.telnovan.financing.adapter.BannerAdapter;

class HomeBannerClickListener implements BannerAdapter.BannerSelectListener {

    final HomeActivity activity;

    HomeBannerClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBannerSelected(BannerAdapter.BannerInfo bannerInfo) {
        if (bannerInfo != null && !TextUtils.isEmpty(bannerInfo.skipUrl)) {
            activity.openUrl(bannerInfo.title, bannerInfo.skipUrl);
        }
    }
}
