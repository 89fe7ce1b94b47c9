/*
 * Holds one order's data as mutable strings plus one boolean, reached only through getters and
 * setters that store and return values with no checks, so callers can fill and read fields in any
 * order. Being Serializable, its non-transient fields all go along when the object is serialized.
 * A few fields start with fixed literal values instead of null. getYmd is the only getter that
 * computes anything: while ymd is unset it takes the part of oid before the first "-". toString
 * joins most fields into one bracketed line, but it reads ymd directly and leaves some fields out.
 */
package com.welmebex.mp.lib.domain;

import java.io.Serializable;

/**
 * 订单处理状态
 *
 */
public class OrderDetail implements Serializable{
	/**
	 * Kept apart from merdata further down; the two names differ by one letter, so check which
	 * accessor a caller really uses. toString does not print this field.
	 */
	private String merdate;
	
	/**
	 * Read and written through getCskRcvName and setCskRcvName, whose word order differs from the
	 * field name, so JavaBeans-style introspection exposes it as the property cskRcvName. toString
	 * leaves it out.
	 */
	private String rcvCskName;  //csk 实名认证

	/**
	 * Starts null and has no default, unlike url below. Setting one does not change the other, and
	 * toString does not print this field.
	 */
	private String gotourl; //重定向地址

	public String getMerdate() {
		return merdate;
	}

	public void setMerdate(String merdate) {
		this.merdate = merdate;
	}
	
	/**
	 * 订单状态描述
	 */
	private String statusdesc;
	
	/**
	 * 订单处理状态
	 */
	private String status;
	
	/**
	 * 商户编号
	 */
	private String mid;

	/**
	 * 订单编号
	 */
	private String oid;
	
	/**
	 * 每日订单顺序号(流水号)
	 */
	private String orderindex;
	
	/**
	 * 支付方式
	 */
	private String pmode;
	
	/**
	 * 支付状态
	 */
	private String pstatus;
	
	/**
	 * 支付结果
	 */
	private String pstring;
	
	/**
	 * 订单金额
	 */
	private String amount;
	
	/**
	 * 订单货币类型
	 */
	private String moneytype;
	
	/**
	 * 是否为平台转账模式
	 */
	private String isvirement;
	
	/**
	 * 数字签名
	 */
	private String sign;
	
	/**
	 * 支付日期
	 */
	private String paydate;
	
	/**
	 * 商户保留数据
	 */
	private String merdata;
	/**
	 * The fields from here to mername start null, have plain accessors and all appear in toString.
	 */
	private String rcvname;
	private String cardno;
	private String errorcode;
	private String erroraction;
	private String responsetimes;
	private String orderimage;
	private String rcvaddr;
	private String ordmail;
	private String idtype;
	private String idnumber;
	private String orderdate;
	private String mername;
	/**
	 * The fields from here to url (ymd and ordip aside) start with fixed literal values instead of
	 * null, so a new object already returns them from their getters and prints them in toString.
	 * Only a setter call replaces them, and passing null to it clears the default.
	 */
	private String rcvtel="13600000000";
	private String rcvpost="123456";
	/**
	 * Calling setYmd(null) brings back the oid-based result in getYmd, because getYmd treats null
	 * as unset.
	 */
	private String ymd;
	private String orderstatus="0";
	private String ordername="0000";
	private String ordip;
	/**
	 * Starts as an empty string rather than null, so a null check alone does not show whether a
	 * caller set it.
	 */
	private String card="";
	private String viewtype="0";
	private String url="http://www.beijing.com.cn";
	
	/**
	 * A primitive, so it starts false and can never be null. Its getter is isFlag, and toString
	 * prints it as true or false.
	 */
	private boolean flag;
	
	private String servicetype;
	
	public String getServicetype() {
		return servicetype;
	}

	public void setServicetype(String servicetype) {
		this.servicetype = servicetype;
	}
	private String merref;

	public String getMerref() {
		return merref;
	}

	public void setMerref(String merref) {
		this.merref = merref;
	}

	/**
	 * Returns the initial literal until setUrl replaces it. gotourl is a separate field and is not
	 * kept in step with this one.
	 */
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getViewtype() {
		return viewtype;
	}

	public void setViewtype(String viewtype) {
		this.viewtype = viewtype;
	}

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public String getOrdip() {
		return ordip;
	}

	public void setOrdip(String ordip) {
		this.ordip = ordip;
	}

	public String getOrdername() {
		return ordername;
	}

	public void setOrdername(String ordername) {
		this.ordername = ordername;
	}

