/*
 * Second step of a survey application form. Data from the earlier step comes in through Intent
 * extras and is kept in fields. The user adds payment unit, invoice title, remarks, currency and
 * payment method, with currency and payment method chosen from option pickers. Submitting merges
 * these inputs with the extras into one OkGo POST. The option arrays the pickers show are loaded
 * in OnUpdateLanguageView, so the pickers depend on that method having run. On a success flag the
 * screen broadcasts a completion action and closes itself.
 */
package com.lorvotra.ccsmobile.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.qqtheme.framework.picker.OptionPicker;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.BaseEntity;
import com.lorvotra.ccsmobile.model.CjjyEntity;
import com.lorvotra.ccsmobile.model.UserInfo;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.UrlConstant;
import com.github.florent37.viewanimator.ViewAnimator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.bellezo.toolkit.network.callback.StringDialogCallback;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class ApplyForSurveyTwoActivity extends BaseActivity {

    private EditText Payment_unit_edit,Invoice_title_edit,remark_edit;
    private TextView back_text,
            check_list_text,
            External_organization_text,
            currency,
            payment_method_text,
            Payment_unit,
            Currency_title,
            Invoice_title,
            payment_method_title,
            remark,
            check_list_title,
            External_organization_title,
            commit_text;
    private LinearLayout back_btn;

    /**
     * Both arrays stay null until OnUpdateLanguageView loads them from the localized string-array
     * resources; showPicker hands them straight to OptionPicker.
     */
    private String[] paymentStr,currencyStr;//付款、币种
    /**
     * Last picked position for each picker, passed back to showPicker so a reopened picker starts
     * on the previous choice; both start at the first option.
     */
    private int currencyIndex =0 ,paymentIndex = 0;
    // 传递数据
    private String ccsno,addressId,applyId,agentId;
    private String surveyNation,surveyPlace,surveyDate,surveyOrg;
    /**
     * Sent to the server as otherStat; nothing in this class assigns it, so the request carries
     * this empty string.
     */
    private String otherStat  = "" ;

    private String otherCls,classStr,cls_as_state,cls_is_state,cls_ss_state,cls_cs_state,cls_tns_state,cls_tns_method,cls_pms_state,delayDate,legal;

    @Override
    protected void init() {
        setContentView(R.layout.activity_apply_for_survey_two);
    }

    @Override
    protected void findView() {
        back_btn = (LinearLayout) findViewById(R.id.back_btn);
        back_text = (TextView) findViewById(R.id.back_text);
        check_list_text = (TextView) findViewById(R.id.check_list_text);
        currency = (TextView) findViewById(R.id.currency);
        payment_method_text = (TextView) findViewById(R.id.payment_method_text);
        check_list_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        check_list_text.getPaint().setAntiAlias(true);
        Payment_unit = (TextView) findViewById(R.id.Payment_unit);
        Currency_title = (TextView) findViewById(R.id.Currency_title);
        Invoice_title = (TextView) findViewById(R.id.Invoice_title);
        payment_method_title = (TextView) findViewById(R.id.payment_method_title);
        remark = (TextView) findViewById(R.id.remark);
        check_list_title = (TextView) findViewById(R.id.check_list_title);
        External_organization_title = (TextView) findViewById(R.id.External_organization_title);
        External_organization_text = (TextView) findViewById(R.id.External_organization_text);
        commit_text = (TextView) findViewById(R.id.commit_text);

        External_organization_text.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        External_organization_text.getPaint().setAntiAlias(true);

        Payment_unit_edit = (EditText) findViewById(R.id.Payment_unit_edit);
        Invoice_title_edit = (EditText) findViewById(R.id.Invoice_title_edit);
        remark_edit = (EditText) findViewById(R.id.remark_edit);
    }

    @Override
    protected void setDefault() {
        // getStringExtra returns null when the extra is absent, which replaces the "" defaults set
        // on the field declarations.
        cjjyDataJson = getIntent().getStringExtra("cjjyDataJson");
        fdjyDataJson = getIntent().getStringExtra("fdjyDataJson");

        // The list is only parsed from non-empty JSON. Otherwise it stays empty, and every
        // getValueByKey lookup in submitApply then yields "".
        if (!TextUtils.isEmpty(cjjyDataJson) ){
            cjjyDataList = new Gson().fromJson(cjjyDataJson,new TypeToken<ArrayList<CjjyEntity>>(){}.getType());
        }


        ccsno = getIntent().getStringExtra("ccsno");
        surveyNation = getIntent().getStringExtra("surveyNation");
        surveyNation = getIntent().getStringExtra("surveyNation");
        surveyPlace = getIntent().getStringExtra("surveyPlace");
        surveyDate = getIntent().getStringExtra("surveyDate");
        applyId = getIntent().getStringExtra("applyId");
        agentId = getIntent().getStringExtra("agentId");
        addressId = getIntent().getStringExtra("addressId");
        // The organisation value arrives under the extra key "branch" but is sent to the server as
        // surveyOrg.
        surveyOrg = getIntent().getStringExtra("branch");
    }

    /**
     * Id/value pairs from the previous step; submitApply reads its class-related parameters out of
     * this list through getValueByKey.
     */
    private ArrayList<CjjyEntity> cjjyDataList = new ArrayList<>();
    /**
     * fdjyDataJson is never parsed here; the raw JSON string is forwarded unchanged as the legal
     * parameter.
     */
    private String cjjyDataJson = "",fdjyDataJson = "" ;
    @Override
    protected void setListener() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        check_list_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both link texts open the same WebViewActivity, differing only in the URL and the
                // title passed as extras.
                startActivity(new Intent(mContext,WebViewActivity.class)
                        .putExtra("url", UrlConstant.getTransferUrl())
                        .putExtra("title", mResources.getString(R.string.Look_at_the_list)));
            }
        });
        External_organization_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, WebViewActivity.class)
                        .putExtra("url", UrlConstant.getsupplierUrl())
                        .putExtra("title", mResources.getString(R.string.External_organization)));
            }
        });

        currency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picked label is written into the TextView, and submitApply reads that text
                // back as the currency value. The server therefore receives the label in the
                // current language, not the index.
                showPicker(mResources.getString(R.string.Currency), currencyIndex, currencyStr, new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        currencyIndex = index;
                        currency.setText(item);
                    }
                });
            }
        });
        payment_method_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the currency picker: the index is kept for reselection and the
                // visible text becomes the payMethod parameter.
                showPicker(mResources.getString(R.string.Payment_method), paymentIndex, paymentStr, new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        paymentIndex = index;
                        payment_method_text.setText(item);
                    }
                });
            }
        });

        commit_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitApply();
            }
        });

    }

    private void submitApply(){
        // Every field is read at the moment of the tap, and trimmed EditText contents are sent
        // even when empty. There is no check before posting. The language parameter maps "zh" to
        // "cn" and every other language to "en".
        OkGo.post(UrlConstant.submitApply())
                .params("clientType", Constant.mobileType)//手机类型
                .params("mobileModel", Constant.mobileModel)//手机型号
                .params("systemVersion", Constant.systemVersion)//系统版本
                .params("only", Constant.getAndroidID(mContext))//手机唯一识别标识码,即Android ID
                .params("appVersion", Constant.getVersionName(mContext))//APP版本号
                .params("token",Constant.getUserToken())
                .params("language", MyApplication.language.equals("zh") ? "cn" : "en")
                .params("appId","")
                .params("ccsno",ccsno)
                .params("crmId", UserInfo.getInstance().CRM_ID)
                .params("surveyNation",surveyNation)
                .params("surveyPlace",surveyPlace)
                .params("surveyDate",surveyDate)
                .params("currency",currency.getText().toString().trim())
                .params("payUnit",Payment_unit_edit.getText().toString().trim())
                .params("invoiceHeadUp",Invoice_title_edit.getText().toString().trim())
                .params("payMethod",payment_method_text.getText().toString().trim())
                .params("about",remark_edit.getText().toString().trim())
                .params("otherCls",getValueByKey("otherCls"))
                .params("otherStat", otherStat)
                .params("applyId",applyId)
                .params("agentId",agentId)
                .params("addressId",addressId)
                .params("legal",fdjyDataJson)
                .params("classStr",getValueByKey("classStr"))
                .params("cls_as_state",getValueByKey("cls_as_state"))
                .params("cls_is_state",getValueByKey("cls_is_state"))
                .params("cls_ss_state",getValueByKey("cls_ss_state"))
                .params("cls_cs_state",getValueByKey("cls_cs_state"))
                .params("cls_tns_state",getValueByKey("cls_tns_state"))
                .params("cls_tns_method",getValueByKey("cls_tns_method"))
                .params("cls_pms_state",getValueByKey("cls_pms_state"))
                .params("delayDate",getValueByKey("delayDate"))
                .params("surveyOrg",surveyOrg)
                .execute(new StringDialogCallback(this) {

                    // StringDialogCallback is constructed with this activity and handles the
                    // request. An empty body is ignored. The server message is shown as a toast
                    // whether or not the flag is set, and only a true flag broadcasts
                    // Action_Submit_Apply_success and closes the screen.
                    @Override
                    public void onSuccess(String s,Call call,Response response) {
                        LogUtil.showLog("submitApply==" + s);
                        if (!TextUtils.isEmpty(s)) {
                            BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                            Toast.makeText(mContext,baseEntity.msg,Toast.LENGTH_SHORT).show();
                            if (baseEntity.flag) {
                                sendBroadcast(new Intent(Constant.Action_Submit_Apply_success));
                                finish();
                            }
                        }
                    }
                });
    }
    /**
     * Linear scan that returns the value of the first entry whose id matches, so on duplicate ids
     * the earlier entry wins. For example, with [{id:"classStr", value:"A"}], the key "classStr"
     * gives "A" and "delayDate" gives "".
     */
    private  String getValueByKey(String key){
        for (int i = 0;i < cjjyDataList.size() ;i ++ ){
            if (cjjyDataList.get(i).id.equals(key)){
                return cjjyDataList.get(i).value;
            }
        }
        // An absent key is sent as an empty string rather than null, so every class parameter is
        // always present in the request.
        return "";
    }

    /**
     * 显示选择控件
     */
    private void showPicker(String title, int selectedIndex, String[] options, OptionPicker.OnOptionPickListener listener) {
        // Shared by the currency and payment pickers; the parameters hold whichever list and index
        // the caller passes.
        OptionPicker picker = new OptionPicker(this,options);
        picker.setOffset(2);
        // The index comes from currencyIndex or paymentIndex, so the wheel opens on the option
        // chosen last time.
        picker.setSelectedIndex(selectedIndex);
        picker.setTitleText(title);
        picker.setTitleTextSize(18);
        picker.setTextSize(20);
        picker.setCancelText(mResources.getString(R.string.cancel));
        picker.setSubmitText(mResources.getString(R.string.confirm));
        picker.setTextColor(getResources().getColor(R.color.black_text_color));
        picker.setSubmitTextColor(getResources().getColor(R.color.blue_button_color));
        picker.setCancelTextColor(getResources().getColor(R.color.link_text_color));
        picker.setCancelTextSize(15);
        picker.setSubmitTextSize(15);
        picker.setLineVisible(false);
        // The caller's listener is what writes the chosen index and label back into the activity's
        // fields and views.
        picker.setOnOptionPickListener(listener );
        picker.show();
        // The slide-in animation runs after show(), once the picker's root view is on screen; it
        // slides up from the bottom over 200 ms with an accelerating curve.
        ViewAnimator
                .animate(picker.getRootView())
                .slideBottom()
                .duration(200)
                .interpolator(new AccelerateInterpolator())
                .start();

    }

    /**
     * Reloads every label and both option arrays from mResources. A currency or payment text
     * already picked is not re-translated and keeps its old-language label until the user picks
     * again, while the stored indices are kept.
     */
    @Override
    protected void OnUpdateLanguageView() {
        setTopBarTitle(mResources.getString(R.string.Application_test));
        back_text.setText(mResources.getString(R.string.Back));

        //付款
        paymentStr = mResources.getStringArray(R.array.payment_method);
        //币种
        currencyStr= mResources.getStringArray(R.array.ccurrency);

        Payment_unit.setText(mResources.getString(R.string.Payment_unit));
        Currency_title.setText(mResources.getString(R.string.Currency));
        Invoice_title.setText(mResources.getString(R.string.Invoice_title));
        payment_method_title.setText(mResources.getString(R.string.Payment_method));
        remark.setText(mResources.getString(R.string.Remarks));

        check_list_title.setText(mResources.getString(R.string.Preparation_material_list));
        External_organization_title.setText(mResources.getString(R.string.External_organization));
        check_list_text.setText(mResources.getString(R.string.Look_at_the_list));
        External_organization_text.setText(mResources.getString(R.string.Look_At_External_organization));

        // The three free-text fields share the same "please enter" hint; the two picker fields
        // below get a "please choose" hint instead.
        Payment_unit_edit.setHint(mResources.getString(R.string.Please_enter));
        Invoice_title_edit.setHint(mResources.getString(R.string.Please_enter));
        remark_edit.setHint(mResources.getString(R.string.Please_enter));

        currency.setHint(mResources.getString(R.string.Please_choose));
        payment_method_text.setHint(mResources.getString(R.string.Please_choose));
        commit_text.setText(mResources.getString(R.string.Submission));
    }

}
