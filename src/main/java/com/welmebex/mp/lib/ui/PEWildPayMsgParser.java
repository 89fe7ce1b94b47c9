/*
 * Reads a payment result as plain-text key=value lines despite extending BaseXMLParser. It skips
 * blank lines, maps the v_ keys case-insensitively onto a PEWildPayMsg, and sets its flag from a
 * check over oid, pstatus, amount and moneytype. Keys missing from the reply leave their fields
 * unset.
 */
package com.welmebex.mp.lib.ui;

import com.welmebex.mp.lib.domain.PEWildPayMsg;
import com.welmebex.mp.lib.parser.BaseXMLParser;
import com.welmebex.mp.lib.utils.KeyUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付结果信息解析（按行解析 key=value）
 */

public class PEWildPayMsgParser extends BaseXMLParser<PEWildPayMsg>{

	@Override
	public PEWildPayMsg parseXML(InputStream in, String enc) throws Exception {

		// A null enc falls back to the platform default charset.
		BufferedReader br=new BufferedReader(enc == null ? new InputStreamReader(in) : new InputStreamReader(in, enc));
		String line;
		List<String> list = null;
		list = new ArrayList<String>();
		while ((line = br.readLine()) != null) {
			// Blank and whitespace-only lines are dropped, but kept lines are not trimmed, so
			// leading spaces stay in the key and it will not match.
			if (!"".equalsIgnoreCase(line.trim())) {
				list.add(line);
			}
		}
		
		PEWildPayMsg pePayMsg = null;
		if(list!=null){
			pePayMsg = new PEWildPayMsg();
			for(String s:list){
				// Splits at the first '=': "v_amount=1.00=x" gives key "v_amount" and value
				// "1.00=x". A non-blank line without '=' makes substring throw, and the parse
				// fails.
				String str=s.substring(0,s.indexOf("="));
				String value=s.substring(s.indexOf("=")+1);
				// Unknown keys are ignored, and a repeated key keeps its last value.
				if("v_status".equalsIgnoreCase(str)){
					pePayMsg.setStatus(value);
				}else if("v_statusdesc".equalsIgnoreCase(str)){
					pePayMsg.setStatusdesc(value);
				}else if("v_oid".equalsIgnoreCase(str)){
					pePayMsg.setOid(value);
				}else if("v_pmode".equalsIgnoreCase(str)){
					pePayMsg.setPmode(value);
				}else if("v_pstatus".equalsIgnoreCase(str)){
					pePayMsg.setPstatus(value);
				}else if("v_pstring".equalsIgnoreCase(str)){
					pePayMsg.setPstring(value);
				}else if("v_md5info".equalsIgnoreCase(str)){
					pePayMsg.setMd5info(value);
				}else if("v_amount".equalsIgnoreCase(str)){
					pePayMsg.setAmount(value);
				}else if("v_moneytype".equalsIgnoreCase(str)){
					pePayMsg.setMoneytype(value);
				}else if("v_md5money".equalsIgnoreCase(str)){
					pePayMsg.setMd5money(value);
				}else if("v_sign".equalsIgnoreCase(str)){
					pePayMsg.setSign(value);
				}else if("v_authcode".equalsIgnoreCase(str)){
					pePayMsg.setAuthcode(value);
				}
			}
		}
		
		if(pePayMsg!=null){
			// Oid, pstatus, amount and moneytype are joined in that order and checked with
			// KeyUtils.getMd5ReStr against v_sign; v_md5info and v_md5money are stored but not
			// used here.
			pePayMsg.setFlag(KeyUtils.getMd5ReStr(pePayMsg.getOid() + pePayMsg.getPstatus() + pePayMsg.getAmount() + pePayMsg.getMoneytype(), pePayMsg.getSign()));
		}
		return pePayMsg;
	}
}