	public String getOrderstatus() {
		return orderstatus;
	}

	public void setOrderstatus(String orderstatus) {
		this.orderstatus = orderstatus;
	}

	/**
	 * Returns the stored ymd once setYmd has set it; otherwise the result is derived from oid. For
	 * example, oid "A1-B2-C3" gives "A1", and an oid starting with "-" gives an empty string. A
	 * null oid, or an oid with no "-", gives null.
	 */
	public String getYmd() {
		// oid is tested for null before indexOf is called on it, so a null oid returns early
		// without calling a method on null. The substring below is reached only when ymd is null
		// and oid contains a "-".
		if (ymd != null || oid == null || oid.indexOf("-") < 0) {
			return ymd;
		}
		// 取订单编号中第一个 "-" 之前的部分
		return oid.substring(0, oid.indexOf("-"));
	}

	/**
	 * Once set, this value is what getYmd returns and what toString prints.
	 */
	public void setYmd(String ymd) {
		this.ymd = ymd;
	}

	public String getRcvpost() {
		return rcvpost;
	}

	public void setRcvpost(String rcvpost) {
		this.rcvpost = rcvpost;
	}

	public String getRcvtel() {
		return rcvtel;
	}

	public void setRcvtel(String rcvtel) {
		this.rcvtel = rcvtel;
	}

	/**
	 * status and orderstatus are separate fields. orderstatus starts at "0" while status starts
	 * null, and neither setter updates the other.
	 */
	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getStatusdesc() {
		return statusdesc;
	}

	public void setStatusdesc(String statusdesc) {
		this.statusdesc = statusdesc;
	}

	public String getMid() {
		return mid;
	}

	public void setMid(String mid) {
		this.mid = mid;
	}

	public String getOid() {
		return oid;
	}

	/**
	 * While ymd is unset this also changes what getYmd returns: for example, setting "X9-1" makes
	 * getYmd return "X9".
	 */
	public void setOid(String oid) {
		this.oid = oid;
	}

	public String getOrderindex() {
		return orderindex;
	}

	public void setOrderindex(String orderindex) {
		this.orderindex = orderindex;
	}

	public String getPmode() {
		return pmode;
	}

	public void setPmode(String pmode) {
		this.pmode = pmode;
	}

	public String getPstatus() {
		return pstatus;
	}

	public void setPstatus(String pstatus) {
		this.pstatus = pstatus;
	}

	public String getPstring() {
		return pstring;
	}

	public void setPstring(String pstring) {
		this.pstring = pstring;
	}

	/**
	 * Kept as text; nothing in this class parses, rounds or checks it, so its format is whatever
	 * the setter was given. rmbamount is a separate value.
	 */
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getMoneytype() {
		return moneytype;
	}

	public void setMoneytype(String moneytype) {
		this.moneytype = moneytype;
	}

	public String getIsvirement() {
		return isvirement;
	}

	public void setIsvirement(String isvirement) {
		this.isvirement = isvirement;
	}

	/**
	 * Stored exactly as given; this class neither computes nor checks it against the other fields.
	 */
	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getPaydate() {
		return paydate;
	}

	public void setPaydate(String paydate) {
		this.paydate = paydate;
	}

	public String getMerdata() {
		return merdata;
	}
	
	public void setMerdata(String merdata) {
		this.merdata = merdata;
	}

	public String getRcvname() {
		return rcvname;
	}

	public void setRcvname(String rcvname) {
		this.rcvname = rcvname;
	}

	public String getCardno() {
		return cardno;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public String getErrorcode() {
		return errorcode;
	}

	public void setErrorcode(String errorcode) {
		this.errorcode = errorcode;
	}

	public String getErroraction() {
		return erroraction;
	}

	public void setErroraction(String erroraction) {
		this.erroraction = erroraction;
	}

	public String getResponsetimes() {
		return responsetimes;
	}

	public void setResponsetimes(String responsetimes) {
		this.responsetimes = responsetimes;
	}

	public String getOrderimage() {
		return orderimage;
	}

	public void setOrderimage(String orderimage) {
		this.orderimage = orderimage;
	}

	public String getRcvaddr() {
		return rcvaddr;
	}

	public void setRcvaddr(String rcvaddr) {
		this.rcvaddr = rcvaddr;
	}

	public String getOrdmail() {
		return ordmail;
	}

	public void setOrdmail(String ordmail) {
		this.ordmail = ordmail;
	}

	public String getIdtype() {
		return idtype;
	}

	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}

