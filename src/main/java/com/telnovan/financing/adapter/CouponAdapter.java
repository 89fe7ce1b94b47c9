/*
 * Renders Coupon items as styled coupon rows and sends row clicks to an optional callback. getView
 * takes text, resource ids and colours from Coupon getters and restyles the amount text by coupon
 * type. On each bind it attaches a new CouponClickListener to the row root. The listener field is
 * read when a click is performed, so the callback can be set or replaced after rows are shown.
 */
package com.telnovan.financing.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telnovan.financing.R;
import com.telnovan.financing.bean.Coupon;
import com.garsara.adapter.base.BaseListAdapter;
import com.garsara.util.TextStyleUtils;

import java.util.List;

public class CouponAdapter extends BaseListAdapter {
    /**
     * Package-visible so CouponClickListener can read it at click time; while it is null, clicks
     * do nothing.
     */
    CouponClickCallback listener = null;

    public CouponAdapter(Context context, List<Coupon> list) {
        super(context, list);
    }

    @SuppressLint({"InflateParams", "ClickableViewAccessibility"})
    @Override
    public View getView(int position, View v, ViewGroup parent) {
        CouponViewHolder vh;
        if (v != null) {
            vh = (CouponViewHolder) v.getTag();
        } else {
            vh = new CouponViewHolder();
            v = LayoutInflater.from(context).inflate(R.layout.item_coupon_layout, null);
            // root is the view that gets both the item background and the click listener.
            vh.root = v.findViewById(R.id.coupon_item_layout);
            // 初始化控件
            vh.typeIcon = (ImageView) v.findViewById(R.id.coupon_item_couponType);
            vh.nameText = (TextView) v.findViewById(R.id.coupon_item_couponName);
            vh.limitText = (TextView) v.findViewById(R.id.coupon_item_couponLimit);
            vh.endDateText = (TextView) v.findViewById(R.id.coupon_item_validEndDate);
            vh.endDateLeftIcon = (ImageView) v.findViewById(R.id.coupon_item_validEndDate_lfet);
            vh.endDateRightIcon = (ImageView) v.findViewById(R.id.coupon_item_validEndDate_right);
            vh.groupInfoText = (TextView) v.findViewById(R.id.coupon_item_couponGroupInfo);
            vh.statusIcon = (ImageView) v.findViewById(R.id.coupon_item_useStatus);
            v.setTag(vh);
        }
        Coupon coupon = (Coupon) getItem(position);
        vh.nameText.setText(coupon.couponName);
        vh.endDateText.setText(coupon.getValidEndDate());
        // 金额
        String limitText = coupon.getCouponLimit();
        vh.limitText.setText(limitText);
        // Type "3" styles the "%" part of the amount text. Every other type styles the "¥" sign
        // instead and, when the text contains a point, also the fractional part. All of these use
        // the same 18 and 1 arguments.
        if ("3".equals(coupon.couponType)) {// 加息券
            TextStyleUtils.setSubTextStyle(vh.limitText, "%", 18, 1);
        } else {
            TextStyleUtils.setSubTextStyle(vh.limitText, "¥", 18, 1);// 代金券
            if (limitText.indexOf(".") != -1) {// 有小数点
                // The substring runs from the first "." to the end, so a text containing "50.5"
                // has ".5" styled.
                CharSequence sub = limitText.subSequence(limitText.indexOf("."), limitText.length());
                TextStyleUtils.setSubTextStyle(vh.limitText, sub.toString(), 18, 1);
            }
        }
        // 组合文字
        vh.groupInfoText.setText(coupon.getCouponGroupInfo());
        // 背景
        vh.root.setBackgroundResource(coupon.getCouponItemLayoutBgRes());// item背景
        // These setters and those that follow replace every image, background and colour this
        // method touches, so a recycled row shows nothing from the coupon it held before.
        vh.typeIcon.setImageResource(coupon.getCouponTypeBgRes());// 类型背景
        vh.nameText.setBackgroundResource(coupon.getCouponNameBgRes());// 名字背景
        vh.endDateText.setBackgroundResource(coupon.getValidEndDateBgRes());// 有效期背景
        vh.endDateLeftIcon.setImageResource(coupon.getValidEndDateLeftBgRes());// 有效期-左侧图标背景
        vh.endDateRightIcon.setImageResource(coupon.getValidEndDateRightBgRes());// 有效期-右侧图标背景
        vh.statusIcon.setImageResource(coupon.getUseStatusIconRes());// 可用状态
        // 字体颜色
        vh.nameText.setTextColor(coupon.getCouponNameColor());// 名字字体颜色
        vh.limitText.setTextColor(coupon.getCouponLimitColor());// 面额
        vh.groupInfoText.setTextColor(coupon.getCouponGroupInfoColor());// 组合文字
        // 点击事件
        vh.root.setOnClickListener(new CouponClickListener(CouponAdapter.this, v, coupon, position));

        // The listener attached above is created anew on each bind with this coupon and position,
        // so a recycled row reports the coupon it now shows.
        return v;
    }

    private class CouponViewHolder {
        View root;// 根布局
        ImageView typeIcon;// 优惠券类型 图标
        TextView nameText;// 优惠券名字
        TextView limitText;// 金额或利率
        TextView endDateText;// 有效期
        ImageView endDateLeftIcon;// 有效期 - 左侧图标
        ImageView endDateRightIcon;// 有效期 - 右侧图标
        TextView groupInfoText;// 组合文字
        ImageView statusIcon;// 可用状态 - 图标
    }

    /**
     * May be called before or after rows are bound, since clicks read the field when they happen;
     * passing null turns clicks off.
     */
    public void setListener(CouponClickCallback listener) {
        this.listener = listener;
    }

    public interface CouponClickCallback {
        /**
         * pos is the position the row was bound with, and v is the view passed to
         * CouponClickListener.performClick.
         */
        void onCouponClick(Coupon coupon, int pos, View v);
    }
}
