/*
 * Pins down the app's pure formatting helpers with fixed inputs and outputs. These cover amount
 * and decimal formats with half-up rounding, date patterns, mobile number checks and masks, and
 * masks for names, cards and ID numbers. They also cover bank card validation, the password hash,
 * version parsing and map lookups. No Android runtime is used, so the tests run as plain JUnit.
 */
package com.garsara.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

/** The formatting, masking, validation and hashing rules the screens and requests rest on. */
public class FormatRulesTest {

    @Test
    public void moneyAndNumbersRoundHalfUpAndKeepTheirForms() {
        // No thousands separators here, unlike formatMoney, so the text can be typed back in.
        assertEquals("1000000.00", NumberUtils.formatAmount(1000000)); // goes back into an input box
        // 2.345 rounds half up to 2.35.
        assertEquals("2.35", NumberUtils.formatAmount(2.345));
        // Grouped with commas and rounded half up: 12345.675 gives 12,345.68.
        assertEquals("12,345.68", MoneyUtils.formatMoney(12345.675));
        // One decimal place keeps the trailing zero: 8.0, not 8.
        assertEquals("8.0", NumberFormatUtils.formatDecimal(0.08 * 100, 1)); // rate with its trailing zero
        // 5000000 / 10000.0 is 500.0, shown with one decimal.
        assertEquals("500.0", FormatUtils.formatDecimal(5000000 / 10000.0));
        assertEquals("1000", NumberUtils.formatMinAmount(1000));
        // Trailing zeros are dropped: 100.50 becomes 100.5.
        assertEquals("100.5", MoneyUtil.format(100.50));
        // Two places are kept: 0.1 gives 0.10.
        assertEquals("0.10", NumberUtils.formatDecimal(0.1));
    }

    @Test
    public void datesUseDayAndSecondPatterns() {
        // GregorianCalendar months start at zero, so 6 is July, shown as 07.
        long t = new java.util.GregorianCalendar(2015, 6, 9, 8, 5, 3).getTimeInMillis();
        assertEquals("2015-07-09", DateUtils.formatDate(t));
        assertEquals("2015-07-09 08:05:03", DateUtils.formatDateTime(t));
        assertTrue(DateUtils.currentDateTime().matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
    }

    @Test
    public void mobileNumbersAreCheckedAndMasked() {
        assertTrue(MobileUtils.isMobileNumber("13800138000"));
        // A number starting with 12 is expected to fail.
        assertFalse(MobileUtils.isMobile("12800138000"));
        // Ten digits, one short of eleven.
        assertFalse(PhoneUtils.isPhoneNumber("1380013800"));
        // Spaces make the number invalid; they are not stripped.
        assertFalse(MobileUtils.isMobileNumber("138 0013 8000"));
        // The middle four digits are hidden.
        assertEquals("138****8000", PhoneUtils.maskPhone("13800138000"));
        // the login screen compares the saved name's mask with what the field shows
        assertEquals(MobileUtils.maskUsername("13912345678"), FormatUtils.formatUsername("13912345678"));
        // Too short to mask, so it is returned unchanged.
        assertEquals("12345", MobileUtils.maskMobile("12345"));
    }

    @Test
    public void namesCardsAndIdNumbersAreMasked() {
        // Every character but the last becomes an asterisk.
        assertEquals("**丰", DisplayUtils.formatName("张三丰"));
        // Only the last four digits are shown, in groups of four.
        assertEquals("**** **** **** 4321", CardUtils.maskCardNumber("6222020000000004321"));
        // The first four and last four digits are kept, and the ten between become asterisks.
        assertEquals("1101**********1234", FormatUtils.formatIdCard("110101199001011234"));
    }

    @Test
    public void bankCardNumbersNeed16To19DigitsPassingLuhn() {
        // Luhn check: doubling every second digit from the right gives 6+4+2+4+0+4 = 20, a
        // multiple of 10.
        assertTrue(ValidateUtils.isBankCardNum("6222020000000000000"));
        assertTrue(ValidateUtils.isBankCardNum("4111111111111111"));
        // A last digit of 1 makes the sum 21, so the check fails.
        assertFalse(ValidateUtils.isBankCardNum("6222020000000000001"));
        // Fifteen digits, below the 16 minimum.
        assertFalse(ValidateUtils.isBankCardNum("411111111111111"));
        // Spaces are not stripped, so this card fails.
        assertFalse(ValidateUtils.isBankCardNum("4111 1111 1111 1111"));
    }

    @Test
    public void passwordsGoThroughOneMd5() {
        // One unsalted MD5 round, written as 32 lowercase hex digits.
        assertEquals("e10adc3949ba59abbe56e057f20f883e", EncryptUtils.encrypt("123456"));
        // Both helpers hash the same way.
        assertEquals(EncryptUtils.encrypt("pw"), EncodeUtils.encode("pw"));
    }

    @Test
    public void versionNamesCompareAsNumbers() {
        // Each part is compared as a number, so 10 outranks 9.
        assertTrue(DisplayUtils.parseVersionCode("1.10.0") > DisplayUtils.parseVersionCode("1.9.9"));
        // A missing part counts as zero: 1.2 reads as 1*10000 + 2*100 = 10200.
        assertEquals(10200, DisplayUtils.parseVersionCode("1.2"));
        // A non-numeric part, or null, gives 0.
        assertEquals(0, DisplayUtils.parseVersionCode("v1.2"));
        assertEquals(0, DisplayUtils.parseVersionCode(null));
    }

    @Test
    public void mapLookupsKeepOrderAndMissOnNull() {
        Map<String, String> banks = new LinkedHashMap<String, String>();
        banks.put("102", "工商银行");
        banks.put("308", "招商银行");
        // A reverse lookup returns the key mapped to the value; an absent value gives null.
        assertEquals("308", MapUtils.getKeyByValue(banks, "招商银行"));
        assertNull(MapUtils.getKeyByValue(banks, "花旗银行"));
        // Keys and values come back in the map's insertion order.
        assertEquals(Arrays.asList("102", "308"), MapUtils.getKeys(banks));
        assertEquals(Arrays.asList("工商银行", "招商银行"), MapUtils.getValues(banks));
        // The trailing dot is removed.
        assertEquals("12", StringUtils.removeTrailingDot("12."));
    }
}