	public String getIdnumber() {
		return idnumber;
	}

	public void setIdnumber(String idnumber) {
		this.idnumber = idnumber;
	}

	public String getOrderdate() {
		return orderdate;
	}

	public void setOrderdate(String orderdate) {
		this.orderdate = orderdate;
	}

	public String getMername() {
		return mername;
	}

	public void setMername(String mername) {
		this.mername = mername;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}

	/**
	 * Builds one line by string concatenation, so any unset field prints as "null". It reads the
	 * ymd field, not getYmd, so an object with oid "A1-B2" and no ymd prints ymd=null even though
	 * getYmd returns "A1". Fields declared below this method can still be used here, because Java
	 * fields are in scope anywhere in the class. Left out are merdate, rcvCskName, gotourl,
	 * sitename, isshowmername, rmbamount, productItemCount, productItemPrice, productMerData5 and
	 * productMerData8; a new field shows up only if it is added to this chain.
	 */
	@Override
	public String toString() {
		return "OrderDetail [status=" + status + ", statusdesc="
				+ statusdesc + ", mid=" + mid + ", oid=" + oid
				+ ", orderindex=" + orderindex + ", pmode=" + pmode
				+ ", pstatus=" + pstatus + ", pstring=" + pstring + ", amount="
				+ amount + ", moneytype=" + moneytype + ", isvirement="
				+ isvirement + ", sign=" + sign + ", paydate=" + paydate
				+ ", merdata=" + merdata + ", rcvname=" + rcvname + ", cardno="
				+ cardno + ", errorcode=" + errorcode + ", erroraction="
				+ erroraction + ", responsetimes=" + responsetimes
				+ ", orderimage=" + orderimage + ", rcvaddr=" + rcvaddr
				+ ", ordmail=" + ordmail + ", idtype=" + idtype
				+ ", idnumber=" + idnumber + ", orderdate=" + orderdate
				+ ", mername=" + mername + ", rcvtel=" + rcvtel + ", rcvpost="
				+ rcvpost + ", ymd=" + ymd + ", orderstatus=" + orderstatus
				+ ", ordername=" + ordername + ", ordip=" + ordip + ", card="
				+ card + ", viewtype=" + viewtype + ", url=" + url
				+ ", merref=" + merref + ", flag=" + flag + ", servicetype="
				+ servicetype + ", ordtel=" + ordtel + ", producttype="
				+ producttype + ", idname=" + idname + ", idcountry="
				+ idcountry + ", idaddress=" + idaddress + ", userref="
				+ userref + ", billstreet=" + billstreet + ", billcity="
				+ billcity + ", billstate=" + billstate + ", billpost="
				+ billpost + ", billcountry=" + billcountry + ", billphone="
				+ billphone + ", billemail=" + billemail + ", shipstreet="
				+ shipstreet + ", shipcity=" + shipcity + ", shipstate="
				+ shipstate + ", shippost=" + shippost + ", shipcountry="
				+ shipcountry + ", shipphone=" + shipphone + ", shipemail="
				+ shipemail + ", merdata1=" + merdata1 + ", merdata2="
				+ merdata2 + ", merdata3=" + merdata3 + ", merdata4="
				+ merdata4 + ", merdata5=" + merdata5 + ", traveltype="
				+ traveltype + ", traveldeparttime=" + traveldeparttime
				+ ", travelroute=" + travelroute + ", merdata6=" + merdata6
				+ ", merdata7=" + merdata7 + ", merdata8=" + merdata8
				+ ", merdata9=" + merdata9 + ", merdata10=" + merdata10
				+ ", merdata11=" + merdata11 + ", merdata12=" + merdata12
				+ ", merdata13=" + merdata13 + ", merdata14=" + merdata14
				+ ", merdata15=" + merdata15 + ", merdata16=" + merdata16
				+ ", merdata17=" + merdata17 + ", merdata18=" + merdata18
				+ ", merdata19=" + merdata19 + "]";
	}

	/**
	 * Declared after toString, yet printed by it, like the following fields through merdata19.
	 */
	private String ordtel;
	
	public String getOrdtel() {
		return ordtel;
	}

	public void setOrdtel(String ordtel) {
		this.ordtel = ordtel;
	}

	private String producttype;
	
	private String idname;

	private String idcountry;
	
	private String idaddress;
	
	private String userref;
	
	private String billstreet;

	private String billcity;
	
	private String billstate;
	
	private String billpost;
	
	private String billcountry;
	
	private String billphone;
	
	private String billemail;
	
	private String shipstreet;
	
