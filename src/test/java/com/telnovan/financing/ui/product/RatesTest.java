/*
 * Checks the percent text that the home, regular-product, invest-info and coupon beans build from
 * rate fractions. Most getters drop trailing zeros: 0.07 gives "7%", 0.005 gives "0.5%" and 0.1005
 * gives "10.05%". getRateYearString keeps one decimal, so 0.07 gives "7.0%".
 */
package com.telnovan.financing.ui.product;

import static org.junit.Assert.assertEquals;

import com.telnovan.financing.bean.HomeInfo;
import com.telnovan.financing.bean.Coupon;
import com.telnovan.financing.bean.ProductInvestInfo;
import com.telnovan.financing.bean.ProductRegular;

import org.junit.Test;

/** The rate texts the home and product screens show. */
public class RatesTest {

    @Test
    public void ratesShowAsShortPercents() {
        HomeInfo home = new HomeInfo();
        assertEquals("7%", home.getRateString(0.07));
        assertEquals("0.5%", home.getRateString(0.005));
        assertEquals("10.05%", home.getRateString(0.1005));
        ProductRegular regular = new ProductRegular();
        regular.floatRate = 0.07;
        regular.rateYear = 0.07;
        assertEquals("7%", regular.getFloatRateString());
        assertEquals("7.0%", regular.getRateYearString());
        ProductInvestInfo invest = new ProductInvestInfo();
        invest.floatRate = 0.07;
        assertEquals("7%", invest.getFloatRateString());
        Coupon coupon = new Coupon();
        // With coupon type "3", both the ratio text and the limit text show the ratio as a
        // percent.
        coupon.couponType = "3";
        coupon.ratio = 0.07;
        assertEquals("7%", coupon.getRatioString());
        assertEquals("7%", coupon.getCouponLimit());
    }
}
