/*
 * Runs a card-payment flow as three server round trips, each an AsyncTask that shows a progress
 * dialog, posts a form map through HttpsUtils, parses the reply off the UI thread and acts on it
 * on the UI thread. createOrder fills order and device fields through initValue, checks
 * connectivity, posts the order and, on status "0", calls startPay. startPay checks the network
 * again and runs doFraudservice, whose Fsmessage gates doOrderDetail. doOrderDetail validates the
 * order detail and matches the Fsmessage data model against the service type before toNext opens
 * CardNoInputUI. Results pass between steps through instance fields and static Constant fields, so
 * they are shared by every call on an instance.
 */
package com.welmebex.mp.lib.pay;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.welmebex.a.a.a_2;
import com.welmebex.mp.lib.domain.Fsmessage;
import com.welmebex.mp.lib.domain.OrderDetail;
import com.welmebex.mp.lib.domain.OrderMessage;
import com.welmebex.mp.lib.parser.OrderDetailParser;
import com.welmebex.mp.lib.parser.OrderMsgParser;
import com.welmebex.mp.lib.ui.CardNoInputUI;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.HttpsUtils;
import com.welmebex.mp.lib.utils.KeyUtils;
import com.welmebex.mp.lib.utils.Logger;
import com.welmebex.mp.lib.utils.NetWork;
import com.welmebex.mp.lib.utils.NetWorkUtils;
import com.welmebex.mp.lib.utils.ViewUtils;
import com.welmebex.mp.pay.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.util.EntityUtils;
import org.bouncycastle.util.encoders.DecoderException;

/**
 * PayEase对外提供的SDK功能类：
 * 调用第三方APP只需要实例化对象并调用createOrder进行订单生成
 */
public class PayEasePay {
	/**
	 * Tag that log() passes to Logger.i.
	 */
	private static final String TAG = PayEasePay.class.getName();
	Context mainContext;
	/**
	 * Static, so each constructor call replaces the handler stored by any earlier instance; this
	 * class never reads it.
	 */
	public  static Handler callBack;

	/**
	 * Key for the keyed KeyUtils.getMD5Str call in both createOrder overloads, which produces
	 * Constant.md5Info.
	 */
	String theKey;//接入方秘钥
	
	/**
	 * Written by doFraudservice's background step; doOrderDetail's onPostExecute reads its data
	 * model to decide whether to continue.
	 */
	Fsmessage fsMessage;
	/**
	 * Filled by doOrderDetail and sent as the "detail" extra by toNext.
	 */
	OrderDetail detail;
	
	String rcvpost;// 收货人邮政编码
	String idtype;// 收货人身份证类
	String idnumber;// 收货人身份证号
	String orderstatus;// orderstatus
	String merdata;// merdata
	String rcvtel;// 收货人电话

	/**
	 * Device MAC address with its colons removed, sent as v_name; stays null if the lookup in
	 * initValue throws on the first call.
	 */
	String macName;
	/**
	 * Set once to ANDROID_ID by initValue; no request map in this class includes it.
	 */
	private String v_merref;
	
	/**
	 * Stays null unless createOrder gets a non-null value; a later call with null keeps the
	 * earlier value.
	 */
	private String cardNotInput = null;
	private boolean cardNotChange = false;
	
	// 以下参数为必填项
	String ymd;// 日期
	String url;// 回传url
	String moneytype;// 币种
	String ordername;// 订单名称
	String rcvname;// 设备id
	String v_ordmail;// 坐标	

	/**
	 * Holds the plain signing string built in createOrder; in front-end signing mode certMd5
	 * replaces it with its own result.
	 */
	String v_md5info;// 签名
	
	String v_rcvaddr;// 收货人地址
	
	String viewtype;// 手机必填 =“0”
	
	/**
	 * kdesKey goes into the static Constant.desKey, so the newest instance's key applies to every
	 * instance.
	 */
	public PayEasePay(Context context, Handler handler, String theKey, String kdesKey){
		this.mainContext = context;
		callBack = handler;
		Constant.desKey = kdesKey;
		this.theKey = theKey;
	}
	
