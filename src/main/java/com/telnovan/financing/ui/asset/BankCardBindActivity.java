/*
 * Collects a card holder's bank, card number, province, city and branch details and submits them
 * as one bind request. Bank names come from AppConfig.BANK_NAME_MAP, whose keys are bank numbers.
 * Province and city maps from RegionProvider run from name to code. The resolved codes are kept in
 * provinceCode and cityCode beside the displayed names. In edit mode, initData parses a
 * BankCardInfo from the intent's JSON, resolves its codes and fills the form. Choices are made
 * through list dialogs held in the shared dialog field, and submitBinding checks all six fields
 * before handing the parameters to submitBankCard.
 */
package com.telnovan.financing.ui.asset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.telnovan.financing.AppConfig;
import com.telnovan.financing.R;
import com.telnovan.financing.adapter.BankListAdapter;
import com.telnovan.financing.adapter.CityAdapter;
import com.telnovan.financing.bean.BankCardInfo;
import com.telnovan.financing.net.HttpHelper;
import com.telnovan.financing.ui.BaseActivity;
import com.telnovan.financing.ui.gesture.UserStore;
import com.garsara.region.RegionProvider;
import com.garsara.dialog.CallDialog;
import com.garsara.http.RequestParams;
import com.garsara.util.DisplayUtils;
import com.garsara.util.MapUtils;
import com.garsara.util.ValidateUtils;
import com.garsara.util.ViewUtils;
import com.garsara.widget.InputFormatWatcher;
import com.garsara.widget.ThrottledClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * @Function 添加银行卡
 *
 */
public class BankCardBindActivity extends BaseActivity {

    /**
     * Mode values compared with the EXTRA_EDIT_TYPE extra; any value other than TYPE_EDIT,
     * including a missing extra, is treated as adding a card.
     */
    public static class EditType {
        public static int TYPE_ADD = 0;
        public static int TYPE_EDIT = 1;
    }

    public static final String EXTRA_EDIT_TYPE = "editType";
    /**
     * Holds a BankCardInfo serialized with Gson; it is read only when the edit type is TYPE_EDIT,
     * and an empty value skips all edit-mode filling.
     */
    public static final String EXTRA_BANK_INFO = "bankInfo";

    private TextView realNameView; // 开户人姓名
    TextView bankNameView; // 开户银行
    private EditText accountNumEdit; // 银行卡号
    TextView provinceView; // 开户省份
    TextView cityView; // 开户城市
    private EditText bankInfoEdit; // 开户支行信息
    Button commitButton; // 提交按钮

    /**
     * Card being edited, parsed from EXTRA_BANK_INFO; stays null when adding, and initListeners
     * then leaves the form untouched.
     */
    private BankCardInfo bankCardInfo; // 要修改的参数

    // 缓存
    Map<String, String> provinceMap = new HashMap<String, String>();
    /**
     * Like provinceMap above, runs from display name to region code, so a chosen name becomes a
     * code through get; both maps are replaced wholesale by RegionProvider results.
     */
    Map<String, String> cityMap = new HashMap<String, String>();
    List<String> bankNames = new ArrayList<String>();
    List<String> provinceNames = new ArrayList<String>();
    /**
     * Key lists of the maps above, used as adapter data; these lists are replaced rather than
     * refilled, so each dialog pushes the current list into its adapter with setData before
     * showing.
     */
    List<String> cityNames = new ArrayList<String>();
    String provinceCode;
    /**
     * Codes for the province and city now shown; submitBinding refuses to send while either is
     * empty, even when a name is displayed.
     */
    String cityCode;

    private RegionProvider regionProvider;
    private ThrottledClickListener clickListener;
    private BankListAdapter bankAdapter;
    private CityAdapter provinceAdapter;
    private CityAdapter cityAdapter;

    /**
     * Item listeners for the three selection dialogs, each built once with this activity and
     * reused for every dialog shown.
     */
    private AdapterView.OnItemClickListener bankItemListener = new BankSelectListener(this);
    private AdapterView.OnItemClickListener provinceItemListener = new ProvinceSelectListener(this);
    private AdapterView.OnItemClickListener cityItemListener = new CitySelectListener(this);