	private String shipcity;

	private String shipstate;
	
	private String shippost;
	
	private String shipcountry;
	
	private String shipphone;
	
	private String shipemail;
	/**
	 * Nineteen numbered slots alongside the unnumbered merdata, each set and read on its own.
	 * toString prints 1 to 5 before the travel fields and 6 to 19 after them.
	 */
	private String merdata1;
	private String merdata2;
	private String merdata3;
	private String merdata4;
	private String merdata5;
	private String traveltype;
	private String traveldeparttime;
	private String travelroute;

	private String merdata6;
	private String merdata7;
	private String merdata8;
	private String merdata9;
	private String merdata10;
	private String merdata11;
	private String merdata12;
	private String merdata13;
	private String merdata14;
	private String merdata15;
	private String merdata16;
	private String merdata17;
	private String merdata18;
	private String merdata19;
	
	public String getProducttype() {
		return producttype;
	}

	public String getCskRcvName() {
		return rcvCskName;
	}

	public void setCskRcvName(String rcvCskName) {
		this.rcvCskName = rcvCskName;
	}
	public String getGotourl() {
		return gotourl;
	}

	public void setGotourl(String gotourl) {
		this.gotourl = gotourl;
	}
	public void setProducttype(String producttype) {
		this.producttype = producttype;
	}

	public String getIdname() {
		return idname;
	}

	public void setIdname(String idname) {
		this.idname = idname;
	}

	public String getIdcountry() {
		return idcountry;
	}

	public void setIdcountry(String idcountry) {
		this.idcountry = idcountry;
	}

	public String getIdaddress() {
		return idaddress;
	}

	public void setIdaddress(String idaddress) {
		this.idaddress = idaddress;
	}

	public String getUserref() {
		return userref;
	}

	public void setUserref(String userref) {
		this.userref = userref;
	}

	public String getBillstreet() {
		return billstreet;
	}

	public void setBillstreet(String billstreet) {
		this.billstreet = billstreet;
	}

	public String getBillcity() {
		return billcity;
	}

	public void setBillcity(String billcity) {
		this.billcity = billcity;
	}

	public String getBillstate() {
		return billstate;
	}

	public void setBillstate(String billstate) {
		this.billstate = billstate;
	}

	public String getBillpost() {
		return billpost;
	}

	public void setBillpost(String billpost) {
		this.billpost = billpost;
	}

	public String getBillcountry() {
		return billcountry;
	}

	public void setBillcountry(String billcountry) {
		this.billcountry = billcountry;
	}

	public String getBillphone() {
		return billphone;
	}

	public void setBillphone(String billphone) {
		this.billphone = billphone;
	}

	public String getBillemail() {
		return billemail;
	}

	public void setBillemail(String billemail) {
		this.billemail = billemail;
	}

	public String getShipstreet() {
		return shipstreet;
	}

	public void setShipstreet(String shipstreet) {
		this.shipstreet = shipstreet;
	}

	public String getShipcity() {
		return shipcity;
	}

	public void setShipcity(String shipcity) {
		this.shipcity = shipcity;
	}

	public String getShipstate() {
		return shipstate;
	}

	public void setShipstate(String shipstate) {
		this.shipstate = shipstate;
	}

	public String getShippost() {
		return shippost;
	}

	public void setShippost(String shippost) {
		this.shippost = shippost;
	}

	public String getShipcountry() {
		return shipcountry;
	}

	public void setShipcountry(String shipcountry) {
		this.shipcountry = shipcountry;
	}

	public String getShipphone() {
		return shipphone;
	}

	public void setShipphone(String shipphone) {
		this.shipphone = shipphone;
	}

	public String getShipemail() {
		return shipemail;
	}

	public void setShipemail(String shipemail) {
		this.shipemail = shipemail;
	}

	public String getMerdata1() {
		return merdata1;
	}

	public void setMerdata1(String merdata1) {
		this.merdata1 = merdata1;
	}

	public String getMerdata2() {
		return merdata2;
	}

	public void setMerdata2(String merdata2) {
		this.merdata2 = merdata2;
	}

	public String getMerdata3() {
		return merdata3;
	}

	public void setMerdata3(String merdata3) {
		this.merdata3 = merdata3;
	}

	public String getMerdata4() {
		return merdata4;
	}

	public void setMerdata4(String merdata4) {
		this.merdata4 = merdata4;
	}

	public String getMerdata5() {
		return merdata5;
	}

	public void setMerdata5(String merdata5) {
		this.merdata5 = merdata5;
	}