	/**
	 * @param v_mid
	 * @param v_order
	 * @param v_amount
	 * @param merMD5Info
	 */
	public void startPay(String v_mid, String v_order, String v_amount, String merMD5Info){
		// Stored before the network check, so Constant.v_amount changes even when no payment
		// starts.
		Constant.v_amount = v_amount;
		// A network type of 0 only shows a dialog whose positive button opens system settings; the
		// flow stops, and the user must start it again.
		if (NetWork.netWorkType(mainContext) == 0) {
			new AlertDialog.Builder(mainContext).setTitle(R.string.net_tip)
			.setMessage(R.string.no_network)
			.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// 进入系统设置界面
					Intent intent = new Intent(
							Settings.ACTION_SETTINGS);
					mainContext.startActivity(intent);
				}

			})
			.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
				}
			}).create().show();
		} else {
			doFraudservice(v_mid, v_order, merMD5Info);
		}
	}

	
	/**
	 * Posts the merchant id, order id and the caller's MAC value to the fraud-service address and
	 * continues to doOrderDetail only when a parsed Fsmessage with a non-null data model comes
	 * back; otherwise it shows a "server busy" toast.
	 */
	private void doFraudservice(final String v_mid, final String v_order, final String merMD5Info){
		
		new AsyncTask<Void, Void, Void>(){

			private HashMap<String, String> map;
			private ProgressDialog fsDialog;
			
			@Override
			protected void onPreExecute() {
				fsDialog = ViewUtils.showProgress(mainContext, null, mainContext.getString(R.string.search_deal), true, false);
				// Clearing the previous result keeps a stale Fsmessage from passing the check in
				// onPostExecute when this request fails.
				fsMessage = null;
				map = new HashMap<String,String>();
				map.put("v_mid", v_mid);
				map.put("v_oid", v_order);
				map.put("v_mac", merMD5Info);
				map.put("ACCESS_NETWORK", Constant.ipOrder+Constant.testurlFsMessage);
			}
			
			@Override
			protected Void doInBackground(Void... params) {
				try {
					// A null response, a status other than 200, or any exception from the request
					// or the parser leaves fsMessage null, which leads to the toast path.
					HttpResponse httpResponse = HttpsUtils.getPostHttpsResponse(map);
					if (httpResponse != null
							&& httpResponse.getStatusLine().getStatusCode() == 200) {
						HttpEntity entity = httpResponse.getEntity();
						String encode = EntityUtils.getContentCharSet(entity);
						InputStream inputStream = entity.getContent();
						fsMessage = OrderDetailParser.parFir(inputStream, encode);
						Constant.fsMes = fsMessage;
						// Publishes the parsed message and its client key through Constant for
						// code elsewhere.
						Constant.md5Key = fsMessage.getClientKey();
						
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				ViewUtils.dismissDia(fsDialog);
				if (fsMessage != null && fsMessage.getDataModel() != null){
					doOrderDetail(v_mid, v_order);
				} else {
					Toast.makeText(mainContext, "Server busy, please try again later", Toast.LENGTH_SHORT).show();
				}
			}}.execute();
		
	}
	
	/**
	 * Fetches the order detail and checks it before moving on; unlike doFraudservice, the v_mac
	 * sent here is an unkeyed MD5 of the merchant id followed by the order id.
	 */
	protected void doOrderDetail(final String v_mid, final String v_order) {
		new AsyncTask<Void, Void, Void>() {

			private Map<String, String> map;
			private ProgressDialog orderDialog;

			@Override
			protected void onPreExecute() {
				orderDialog = ViewUtils.showProgress(mainContext, null, mainContext.getString(R.string.search_deal), true, false);
				// Reset so that a failed request is seen as a null detail, not the result of an
				// earlier run.
				detail = null;
				map = new HashMap<String, String>();
				map.put("v_mid", v_mid);
				map.put("v_oid", v_order);
				// For example, mid "1001" and order "A7" give the MD5 of "1001A7".
				map.put("v_mac", KeyUtils.getMD5Str(v_mid+v_order));
				map.put("ACCESS_NETWORK", Constant.ipOrder+Constant.urlOrderDetail);
			}

			@Override
			protected Void doInBackground(Void... params) {
				try {
					HttpResponse httpResponse = HttpsUtils.getPostHttpsResponse(map);
					if (httpResponse != null
							&& httpResponse.getStatusLine().getStatusCode() == 200) {
						HttpEntity entity = httpResponse.getEntity();
						String encode = EntityUtils.getContentCharSet(entity);
						InputStream inputStream = entity.getContent();
						detail = OrderDetailParser.parser(inputStream, encode);
						Log.e("msg", detail.getIsshowmername()+"_"+detail.getMername()+"_"+detail.getSitename());
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@SuppressLint("NewApi")
			@Override
			protected void onPostExecute(Void result) {	
				ViewUtils.dismissDia(orderDialog);
				// Published even when null, so other readers of Constant.detail also see the
				// failure.
				Constant.detail = detail;
				if (detail == null) {
					toast(mainContext.getString(R.string.data_request_failed));
					return;
				}
				String servicetype = detail.getServicetype();
				// A null service type skips the flag, status and data-model checks and goes
				// straight to card entry.
				if (servicetype == null) {
					// 服务类型为空时直接进入下一步
					toNext();
					return;
				}
				// Constant.isFengKong is only cleared here, when the service type contains "8" and
				// billcity is non-empty; otherwise its value stays as it was.
				if (servicetype.contains("8")) {
					if ((detail.getBillcity() != null) && !detail.getBillcity().isEmpty() && detail.getBillcity().length()>0) {
						Constant.isFengKong = false;
					}
				}
				log(detail.toString());
				// Checks run in order: the parser's flag, then status (its description is appended
				// to the toast), then pstatus; each of the last two must equal "0".
				if (!detail.isFlag()) {//校验失败
					toast(mainContext.getString(R.string.data_check_error));
				} else {
					if (!"0".equals(detail.getStatus())) {
						toast(mainContext.getString(R.string.deal_state_error)
								+ detail.getStatusdesc());
						return;
					}
					if (!"0".equals(detail.getPstatus())) {
						toast(mainContext.getString(R.string.deal_state_error));
						return;
					}
					// Matching uses String.contains, so it works on substrings: a service type of
					// "8,10" passes data models 3, 4 and 5. Model "0" always continues, and a data
					// model not listed here does nothing and shows no message.
					String dataModel = fsMessage.getDataModel();
	                if ("1".equals(dataModel)) {
	                	if(detail.getServicetype().contains("9")){
	                		toNext();
	                	} else {
	                		Toast.makeText(mainContext, "Merchant configuration error!", Toast.LENGTH_SHORT).show();
	                	}
	                } else if ("2".equals(dataModel)) {
	                	if(detail.getServicetype().contains("8") && detail.getServicetype().contains("9")){
	                		toNext();
	                	} else {
	                		Toast.makeText(mainContext, "Merchant configuration error!", Toast.LENGTH_SHORT).show();
	                	}
	                } else if ("3".equals(dataModel)) {
	                	if(detail.getServicetype().contains("10")){
	                		toNext();
	                	} else {
	                		Toast.makeText(mainContext, "Merchant configuration error!", Toast.LENGTH_SHORT).show();
	                	}
	                } else if ("4".equals(dataModel)) {
	                	if(detail.getServicetype().contains("10") && detail.getServicetype().contains("8")){
	                		toNext();
	                	} else {
	                		Toast.makeText(mainContext, "Merchant configuration error!", Toast.LENGTH_SHORT).show();
	                	}
	                } else if ("5".equals(dataModel)) {
	                	if(detail.getServicetype().contains("8")){
	                		toNext();
	                	} else {
	                		Toast.makeText(mainContext, "Merchant configuration error!", Toast.LENGTH_SHORT).show();
	                	}
	                } else if ("6".equals(dataModel)) {
	                	if(detail.getServicetype().contains("8") && detail.getServicetype().contains("11")){
	                		toNext();
	                	} else {
	                		Toast.makeText(mainContext, "Merchant configuration error!", Toast.LENGTH_SHORT).show();
	                	}
	                } else if ("0".equals(dataModel)) {
	                	toNext();
	                }
				}
			}
		}.execute();
	}
	
	/**
	 * 跳到下一个Activity
	 */
	final void toNext() {
		// Starts card-number entry with the order detail and the two card options stored by
		// createOrder.
		Intent intent = new Intent(mainContext, CardNoInputUI.class);
		intent.putExtra("detail", detail);
		intent.putExtra("cardno", cardNotInput);
		intent.putExtra("cardchange", cardNotChange);
		mainContext.startActivity(intent);
	}
	
	/**
	 * 交易生单
	 * @param v_mid				商户号
	 * @param v_oid				商户订单号
	 * @param amount			商户l订单金额
	 * @param userRef			用户参考号(手机号)
	 * @param v_merdata			保留域
	 * @param v_merdata5		保留域5(需要和商户后台配置一致)
	 * @param v_itemquantity	项目数量
	 * @param v_itemunitprice	项目单价
	 * @param cardNotInput		商户设置是否必须输入卡号，商户不设："1"；商户设：无传参
	 * @param cardNotChange		是否允许修改卡号  false:不能改(默认)；true:允许改
	 * @param md5Ormer			是否后台计算md5:1为后台，其他为前台
	 */

	public void createOrder(String v_mid, String v_oid, String amount, String userRef, String v_merdata,
			String v_merdata5, String v_itemquantity, String v_itemunitprice,
			String cardNotInput, boolean cardNotChange, String md5Ormer) {
		// A null argument keeps the value from an earlier call.
		if (cardNotInput != null) {
			this.cardNotInput = cardNotInput;//传null就用默认，不为null就用改值
		}
		this.cardNotChange = cardNotChange;//传false

		// Set before the network check, so these static values change even if the order is never
		// sent.
		Constant.v_mid = v_mid;
		Constant.v_oid = v_oid;
		
		// initValue runs before checkParam, so the device and order fields are filled in even when
		// the network check fails.
		initValue();
		if (!checkParam()) {//检测网络
			return;
		}

		final String mid = v_mid;
		final String oid = v_oid;
		new AsyncTask<Void, Void, Void>() {

			HashMap<String, String> map;
			ProgressDialog dialog;
			private OrderMessage message;

			@Override
			protected void onPreExecute() {
				dialog = ViewUtils.showProgress(mainContext, null, mainContext.getString(R.string.loadTitle), true, false);
				map = new HashMap<String, String>();
				map.put("v_mid", mid);
				map.put("v_oid", oid);
				map.put("v_rcvpost", rcvpost);
				map.put("v_idtype", idtype);
				map.put("v_rcvaddr", v_rcvaddr);
				map.put("v_merdata", v_merdata);
				map.put("v_idnumber", idnumber);
				map.put("v_orderstatus", orderstatus);
				map.put("v_name", macName);
				map.put("v_moneytype", moneytype);
				map.put("v_ordmail", v_ordmail);
				map.put("v_ymd", ymd);
				map.put("v_rcvname", rcvname);
				map.put("v_amount", amount);
				map.put("v_url", url);
				map.put("v_rcvtel", rcvtel);
				map.put("v_ordername", ordername);
				map.put("v_viewtype", viewtype);
				map.put("v_userref", userRef);//客户端传过来的数据
				
				// Fixed literals sent with every order, whatever the arguments.
				map.put("v_idaddress", "1234455515125");//idaddress
				map.put("v_idcountry", "156");//idcountry
				map.put("v_idname", "张三");
				map.put("v_producttype", "zhangsan");//订单标示
				
				map.put("v_merdata5", v_merdata5);//订单标示
				map.put("v_merdata8", "uuuuu");
				
				
				
				map.put("v_itemquantity", v_itemquantity);// 产品数量
				map.put("v_itemunitprice", v_itemunitprice);// 产品单价
				
				
				// The signing string joins moneytype, date, amount, device id, order id, merchant
				// id and url in that order. For example, "0", Y, "1.00", D, "A7", "1001" and U
				// give "0Y1.00DA71001U".
				v_md5info = (moneytype + ymd + amount + rcvname + oid + mid+ url);
				
				// Always computed and stored, because onPostExecute passes Constant.md5Info to
				// startPay as the MAC in both signing modes.
				Constant.md5Info = KeyUtils.getMD5Str(moneytype + ymd + amount + rcvname + oid + mid+ url, theKey);
				// md5Ormer must be non-null; only "1" sends the keyed hash, and any other value
				// signs through certMd5.
				if (md5Ormer.equals("1")) {
					//后台
					map.put("v_md5info", Constant.md5Info);
				} else {
					//前台
					certMd5(v_md5info);
					// If certMd5 throws, v_md5info keeps the plain joined string, and that string
					// is sent.
					map.put("v_md5info", v_md5info);
				}
				// Order creation uses Constant.ip, while the fraud and detail requests use
				// Constant.ipOrder.
				map.put("ACCESS_NETWORK", Constant.ip.concat(Constant.urlCreateOrder));
			}
			@Override
			protected Void doInBackground(Void... params) {
				try {
					HttpResponse httpResponse = HttpsUtils.getPostHttpsResponse(map);
					if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() == 200) {
						HttpEntity entity = httpResponse.getEntity();
						String encode = EntityUtils.getContentCharSet(entity);
						InputStream inputStream = entity.getContent();
						message = OrderMsgParser.parser(inputStream, encode);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				ViewUtils.dismissDia(dialog);
				// A null message covers a null response, a status other than 200, and any
				// exception in the background step.
				if (message == null) {
					ViewUtils.showToast(mainContext, mainContext.getString(R.string.server_error), true);
					return;
				}
				if (message.isFlag()) {
					log("message.toString()---->" + message.toString());
					// Status "0" restarts the chain through startPay, which checks the network
					// again before the fraud-service request.
					if("0".equals(message.getStatus())) {
						if (message.isFlag()){
							startPay(mid, oid, amount, Constant.md5Info);
						} else {
							ViewUtils.showToast(mainContext, mainContext.getString(R.string.data_check_error), false);
						}
					} else {
						ViewUtils.showToast(mainContext, mainContext.getString(R.string.deal_failed), false);
					}
				} else {
					toast(mainContext.getString(R.string.data_check_error));
				}
			}
		}.execute();
	}
	
	/**
	 * 上面接口的重载
	 * 增加保留域1至7
	 */
	public void createOrder(String v_mid, String v_oid, String amount, String userRef, String v_merdata,
			String v_merdata5, String v_itemquantity, String v_itemunitprice,
			String cardNotInput, boolean cardNotChange, String md5Ormer, 
			String medata1, String medata2, String medata3, String medata4,
			String medata5, String medata6, String medata7) {
		// Same flow as the first overload, but it also sends reserved fields v_merdata1 to
		// v_merdata7.
		if (cardNotInput != null) {
			this.cardNotInput = cardNotInput;//传null就用默认，不为null就用改值
		}
		this.cardNotChange = cardNotChange;//传false

		Constant.v_mid = v_mid;
		Constant.v_oid = v_oid;
		
		initValue();
		if (!checkParam()) {//检测网络
			return;
		}

		final String mid = v_mid;
		final String oid = v_oid;
		new AsyncTask<Void, Void, Void>() {

			HashMap<String, String> map;
			ProgressDialog dialog;
			private OrderMessage message;

			@Override
			protected void onPreExecute() {
				dialog = ViewUtils.showProgress(mainContext, null, mainContext.getString(R.string.loadTitle), true, false);
				map = new HashMap<String, String>();
				map.put("v_mid", mid);
				map.put("v_oid", oid);
				map.put("v_rcvpost", rcvpost);
				map.put("v_idtype", idtype);
				map.put("v_rcvaddr", v_rcvaddr);
				map.put("v_merdata", v_merdata);
				map.put("v_idnumber", idnumber);
				map.put("v_orderstatus", orderstatus);
				map.put("v_name", macName);
				map.put("v_moneytype", moneytype);
				map.put("v_ordmail", v_ordmail);
				map.put("v_ymd", ymd);
				map.put("v_rcvname", rcvname);
				map.put("v_amount", amount);
				map.put("v_url", url);
				map.put("v_rcvtel", rcvtel);
				map.put("v_ordername", ordername);
				map.put("v_viewtype", viewtype);
				map.put("v_userref", userRef);//客户端传过来的数据
				
				map.put("v_idaddress", "1234455515125");//idaddress
				map.put("v_idcountry", "156");//idcountry
				map.put("v_idname", "张三");
				map.put("v_producttype", "zhangsan");//订单标示
				
				// A null argument is placed in the map as a null value, like any other unset
				// field.
				map.put("v_merdata1", medata1);
				map.put("v_merdata2", medata2);
				map.put("v_merdata3", medata3);
				map.put("v_merdata4", medata4);
				map.put("v_merdata5", medata5);
				map.put("v_merdata6", medata6);
				map.put("v_merdata7", medata7);
				map.put("v_merdata8", "uuuuu");
				
				map.put("v_itemquantity", v_itemquantity);// 产品数量
				map.put("v_itemunitprice", v_itemunitprice);// 产品单价
				
				v_md5info = (moneytype + ymd + amount + rcvname + oid + mid+ url);
				
				Constant.md5Info = KeyUtils.getMD5Str(moneytype + ymd + amount + rcvname + oid + mid+ url, theKey);
				if (md5Ormer.equals("1")) {
					//后台
					map.put("v_md5info", Constant.md5Info);
				} else {
					//前台
					certMd5(v_md5info);
					map.put("v_md5info", v_md5info);
				}
				map.put("ACCESS_NETWORK", Constant.ip.concat(Constant.urlCreateOrder));
			}
			@Override
			protected Void doInBackground(Void... params) {
				try {
					HttpResponse httpResponse = HttpsUtils.getPostHttpsResponse(map);
					if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() == 200) {
						HttpEntity entity = httpResponse.getEntity();
						String encode = EntityUtils.getContentCharSet(entity);
						InputStream inputStream = entity.getContent();
						message = OrderMsgParser.parser(inputStream, encode);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				ViewUtils.dismissDia(dialog);
				if (message == null) {
					ViewUtils.showToast(mainContext, mainContext.getString(R.string.server_error), true);
					return;
				}
				if (message.isFlag()) {
					log("message.toString()---->" + message.toString());
					if("0".equals(message.getStatus())) {
						if (message.isFlag()){
							startPay(mid, oid, amount, Constant.md5Info);
						} else {
							ViewUtils.showToast(mainContext, mainContext.getString(R.string.data_check_error), false);
						}
					} else {
						ViewUtils.showToast(mainContext, mainContext.getString(R.string.deal_failed), false);
					}
					
				} else {
					toast(mainContext.getString(R.string.data_check_error));
				}
			}
		}.execute();
	}
	
	/**
	 * Opens a PFX file from the app assets and passes it to a_2.a with the given string; the
	 * return value replaces v_md5info. On any exception v_md5info keeps its earlier value, and the
	 * finally block closes the stream if it was opened.
	 */
	public void certMd5(String str){
		InputStream in = null;
		try {
			in = mainContext.getAssets().open("payease_cfca_888.pfx");
			v_md5info = a_2.a(str, in, "{62640F84-6E5F-4386-A405-721C9B3548C9}", "<pfx-password>", "<pfx-password>");
			in.close();
		}catch (DecoderException e) {
			e.printStackTrace();
			
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * toast
	 * @param msg
	 */
	protected void toast(String msg) {
		ViewUtils.showToast(mainContext, msg, true);
	}

	/**
	 * Logger.i
	 * @param string
	 */
	protected void log(String string) {
		Logger.i(TAG, string);
	}
	
	/**
	 * 判断网络
	 * @return
	 */
	private boolean checkParam() {
		// Uses NetWorkUtils, while startPay uses NetWork. The dialog does not block, so false is
		// returned at once and the caller stops; the user must start the order again after
		// changing settings.
		boolean flag = true;
		if (NetWorkUtils.netWorkType(mainContext) == 0) {
			new AlertDialog.Builder(mainContext)
					.setMessage(R.string.set_network)
					.setNegativeButton(mainContext.getString(R.string.cancel), null)
					.setPositiveButton(R.string.go_setting,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// 进入系统设置界面
									Intent intent = new Intent(
											Settings.ACTION_SETTINGS);
									mainContext.startActivity(intent);
								}
							}).create().show();
			flag = false;
		}
		return flag;
	}

	/**
	 * 初始化
	 */
	private void initValue() {
		// Reset on every createOrder call: the date comes from KeyUtils.getYMD, and the receiver
		// and order fields get fixed literals.
		ymd = KeyUtils.getYMD();//日期
		url = "http://www.beijing.com.cn";//回调url
		
		merdata = "admin";// 保留参数
		moneytype = "0";// 币种
		ordername = "0000";// 订单名称
		orderstatus = "0";// 订单状态
		rcvpost = "123456";// 邮政编码
		rcvtel = "13800000000";// 电话
		idnumber = "110000199001010000";// 身份信息
		idtype = "01";// 证件类型
		viewtype = "0";//视窗类型
		v_rcvaddr = "Address";//收货地址
		v_ordmail = "116.353688,39.92867";//坐标
		
		// Looked up only the first time initValue runs on an instance.
		if (v_merref == null) {
			v_merref = Settings.Secure.getString(mainContext.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		
		try {
			// If the lookup throws, macName keeps its earlier value, or null on the first call.
			macName = NetWorkUtils.getMacAddr(mainContext).replace(":", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		TelephonyManager tm = (TelephonyManager) mainContext.getSystemService(Context.TELEPHONY_SERVICE);
		// getDeviceId can return null or an empty string, so the check below falls back to
		// ANDROID_ID.
		rcvname = tm.getDeviceId();
		//判断RCVNAME数据是否为空
	    if ("".equals(rcvname) || rcvname == null) {
	        // The device id goes into both v_rcvname and the signing string, so this fallback
	        // changes the signature input.
	        rcvname = Settings.Secure.getString(mainContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        } 
	}
}
