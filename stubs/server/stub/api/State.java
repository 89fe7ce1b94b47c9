/*
 * Part of the finance API stand-in (see FinanceApiServer): the records it keeps in memory. Tests
 * read them through the server's hooks; only the server writes them.
 */
package stub.api;

public final class State {

    private State() {
    }

    public static final class User {
        public int lenderLoginId;
        /** passwords as the app sends them (EncryptUtils.encrypt); tradePwd null until set */
        public String mobile, loginPwd, tradePwd, realName, cardNum;
        public double available, freeze, collectPrincipal, collectInterest;
        public Card card;
        public long lastLogin;

        public boolean certified() {
            return realName != null;
        }
    }

    public static final class Card {
        public String bankNum, bankName, cardType = "0", realName, accountNum, province, provinceName, city, cityName,
                bankInfo, cardStatus, failReason = "";
    }

    public static final class Product {
        public boolean regular;
        public String num, name, returnProcess, applicationRange;
        public int closeMonth;
        public double rateYear, floatRate, minInvest, planRaise, realRaise;
        public long releaseTime;

        public double remaining() {
            return FinanceApiServer.round(planRaise - realRaise);
        }

        /** "2" raising, "5" sold out */
        public String status() {
            return remaining() > 0 ? "2" : "5";
        }
    }

    public static final class Investment {
        public int investId, lenderLoginId;
        public String productNum, couponNum, contractNum;
        /** "1" frozen (raising), "2" running, "3" settled */
        public String status = "1";
        public double amount, interest;
        public long time;
    }

    public static final class Booking {
        public int lenderLoginId, applyAmount;
        public String productCode, realName, mobile;
        public long time;
    }

    public static final class Coupon {
        public int lenderLoginId;
        /** type "1" deduction, "2" cash, "3" rate bonus; status "1" unused, "2" used */
        public String num, name, type, applicationRange, status = "1";
        public double limit, useLineLimit, ratio;
        public long validEnd;

        /** "1" unused, "2" used, "3" expired */
        public String useStatus() {
            return "1".equals(status) && validEnd < System.currentTimeMillis() ? "3" : status;
        }
    }

    public static final class Recharge {
        public int lenderLoginId;
        /** "0" unpaid, "1" paying, "2" paid, "3" failed */
        public String orderNum, status = "0", info;
        public double amount;
        public long time;
    }

    public static final class Withdrawal {
        public int lenderLoginId;
        /** "2" processing, "3" done, "4" failed */
        public String status = "2";
        public double amount, fee, real;
        public long time;
    }

    /** A ledger line: tradeType "A" income, "B" expense, "C" frozen; tradeSubject 1..14. */
    public static final class Entry {
        public int lenderLoginId, tradeSubject;
        public String tradeType, serlNum, remark;
        public double money;
        public long time;
    }
}