	public String getMerdata6() {
		return merdata6;
	}

	public void setMerdata6(String merdata6) {
		this.merdata6 = merdata6;
	}

	public String getMerdata7() {
		return merdata7;
	}

	public void setMerdata7(String merdata7) {
		this.merdata7 = merdata7;
	}

	public String getMerdata8() {
		return merdata8;
	}

	public void setMerdata8(String merdata8) {
		this.merdata8 = merdata8;
	}

	public String getMerdata9() {
		return merdata9;
	}

	public void setMerdata9(String merdata9) {
		this.merdata9 = merdata9;
	}

	public String getMerdata10() {
		return merdata10;
	}

	public void setMerdata10(String merdata10) {
		this.merdata10 = merdata10;
	}

	public String getMerdata11() {
		return merdata11;
	}

	public void setMerdata11(String merdata11) {
		this.merdata11 = merdata11;
	}

	public String getMerdata12() {
		return merdata12;
	}

	public void setMerdata12(String merdata12) {
		this.merdata12 = merdata12;
	}

	public String getMerdata13() {
		return merdata13;
	}

	public void setMerdata13(String merdata13) {
		this.merdata13 = merdata13;
	}

	public String getMerdata14() {
		return merdata14;
	}

	public void setMerdata14(String merdata14) {
		this.merdata14 = merdata14;
	}

	public String getMerdata15() {
		return merdata15;
	}

	public void setMerdata15(String merdata15) {
		this.merdata15 = merdata15;
	}

	public String getMerdata16() {
		return merdata16;
	}

	public void setMerdata16(String merdata16) {
		this.merdata16 = merdata16;
	}

	public String getMerdata17() {
		return merdata17;
	}

	public void setMerdata17(String merdata17) {
		this.merdata17 = merdata17;
	}

	public String getMerdata18() {
		return merdata18;
	}

	public void setMerdata18(String merdata18) {
		this.merdata18 = merdata18;
	}

	public String getMerdata19() {
		return merdata19;
	}

	public void setMerdata19(String merdata19) {
		this.merdata19 = merdata19;
	}

	public String getTraveltype() {
		return traveltype;
	}

	public void setTraveltype(String traveltype) {
		this.traveltype = traveltype;
	}

	public String getTraveldeparttime() {
		return traveldeparttime;
	}

	public void setTraveldeparttime(String traveldeparttime) {
		this.traveldeparttime = traveldeparttime;
	}

	public String getTravelroute() {
		return travelroute;
	}

	public void setTravelroute(String travelroute) {
		this.travelroute = travelroute;
	}

	/**
	 * The sitename field is declared below its accessors and is not printed by toString.
	 */
	public String getSitename() {
		return sitename;
	}

	public void setSitename(String sitename) {
		this.sitename = sitename;
	}

	private String sitename;

	/**
	 * isshowmername is held as a String, not a boolean, so this getter returns text and may return
	 * null. toString leaves it out.
	 */
	public String getIsshowmername() {
		return isshowmername;
	}

	public void setIsshowmername(String isshowmername) {
		this.isshowmername = isshowmername;
	}

	private String isshowmername;
	
	/**
	 * An amount separate from amount: neither is worked out from the other here, and only amount
	 * appears in toString.
	 */
	private String rmbamount;

	public String getRmbamount() {
		return rmbamount;
	}

	public void setRmbamount(String rmbamount) {
		this.rmbamount = rmbamount;
	}

	/**
	 * Count and price are stored as strings with no link to amount; nothing here multiplies or
	 * sums them, and neither is printed by toString.
	 */
	private String productItemCount;
	public String getProductItemCount() {
		return productItemCount;
	}

	public void setProductItemCount(String productItemCount) {
		this.productItemCount = productItemCount;
	}

	public String getProductItemPrice() {
		return productItemPrice;
	}

	public void setProductItemPrice(String productItemPrice) {
		this.productItemPrice = productItemPrice;
	}

	private String productItemPrice;
	/**
	 * productMerData5 and productMerData8 are separate from merdata5 and merdata8: setting one
	 * leaves the other unchanged, and only the merdata fields are printed by toString.
	 */
	public String getProductMerData5() {
		return productMerData5;
	}

	public void setProductMerData5(String productMerData5) {
		this.productMerData5 = productMerData5;
	}

	public String getProductMerData8() {
		return productMerData8;
	}

	public void setProductMerData8(String productMerData8) {
		this.productMerData8 = productMerData8;
	}

	private String productMerData5;
	private String productMerData8;
}
