/*
 * Pins down how the payment SDK's parsers read gateway replies and set each reply's flag by
 * recomputing its MD5 sign. Most signs are keyed with Constant.md5Key, which is set before every
 * test and cleared after. Order-creation replies are keyed with Constant.md5Info instead. Each
 * test builds a reply by joining the signed fields in the order the parser expects and signs the
 * result with KeyUtils. It then checks the flag both for the matching reply and for one whose
 * signed field was changed.
 */
package com.welmebex.mp.lib.parser;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.welmebex.mp.lib.domain.CardInfo;
import com.welmebex.mp.lib.domain.OrderDetail;
import com.welmebex.mp.lib.domain.OrderMessage;
import com.welmebex.mp.lib.domain.PEQuickPayMsg;
import com.welmebex.mp.lib.domain.PEWildPayMsg;
import com.welmebex.mp.lib.domain.QuickKCSignMsg;
import com.welmebex.mp.lib.ui.PEWildPayMsgParser;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.vo.SignData;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gateway's replies: how the SDK reads them and checks their keyed MD5 signs. */
@RunWith(RobolectricTestRunner.class)
public class SignedReplyTest {

    @Before
    public void clientKey() {
        // Every test starts with the client key "ck"; the one-argument getMD5Str uses this key.
        Constant.md5Key = "ck";
    }

    @After
    public void noKey() {
        // Both keys are static, so clearing them keeps one test's keys from reaching the next.
        Constant.md5Key = null;
        Constant.md5Info = null;
    }

    private static InputStream in(String reply) throws Exception {
        // Replies are encoded as GBK, the charset passed to every parser here.
        return new ByteArrayInputStream(reply.getBytes("GBK"));
    }

    @Test
    public void macIsHmacMd5WithTheClientKeyAndPlainMd5BeforeIt() {
        // The two-argument form is HMAC-MD5 of the text under the given key, checked against a
        // fixed expected digest.
        assertEquals("750c783e6ab0b503eaa86e310a5db738", KeyUtils.getMD5Str("what do ya want for nothing?", "Jefe"));
        assertEquals(KeyUtils.getMD5Str("abc", "ck"), KeyUtils.getMD5Str("abc"));
        // Verification accepts an upper-case sign, and rejects both a sign made for other text and
        // a null sign.
        assertTrue(KeyUtils.getMd5ReStr("abc", KeyUtils.getMD5Str("abc", "ck").toUpperCase()));
        assertFalse(KeyUtils.getMd5ReStr("abd", KeyUtils.getMD5Str("abc")));
        assertFalse(KeyUtils.getMd5ReStr("abc", null));
        // Without a client key, the one-argument form gives a keyless digest.
        Constant.md5Key = null;
        assertEquals("900150983cd24fb0d6963f7d28e17f72", KeyUtils.getMD5Str("abc"));
    }

    @Test
    public void cardReplyHoldsOnlyWithItsSignAndKeepsAmpersandsInTheIssuer() throws Exception {
        // The card sign covers status, mid, oid, cardno, enctype and servicetype, in that order;
        // cardtype and issuer are not signed.
        String sign = KeyUtils.getMD5Str("0" + "8108" + "o1" + "4111111111111111" + "0" + "1");
        String reply = "<cardmessage><status>0</status><mid>8108</mid><oid>o1</oid><cardno>4111111111111111</cardno>"
                + "<enctype>0</enctype><cardtype>31</cardtype><issuer>A&B</issuer><servicetype>%s</servicetype>"
                + "<sign>" + sign + "</sign></cardmessage>";
        // The %s in the template is servicetype, so filling it with 1 matches the sign and filling
        // it with 7 breaks it.
        CardInfo card = new CardInfoParser().parseXML(in(String.format(reply, "1")), "GBK");
        assertTrue(card.isFlag());
        // The unescaped & in issuer comes back exactly as written.
        assertEquals("A&B", card.getIssuer());
        assertEquals("31", card.getCardtype());
        assertFalse(new CardInfoParser().parseXML(in(String.format(reply, "7")), "GBK").isFlag());
        // An error reply yields null instead of a card.
        assertNull(new CardInfoParser().parseXML(in("<error>busy</error>"), "GBK"));
    }

