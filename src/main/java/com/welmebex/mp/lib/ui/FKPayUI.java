/*
 * Billing-address form built on BaseUI. loadViewLayout parses the bundled nation JSON, sorts it by
 * country name on a background thread, and then, through the handler, marks the form loaded and
 * shows the default country. Clicks wait for that load; they open CountrySideUI or NationSideUI
 * for picking, and on submit they check that every field is filled and that the postcode and email
 * match patterns. The entered values go into the map received from the launching intent and are
 * posted through getDataFromServer, and the parsed reply leads to PEPayResultUI or a toast.
 */
package com.welmebex.mp.lib.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welmebex.mp.lib.domain.Nation;
import com.welmebex.mp.lib.domain.NationForm;
import com.welmebex.mp.lib.domain.PEWildPayMsg;
import com.welmebex.mp.lib.domain.Province;
import com.welmebex.mp.lib.utils.Constant;
import com.welmebex.mp.lib.utils.ToolsUtil;
import com.welmebex.mp.lib.vo.RequestVO;
import com.welmebex.mp.pay.R;

import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FKPayUI extends BaseUI {

	private EditText province, fk_street, fk_city, fk_post, fk_email, pfk_tel;

	TextView countryTv;

	private TextView provinceTv;

	private ImageView provinceImg;

	private Context mContext;

	NationForm form;

	/**
	 * Index into the sorted country list of the country shown first, used until a pick returns; it
	 * is passed to the province picker.
	 */
	int nationPosition = 234;

	private String countryCode;

	private String mProvinceCode;

	boolean mIsLoaded = false;

	private HashMap<String, String> map;

	private Button peBtnSubmit;

	/**
	 * Created while the activity is built on the main thread, so handleMessage runs there and can
	 * set countryTv; the message content is ignored.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			mIsLoaded = true;
			countryCode = form.getList().get(nationPosition).getCode();
			countryTv.setText(form.getList().get(nationPosition).getCountry());
		}
	};

	@Override
	protected void loadViewLayout() {

		setContentView(R.layout.fkpay_ui);
		mContext = this;
		// getWildPayMap adds the billing entries to this same map before it is sent; a missing
		// extra leaves it null.
		map = (HashMap<String, String>) getIntent().getSerializableExtra("map");

		form = parseNational(R.raw.national);
		Thread thread = new Thread() {
			@Override
			public void run() {
				super.run();
				sorting(form.getList());
				Message msg = Message.obtain();
				handler.sendEmptyMessage(0);
			}
		};
		thread.start();
	}

	/**
	 * Exchange sort in place: for each i, any later entry that compare does not place after entry
	 * i is swapped into position i, so entry i ends as the smallest name from i onward, and form
	 * itself is reordered.
	 */
	final void sorting(List<Nation> list) {
		for (int i = 0; i < list.size() - 1; i++) {
			for (int j = i + 1; j < list.size(); j++) {
				if (!compare(list.get(i).getCountry(),
						list.get(j).getCountry())) {
					Nation n = list.get(i);
					list.set(i, list.get(j));
					list.set(j, n);
				}
			}
		}
	}

	/**
	 * Returns true only when s1 has the smaller char value at the first difference. Equal names,
	 * or a name that the other extends, give false: "Niger" against "Nigeria" gives false, so the
	 * sort places "Nigeria" first.
	 */
	private boolean compare(String s1, String s2) {
		int length = s1.length() < s2.length() ? s1.length() : s2.length();
		for (int i = 0; i < length; i++) {
			char c1 = s1.charAt(i);
			char c2 = s2.charAt(i);
			if (c1 > c2) {
				return false;
			} else if (c1 < c2) {
				return true;
			}
		}
		return false;
	}

	@Override
	protected void processLogic() {
	}

	@Override
	protected void findViewById() {

		province = (EditText) findViewById(R.id.fk_province);
		provinceTv = (TextView) findViewById(R.id.fk_province_tv);
		countryTv = (TextView) findViewById(R.id.fk_country_tv);
		provinceImg = (ImageView) findViewById(R.id.province_img);
		peBtnSubmit = (Button) findViewById(R.id.peBtnSubmit);
		fk_post = (EditText) findViewById(R.id.fk_post);
		fk_email = (EditText) findViewById(R.id.fk_email);
		fk_city = (EditText) findViewById(R.id.fk_city);
		fk_street = (EditText) findViewById(R.id.fk_street);
		pfk_tel = (EditText) findViewById(R.id.pfk_tel);

	}

	@Override
	protected void setListener() {

		provinceTv.setOnClickListener(this);
		countryTv.setOnClickListener(this);
		peBtnSubmit.setOnClickListener(this);

	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		// Every click is answered with a "waiting" toast until the background sort has finished.
		if (mIsLoaded) {
			int id = v.getId();
			if (id == R.id.fk_province_tv) {

				Intent intent = new Intent(mContext, NationSideUI.class);
				intent.putExtra("form", form);
				intent.putExtra("position", nationPosition);
				// Both pickers use request code 101, which BaseUI does not finish on; the result
				// codes 101 and 102 tell the two pickers apart below.
				startActivityForResult(intent, 101);

			} else if (id == R.id.fk_country_tv) {

				Intent intent = new Intent(mContext, CountrySideUI.class);
				intent.putExtra("form", form);
				startActivityForResult(intent, 101);
			} else if (id == R.id.peBtnSubmit) {
				if (countryTv.getText().toString() != null
						&& countryTv.getText().toString().length() > 0) {

					// && binds tighter than ||, so this check passes when either the picked
					// province text or the typed province is non-empty.
					if (provinceTv.getText().toString() != null
							&& provinceTv.getText().toString().length() > 0
							|| province.getText().toString() != null
							&& province.getText().toString().length() > 0) {

						if (fk_city.getText().toString() != null
								&& fk_city.getText().toString().length() > 0) {

							if (fk_street.getText().toString() != null
									&& fk_street.getText().toString().length() > 0) {

								if (fk_post.getText().toString() != null
										&& fk_post.getText().toString()
												.length() > 0) {

									if (pfk_tel.getText().toString() != null
											&& pfk_tel
													.getText()
													.toString()
													.length() > 0) {

										if (fk_email.getText().toString() != null
												&& fk_email.getText()
														.toString().length() > 0) {

											String m = null;
											String countryTvString = countryTv
													.getText().toString();
											// Postcode pattern chosen by the shown country name:
											// the US accepts 12345 or 12345-6789, Canada accepts
											// forms like A1B 2C3 with one space, and any other
											// country accepts 1 to 10 letters or digits.
											if (countryTvString != null) {
												if (countryTvString
														.equals("United States of America")) {
													m = "^((\\d{5}-\\d{4})|(\\d{5}))$";
												} else if (countryTvString
														.equals("Canada"))
													m = "^[A-Z]\\d[A-Z]\\s\\d[A-Z]\\d$";
												else
													m = "^[a-zA-Z0-9]{1,10}$";
											}

											String post = fk_post.getText()
													.toString();
											String mail = fk_email.getText()
													.toString();

											Boolean post_ok = Pattern.matches(m, post);
											Boolean mail_ok = Pattern.matches(
													"^[A-Za-z0-9._%-]+@[A-Za-z0-9.-]+\\.[a-zA-Z]{2,4}$", mail);
											if (post_ok && mail_ok) {
												//提交
												wildPay();
												
											} else {
												Toast.makeText(
														mContext,
														"please input the right message",
														Toast.LENGTH_SHORT).show();
											}
										} else {
											Toast.makeText(mContext,
													"Email should not be empty",
													Toast.LENGTH_SHORT).show();
										}

									} else {
										Toast.makeText(mContext,
												"Telephone should not be empty",
												Toast.LENGTH_SHORT).show();
									}

								} else {
									Toast.makeText(mContext,
											"Post should not be empty",
											Toast.LENGTH_SHORT).show();
								}

							} else {
								Toast.makeText(mContext,
										"Street should not be empty",
										Toast.LENGTH_SHORT).show();
							}

						} else {
							Toast.makeText(mContext,
									"City should not be empty",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(mContext,
								"Province should not be empty",
								Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(mContext, "Country should not be empty",
							Toast.LENGTH_SHORT).show();
				}
			}
		} else {
			Toast.makeText(mContext, "waiting", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Result 101 carries a Province from the province picker and 102 a country index from
		// CountrySideUI; the super call above first resubmits any pending requests.
		switch (resultCode) {
		case 101:
			Province province = (Province) data.getSerializableExtra("province");
			Log.e("", province.getProvince() + "===s");
			provinceTv.setText(province.getProvince());
			mProvinceCode = province.getCode();
			break;
		case 102:
			int position = data.getIntExtra("position", 0);
			// Picking a different country clears both province inputs and the code, so a province
			// of the old country cannot be submitted.
			if (nationPosition != position) {
				this.province.setText("");
				this.provinceTv.setText("");
				mProvinceCode = "";
			}
			nationPosition = position;
			// A country without branches gets the free-text province field; one with branches gets
			// the picker text and arrow.
			if (form.getList().get(nationPosition).getList() == null
					|| form.getList().get(nationPosition).getList().size() == 0) {
				provinceImg.setVisibility(View.GONE);
				provinceTv.setVisibility(View.GONE);
				this.province.setVisibility(View.VISIBLE);
			} else {
				provinceImg.setVisibility(View.VISIBLE);
				this.province.setVisibility(View.GONE);
				provinceTv.setVisibility(View.VISIBLE);
			}

			countryCode = form.getList().get(nationPosition).getCode();
			countryTv.setText(form.getList().get(nationPosition).getCountry());
			break;
		default:
			break;
		}
	}

	private void wildPay() {
		RequestVO requestVo = new RequestVO();
		requestVo.context = this.context;
		requestVo.requestDataMap = getWildPayMap();
		requestVo.requestUrl = Constant.ip.concat(Constant.urlWildPay);
		requestVo.xmlParser = new PEWildPayMsgParser();
		// The reply is parsed by PEWildPayMsgParser and reaches this callback on the UI thread:
		// status "1" shows its description; otherwise isFlag decides between opening the result
		// screen and a verification error toast.
		getDataFromServer(requestVo, new DataCallback<PEWildPayMsg>() {
			@Override
			public void processData(PEWildPayMsg resultDesc, boolean loadMore) {

				if (resultDesc == null) {
					toast(getString(R.string.server_error));

				} else {

					log(resultDesc.toString());

					if ("1".equals(resultDesc.getStatus())) {

						toast(resultDesc.getStatusdesc());
					} else {

						if (resultDesc.isFlag()) {
							Intent intent = new Intent(FKPayUI.this,
									PEPayResultUI.class);
							intent.putExtra("visaPayReturnMsg", resultDesc);
							startActivity(intent);

						} else {
							toast(getString(R.string.data_verify_error));
						}

					}

				}
			}
		}, false);

	}

	@SuppressLint("NewApi")
	private HashMap<String, String> getWildPayMap() {

		try {
			map.put("v_billstreet", fk_street.getText().toString());

			map.put("v_billcity", fk_city.getText().toString());

			// A picked province code takes priority; otherwise the typed province text is sent as
			// the state.
			if (mProvinceCode != null && !mProvinceCode.isEmpty()
					&& mProvinceCode.length() > 0) {
				map.put("v_billstate", this.mProvinceCode);

			} else {
				map.put("v_billstate", province.getText().toString());
			}
			map.put("v_billpost", fk_post.getText().toString());
			map.put("v_billcountry", countryCode);
			map.put("v_billphone", pfk_tel.getText().toString());
			map.put("v_billemail", fk_email.getText().toString());

		} catch (Exception e) {
			// An exception is only printed, and the map is returned with whatever entries were put
			// so far.
			e.printStackTrace();
		}

		return map;

	}

	/**
	 * Builds one Nation per element of the "nation" array, skipping country or code fields that
	 * are null; each "branch" element becomes a Province added through setList.
	 */
	private NationForm parseNational(final int id) {

		String st = ToolsUtil.readAssets(this.getApplicationContext()
				.getResources().openRawResource(id));

		NationForm form = new NationForm();

		try {
			JSONObject js = new JSONObject(st);
			JSONArray arr = js.getJSONArray("nation");
			for (int i = 0; i < arr.length(); i++) {

				JSONObject c = arr.getJSONObject(i);
				Nation nations = new Nation();
				if (!c.isNull("country")) {
					String country = c.getString("country");
					nations.setCountry(country);
				}

				if (!c.isNull("code")) {
					String code = c.getString("code");
					nations.setCode(code);
				}

				if (!c.isNull("branch")) {
					JSONArray branch = c.getJSONArray("branch");
					for (int j = 0; j < branch.length(); j++) {
						Province province = new Province();
						JSONObject l = branch.getJSONObject(j);
						if (!l.isNull("code")) {
							String las = l.getString("code");
							province.setCode(las);
						}
						if (!l.isNull("province")) {
							province.setProvince(l.getString("province"));
						}
						nations.setList(province);
					}
				}
				form.setList(nations);
			}

		} catch (JSONException e) {
			// On malformed JSON the form keeps the nations parsed before the failure.
			e.printStackTrace();
		}

		return form;
	}

}