    @Override
    protected void initData(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bankcard_bind);
        setTitle("\u7ed1\u5b9a\u94f6\u884c\u5361");
        realNameView = (TextView) findViewById(R.id.bankcardbind_realName);
        bankNameView = (TextView) findViewById(R.id.bankcardbind_bankName);
        accountNumEdit = (EditText) findViewById(R.id.bankcardbind_accountNum);
        provinceView = (TextView) findViewById(R.id.bankcardbind_provinceName);
        cityView = (TextView) findViewById(R.id.bankcardbind_cityName);
        bankInfoEdit = (EditText) findViewById(R.id.bankcardbind_bankInfo);
        commitButton = (Button) findViewById(R.id.bankcardbind_commit);
        // Names are the map's values; submitBinding turns the chosen name back into its key with
        // getKeyByValue.
        bankNames = MapUtils.getValues(AppConfig.BANK_NAME_MAP);
        bankAdapter = new BankListAdapter(appContext, bankNames);
        provinceAdapter = new CityAdapter(appContext, provinceNames);
        cityAdapter = new CityAdapter(appContext, cityNames);
        regionProvider = new RegionProvider(appContext);
        // Provinces must be loaded before the edit branch below, which looks the saved province
        // name up in provinceMap.
        loadProvinces();

        if (getIntent().getIntExtra(EXTRA_EDIT_TYPE, EditType.TYPE_ADD) == EditType.TYPE_EDIT) {
            setTitle("\u4fee\u6539\u94f6\u884c\u5361");
            String infoJson = getIntent().getStringExtra(EXTRA_BANK_INFO);
            if (!TextUtils.isEmpty(infoJson)) {
                bankCardInfo = new Gson().fromJson(infoJson, BankCardInfo.class);
                // The saved names must match provinceMap and cityMap keys exactly, otherwise the
                // matching code stays null and submitBinding rejects the form until a new choice
                // is made.
                provinceCode = provinceMap.get(bankCardInfo.provinceName);
                cityMap = regionProvider.getCities(provinceCode);
                // Filling cityNames here lets the city dialog list the saved province's cities
                // without calling loadCities, which would replace the shown city with the first
                // one.
                cityNames = MapUtils.getKeys(cityMap);
                cityCode = cityMap.get(bankCardInfo.cityName);
                // Fills the form now that bankCardInfo is parsed.
                initListeners();
            }
        }
    }

    @Override
    protected void loadData() {
        // A user who is not logged in, or logged in but not certified, gets a prompt dialog and
        // the activity is finished; only otherwise is the holder name set from UserStore.
        if (!isLoggedIn()) {
            showLoginRequired();
            finish();
        } else if (!UserStore.isCertified()) {
            showRealNameRequired();
            finish();
        } else {
            realNameView.setText(UserStore.getRealName());
        }
    }

    /**
     * 读取省份列表
     */
    private void loadProvinces() {
        if (regionProvider != null) {
            provinceMap = regionProvider.getProvinces();
            provinceNames = MapUtils.getKeys(provinceMap);
            // Guards against a null key list; the adapter then keeps its earlier data.
            if (provinceNames != null) provinceAdapter.setData(provinceNames);
        }
    }

    /**
     * 读取城市的数据
     * 
     * @param provinceCode 省份编码
     */
    void loadCities(String provinceCode) {
        // An empty code does nothing, leaving the old city list and text in place.
        if (!TextUtils.isEmpty(provinceCode)) {
            cityMap.clear();
            cityNames.clear();
            cityMap = regionProvider.getCities(provinceCode);
            cityNames = MapUtils.getKeys(cityMap);
            // The first city becomes the shown city, and the text change reaches any watcher on
            // cityView, such as the CityCodeWatcher added in initViews. With no cities the
            // previous city text stays.
            if (cityNames != null && !cityNames.isEmpty()) {
                cityAdapter.setData(cityNames);
                cityView.setText(cityNames.get(0));
            }
        }
    }

    @Override
    protected void initListeners() {
        // Only acts in edit mode; the bank text comes from looking bankNum up in BANK_NAME_MAP,
        // and the cursor is moved behind the card number.
        if (bankCardInfo != null) {
            realNameView.setText(bankCardInfo.realName);
            bankNameView.setText(AppConfig.BANK_NAME_MAP.get(bankCardInfo.bankNum));
            accountNumEdit.setText(bankCardInfo.accountNum);
            provinceView.setText(bankCardInfo.provinceName);
            cityView.setText(bankCardInfo.cityName);
            bankInfoEdit.setText(bankCardInfo.bankInfo);
            DisplayUtils.setCursorToEnd(accountNumEdit);
        }
    }

    /****************************************************************************************************************************
     **************************************************** view事件 *****************************************************
     ****************************************************************************************************************************/

    @Override
    protected void initViews() {
        // The shared click listener must exist before it is attached to the four views below.
        initClickListener();
        provinceView.setOnClickListener(clickListener);
        bankNameView.setOnClickListener(clickListener);
        cityView.setOnClickListener(clickListener);
        commitButton.setOnClickListener(clickListener);
        accountNumEdit.addTextChangedListener(new InputFormatWatcher(accountNumEdit,
                R.id.bankcardbind_accountNum_clear));
        bankInfoEdit
                .addTextChangedListener(new InputFormatWatcher(bankInfoEdit, R.id.bankcardbind_bankInfo_clear));

        // 监听省份、城市的文本变化
        provinceView.addTextChangedListener(new ProvinceCodeWatcher(this));
        cityView.addTextChangedListener(new CityCodeWatcher(this));
    }

    private void initClickListener() {
        clickListener = new BankCardBindClickListener(this);
    }

    void submitBinding(View view) {
        // Disabling first keeps repeat taps from submitting again; each failed check returns early
        // after passing the button to showInputError.
        view.setEnabled(false);

        String realName = realNameView.getText().toString().trim();
        String bankName = bankNameView.getText().toString().trim();
        String accountNum = accountNumEdit.getText().toString().trim();
        String provinceName = provinceView.getText().toString().trim();
        String city = cityView.getText().toString().trim();
        String bankInfo = bankInfoEdit.getText().toString().trim();

        // Checks run in form order and stop at the first failure, so one error is shown per tap.
        if (TextUtils.isEmpty(realName)) {
            com.telnovan.financing.util.ViewUtils.showInputError(appContext, view, realNameView, "\u8bf7\u8f93\u5165\u5f00\u6237\u4eba\u59d3\u540d");
            return;
        }

        if (TextUtils.isEmpty(bankName)) {
            com.telnovan.financing.util.ViewUtils.showInputError(appContext, view, bankNameView, "\u8bf7\u9009\u62e9\u5f00\u6237\u94f6\u884c");
            return;
        }

        // A name not found among BANK_NAME_MAP values gives a null or empty key and is rejected
        // here.
        String bankNum = MapUtils.getKeyByValue(AppConfig.BANK_NAME_MAP, bankName);
        if (TextUtils.isEmpty(bankNum)) {
            com.telnovan.financing.util.ViewUtils.showInputError(appContext, view, bankNameView,
                    "\u5f00\u6237\u94f6\u884c\u4fe1\u606f\u67e5\u8be2\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
            return;
        }

        if (TextUtils.isEmpty(accountNum)) {
            com.telnovan.financing.util.ViewUtils.showInputError(appContext, view, accountNumEdit, "\u8bf7\u8f93\u5165\u94f6\u884c\u5361\u53f7");
            return;
        }

        // Beyond being non-empty, the number must pass ValidateUtils.isBankCardNum.
        if (!ValidateUtils.isBankCardNum(accountNum)) {
            com.telnovan.financing.util.ViewUtils.showInputError(appContext, view, accountNumEdit, "\u94f6\u884c\u5361\u53f7\u65e0\u6548");
            return;
        }

        if (TextUtils.isEmpty(provinceName)) {
            com.telnovan.financing.util.ViewUtils.showInputError(appContext, view, provinceView, "\u8bf7\u9009\u62e9\u5f00\u6237\u7701\u4efd");
            return;
        }

        // A shown province name is not enough: its resolved code must also be set, and the same
        // holds for the city below.
        if (TextUtils.isEmpty(provinceCode)) {
            com.telnovan.financing.util.ViewUtils.showInputError(appContext, view, provinceView,
                    "\u5f00\u6237\u7701\u4efd\u4fe1\u606f\u67e5\u8be2\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
            return;
        }

        if (TextUtils.isEmpty(city)) {
            com.telnovan.financing.util.ViewUtils.showInputError(appContext, view, cityView, "\u8bf7\u9009\u62e9\u5f00\u6237\u57ce\u5e02");
            return;
        }

        if (TextUtils.isEmpty(cityCode)) {
            com.telnovan.financing.util.ViewUtils.showInputError(appContext, view, cityView,
                    "\u5f00\u6237\u57ce\u5e02\u4fe1\u606f\u67e5\u8be2\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
            return;
        }

        if (TextUtils.isEmpty(bankInfo)) {
            com.telnovan.financing.util.ViewUtils.showInputError(appContext, view, bankInfoEdit, "\u8bf7\u8f93\u5165\u5f00\u6237\u652f\u884c");
            return;
        }

        // Bank, province and city are each sent both as code and as display name.
        RequestParams params = new RequestParams();
        params.putParam("lenderLoginId", Integer.valueOf(UserStore.getLenderLoginId()));
        params.putParam("bankNum", bankNum);
        params.putParam("bankNumText", bankName);
        params.putParam("realName", realName);
        params.putParam("accountNum", accountNum);
        params.putParam("province", provinceCode);
        params.putParam("provinceName", provinceName);
        params.putParam("city", cityCode);
        params.putParam("cityName", city);
        params.putParam("bankInfo", bankInfo);
        submitBankCard(params);
    }

    private void submitBankCard(RequestParams params) {
        // submitBinding disabled the button, so it is enabled again when the login check fails
        // here.
        if (!isLoggedIn()) {
            commitButton.setEnabled(true);
            return;
        }
        // The reply is handled by a callback built with this activity.
        HttpHelper.get(params, "C03002", new BankCardBindSubmitCallback(this, this, false, false));
    }

    protected void showSuccessDialog(int code, final String msg) {
        // Closes any open dialog before replacing the shared dialog field; this confirmation
        // cannot be cancelled.
        dismissAlert();
        dialog = new CallDialog(appContext);
        dialog.setTitle("\u606d\u559c");
        dialog.setMessage("\u60a8\u7684\u7ed1\u5b9a\u94f6\u884c\u5361\u7533\u8bf7\u5df2\u63d0\u4ea4\u6210\u529f\uff01");
        dialog.setCancelable(false);
        dialog.setPositiveButton("\u786e\u5b9a", true);
        dialog.show();
    }

    /**
     * 选择 开户银行
     */
    final void showBankDialog() {
        // Bank data is reset from bankNames on every opening, taps go to bankItemListener, and the
        // second button has a null listener.
        dismissAlert();
        dialog = new CallDialog(appContext);
        dialog.setTitle("\u9009\u62e9\u5f00\u6237\u884c");
        bankAdapter.setData(bankNames);
        dialog.getListView().setVisibility(View.VISIBLE);
        dialog.getListView().setOnItemClickListener(bankItemListener);
        dialog.getListView().setAdapter(bankAdapter);
        dialog.getListView().setEmptyView(ViewUtils.emptyView(appContext, "\u6682\u65e0\u6570\u636e"));
        dialog.setButton("\u53d6\u6d88", null);
        dialog.setSelection(0);
        dialog.show();
    }

    /**
     * 选择 开户省份
     */
    final void showProvinceDialog() {
        dismissAlert();
        // Province data is refreshed from provinceNames before the adapter is attached.
        provinceAdapter.setData(provinceNames);
        dialog = new CallDialog(appContext);
        dialog.setTitle("\u9009\u62e9\u7701\u4efd");
        dialog.getListView().setVisibility(View.VISIBLE);
        dialog.getListView().setOnItemClickListener(provinceItemListener);
        dialog.getListView().setAdapter(provinceAdapter);
        dialog.getListView().setEmptyView(ViewUtils.emptyView(appContext, "\u6682\u65e0\u6570\u636e"));
        dialog.setButton("\u53d6\u6d88", null);
        dialog.setSelection(0);
        dialog.show();
    }

    /**
     * 选择 开户城市
     */
    void showCityDialog(String provinceName) {
        // Without a province name only a toast is shown.
        if (TextUtils.isEmpty(provinceName)) {
            showShortToast("\u8bf7\u5148\u9009\u62e9\u5f00\u6237\u7701\u4efd");
        } else {
            // An empty cityNames is refilled from cityMap's keys before display.
            if (cityNames.isEmpty()) {
                cityNames.addAll(MapUtils.getKeys(cityMap));
            }
            cityAdapter.setData(cityNames);
            dismissAlert();
            dialog = new CallDialog(appContext);
            dialog.setTitle("\u9009\u62e9\u57ce\u5e02");
            dialog.getListView().setVisibility(View.VISIBLE);
            dialog.getListView().setOnItemClickListener(cityItemListener);
            dialog.getListView().setAdapter(cityAdapter);
            dialog.getListView().setEmptyView(ViewUtils.emptyView(appContext, "\u6682\u65e0\u6570\u636e"));
            dialog.setButton("\u53d6\u6d88", null);
            dialog.setSelection(0);
            dialog.show();
        }
    }

    /**
     * Like showRealNameRequired, replaces any open dialog and is followed in loadData by finish();
     * the action button delegates to a listener built with this activity.
     */
    private void showLoginRequired() {
        dismissAlert();
        dialog = new CallDialog(appContext);
        dialog.setTitle("\u63d0\u793a").setMessage("\u8bf7\u5148\u767b\u5f55\uff01");
        dialog.setNegativeButton("\u53d6\u6d88", true);
        dialog.setButton("\u7acb\u523b\u767b\u5f55", new BankCardBindLoginDialogListener(this));
        dialog.show();
    }

    private void showRealNameRequired() {
        dismissAlert();
        dialog = new CallDialog(appContext);
        dialog.setTitle("\u63d0\u793a")
                .setMessage("\u60a8\u8fd8\u672a\u505a\u5b9e\u540d\u8ba4\u8bc1\uff0c\u8bf7\u5148\u505a\u5b9e\u540d\u8ba4\u8bc1\uff01");
        dialog.setNegativeButton("\u53d6\u6d88", true);
        dialog.setButton("\u53bb\u8ba4\u8bc1", new BankCardBindRealNameDialogListener(this));
        dialog.show();
    }

}