    @Test
    public void quickSignReplyIsASignOrAPayMessage() throws Exception {
        // The sign message signs status, mid, oid, cardno, enctype, signstatus and tokenid, in
        // that order.
        String signed = "<signmessage><status>0</status><mid>m</mid><oid>o</oid><cardno>c</cardno><enctype>0</enctype>"
                + "<signstatus>1</signstatus><tokenid>t</tokenid><sign>" + KeyUtils.getMD5Str("0mo" + "c01t")
                + "</sign></signmessage>";
        QuickKCSignMsg sign = (QuickKCSignMsg) new QuickKCSignMsgParser().parseXML(in(signed), "GBK");
        assertTrue(sign.isFlag());
        assertEquals("1", sign.getSignstatus());
        String paid = "<paymessage><status>0</status><mid>m</mid><oid>o</oid><pstatus>20</pstatus><sign>"
                + KeyUtils.getMD5Str("0mo30") + "</sign></paymessage>";
        // For a paymessage root, the same parser returns a PEQuickPayMsg. Its sign covers status,
        // mid, oid and pstatus, so a sign made with pstatus 30 fails against the 20 in the reply.
        PEQuickPayMsg pay = (PEQuickPayMsg) new QuickKCSignMsgParser().parseXML(in(paid), "GBK");
        assertEquals("20", pay.getPstatus());
        assertFalse(pay.isFlag());
    }

    @Test
    public void wildPayReplyIsKeyValueLinesSignedOverOrderAndAmount() throws Exception {
        // The wild-pay reply is a set of name=value lines. v_pstring keeps its own '=' in the
        // value, so each line splits at its first '='.
        String lines = "v_status=0\nv_oid=o\nv_pstatus=20\nv_amount=1.00\nv_moneytype=0\nv_pstring=a=b\nv_sign=";
        // The sign covers oid, pstatus, amount and moneytype: o, 20, 1.00 and 0 join into
        // o201.000, while 30 in place of 20 breaks the sign.
        PEWildPayMsg msg = new PEWildPayMsgParser().parseXML(in(lines + KeyUtils.getMD5Str("o201.000")), "GBK");
        assertTrue(msg.isFlag());
        assertEquals("a=b", msg.getPstring());
        assertFalse(new PEWildPayMsgParser().parseXML(in(lines + KeyUtils.getMD5Str("o301.000")), "GBK").isFlag());
    }

    @Test
    public void orderRepliesAreSignedWithTheOrderMacThenTheClientKey() throws Exception {
        // Order-creation signs use md5Info as the key, so the same reply fails once md5Info
        // changes.
        Constant.md5Info = "merchant-mac";
        String created = "<ordermessage><status>0</status><mid>m</mid><oid>o</oid><sign>"
                + KeyUtils.getMD5Str("0mo", "merchant-mac") + "</sign></ordermessage>";
        OrderMessage order = OrderMsgParser.parser(in(created), "GBK");
        assertTrue(order.isFlag());
        Constant.md5Info = "other";
        assertFalse(OrderMsgParser.parser(in(created), "GBK").isFlag());

        // The order-detail sign covers status, mid, oid and pstatus under the client key; amount
        // and cskrcvname are read but not signed.
        String detail = "<orderdetail><status>0</status><mid>m</mid><oid>20260101-m-1</oid><pstatus>0</pstatus>"
                + "<amount>9.50</amount><cskrcvname>dev</cskrcvname><sign>"
                + KeyUtils.getMD5Str("0m20260101-m-10") + "</sign></orderdetail>";
        OrderDetail read = OrderDetailParser.parser(in(detail), "GBK");
        assertTrue(read.isFlag());
        assertEquals("9.50", read.getAmount());
        assertEquals("dev", read.getCskRcvName());
        // getYmd is the part of the oid before the first dash.
        assertEquals("20260101", read.getYmd());
        // Changing pstatus alone breaks the sign.
        assertFalse(OrderDetailParser.parser(in(detail.replace("<pstatus>0", "<pstatus>1")), "GBK").isFlag());
    }

    @Test
    public void serviceDataNamesTheFieldsToOpenAndToPay() {
        // Service data is a set of |-separated KEY=value parts: KT holds one value, while KC and
        // ZF hold comma lists.
        SignData data = KeyUtils.getSignData("KT=0|KC=CH,ID,IN|ZF=MN,MP");
        assertEquals("0", data.getKt());
        assertArrayEquals(new String[] {"CH", "ID", "IN"}, data.getKcs());
        assertArrayEquals(new String[] {"MN", "MP"}, data.getZfs());
        // An empty BV part leaves ZF unaffected.
        assertArrayEquals(new String[] {"MN"}, KeyUtils.getSignData("KT=0|ZF=MN|BV=").getZfs()); // no bank check
        // Null service data yields null.
        assertNull(KeyUtils.getSignData(null));
    }
}
