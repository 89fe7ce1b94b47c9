/*
 * Robolectric tests of single payment SDK screens, driven through the PaySteps helpers. The first
 * test reads the card-number screen that startPayment opens. The second runs the billing form and
 * its two pickers, which the test opens itself, and hands each picker's result back to the form by
 * calling onActivityResult directly. startPayment has to run first in each test, because it sets
 * the shared order id and gateway and clears the queue of started screens that next() reads.
 */
package com.welmebex.mp.lib.ui;

import static com.welmebex.mp.lib.ui.PaySteps.click;
import static com.welmebex.mp.lib.ui.PaySteps.next;
import static com.welmebex.mp.lib.ui.PaySteps.text;
import static com.welmebex.mp.lib.ui.PaySteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.welmebex.mp.lib.domain.Nation;
import com.welmebex.mp.lib.domain.Province;
import com.welmebex.mp.lib.views.SideBar;
import com.welmebex.mp.pay.R;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.Wait;

/** Each SDK screen opens with its layout and does its step. */
@RunWith(RobolectricTestRunner.class)
public class PayScreensTest {

    @Test
    public void cardNumberScreenShowsTheOrderAndGroupsTheTypedNumber() {
        // startPayment also stores the order id in PaySteps.oid, and the first assertion compares
        // the screen against it.
        CardNoInputUI card = PaySteps.startPayment("88.00");
        assertEquals(PaySteps.oid, text(card, R.id.peEtOrderNumber));
        assertTrue(text(card, R.id.peEtOrderCount).endsWith("88.00"));
        assertTrue(text(card, R.id.bank_list).contains("招商银行"));
        EditText number = card.findViewById(R.id.etPECardNo);
        // Appending one character at a time lets the screen regroup the digits after each
        // keystroke; the 19 digits end up in groups of 4, 4, 4, 4 and 3.
        for (char c : "6222020200112233446".toCharArray()) {
            number.append(String.valueOf(c));
        }
        assertEquals("6222 0202 0011 2233 446", number.getText().toString());
    }

    @Test
    public void billingFormPicksProvinceAndCountryThroughTheSideBarIndex() {
        // The returned card screen is not used; the call is made only to start the gateway and
        // empty the queue of started screens.
        PaySteps.startPayment("20.00");
        // The check after submit reads v_billcountry from this same map, so the test depends on
        // the form writing into the map it receives through the intent.
        HashMap<String, String> billing = new HashMap<String, String>();
        FKPayUI fk = Robolectric.buildActivity(FKPayUI.class, new Intent().putExtra("map", billing)).setup().get();
        // The country and province views are only read after the form reports mIsLoaded.
        Wait.until(() -> fk.mIsLoaded);
        assertEquals("United States of America", text(fk, R.id.fk_country_tv));
        // With the preset country, the province row starts hidden.
        assertEquals(View.GONE, fk.findViewById(R.id.fk_province).getVisibility());

        click(fk, R.id.fk_province_tv);
        NationSideUI states = next(NationSideUI.class);
        SideBar bar = states.findViewById(R.id.sideBar);
        assertTrue(bar.getBottom() <= ((View) bar.getParent()).getHeight()); // measured from the spec's size
        ListView list = touchLetter(states, 'C');
        Province state = (Province) list.getItemAtPosition(list.getSelectedItemPosition());
        assertEquals("California", state.getProvince());
        // Clicking the row selected by the side bar sets the picker's result, which is read back
        // through its shadow.
        list.performItemClick(null, list.getSelectedItemPosition(), 0);
        // The activities are built separately, so no result is delivered automatically; request
        // code 101 is passed by hand and is the code the form treats as a picker result.
        fk.onActivityResult(101, shadowOf(states).getResultCode(), shadowOf(states).getResultIntent());
        assertEquals("California", text(fk, R.id.fk_province_tv));
        type(fk, R.id.fk_city, "Los Angeles");
        type(fk, R.id.fk_street, "1 Main Street");
        type(fk, R.id.fk_post, "90001");
        type(fk, R.id.pfk_tel, "2135550100");
        type(fk, R.id.fk_email, "payer@example.com");
        click(fk, R.id.peBtnSubmit);
        assertEquals("840", billing.get("v_billcountry")); // the preset country, never picked

        click(fk, R.id.fk_country_tv);
        CountrySideUI countries = next(CountrySideUI.class);
        list = touchLetter(countries, 'C');
        list.performItemClick(null, 0, 0); // the header row picks nothing
        // A click on the header row leaves the picker open.
        assertFalse(countries.isFinishing());
        int position = list.getSelectedItemPosition();
        // The scan starts at the first row the 'C' touch selected and moves down the rows until it
        // reaches China.
        while (!"China".equals(((Nation) list.getItemAtPosition(position)).getCountry())) {
            position++;
        }
        list.performItemClick(null, position, 0);
        fk.onActivityResult(101, shadowOf(countries).getResultCode(), shadowOf(countries).getResultIntent());
        assertEquals("China", text(fk, R.id.fk_country_tv));
        // Choosing a new country clears the province and shows the province row.
        assertEquals("", text(fk, R.id.fk_province_tv));
        assertEquals(View.VISIBLE, fk.findViewById(R.id.fk_province).getVisibility());
    }

    /** Touches the side bar at the letter and returns the list it moved. */
    private static ListView touchLetter(Activity picker, char letter) {
        SideBar bar = picker.findViewById(R.id.sideBar);
        // Integer division splits the bar into 26 equal slots. For example, a height of 520 gives
        // 20 per slot, so 'C' gives 20 × 2 + 1 = 41; the extra 1 keeps the point off the boundary
        // with 'B'.
        float y = bar.getMeasuredHeight() / 26 * (letter - 'A') + 1;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, y, 0));
        // Idling the main looper runs anything the touch posted, so the list has moved before it
        // is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return picker.findViewById(R.id.side_list);
    }
}
