/*
 * Collects the first page of a survey application: country, port, survey date, applicant, agent
 * and address, plus cjjy and fdjy data returned by a web page. Each field's click listener opens a
 * picker screen with startActivityForResult, and onActivityResult copies the returned values into
 * fields and views, matching them by request code. The next button checks that a port and a date
 * are set, then passes every collected value as extras to ApplyForSurveyTwoActivity. setDefault
 * and setListener use views looked up in findView, so findView must run first. A receiver
 * registered in init and unregistered in onDestroy closes this screen when a submit-success
 * broadcast arrives.
 */
package com.lorvotra.ccsmobile.activity;

import android.app.DatePickerDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.model.AddressEntity;
import com.lorvotra.ccsmobile.model.CjjyEntity;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.UrlConstant;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ApplyForSurveyActivity extends BaseActivity {

    private LinearLayout back_btn;
    private TextView back_text, shipName_title, state_title, port_title, apply_time_title,
            applicant_title, agent_title, address_title;
    private TextView shipName, state, port, apply_time, applicant, agent, address;
    private TextView next;
    private ImageView fdjy_img, cjjy_img;

    /**
     * Request codes that onActivityResult switches on to tell which picker returned; each must
     * differ from the others or two results would land in the same case.
     */
    private final int SELECT_COUNTRY_CODE = 100;
    private final int SELECT_PORT_CODE = 200;
    private final int SELECT_APPLICANT_CODE = 300;
    private final int SELECT_AGENT_CODE = 400;
    private final int SELECT_ADDRESS_CODE = 500;
    private final int SELECT_CJJY_CODE = 600;
    private final int SELECT_FDJY_CODE = 700;

    private String hint;
    private String cjjyTitle, fdjyTitle;
    /**
     * Date last used by the picker. setDefault seeds it with today and onDateSet overwrites it, so
     * the dialog reopens on the last chosen day. The month is Calendar's zero-based month, which
     * DatePickerDialog also expects.
     */
    private int C_year, C_month, C_day;
    /**
     * Country starts as CHN with a name in the current language, so a port can be picked without
     * choosing a country first. CPortCode stays empty until a port is returned, and the next
     * button checks for that.
     */
    private String CCountryName = UrlConstant.isChinese() ? "中国" : "China", CCountryCode = "CHN", CPortCode = "",
            SPName = "";
    private AddressEntity applicantEntity = null, agentEntity = null, addressEntity = null;
    /**
     * IDs start empty and stay empty unless a picker returns. They are forwarded to the next
     * screen as they are and sent back to AddressActivity under "id" when it is reopened.
     */
    private String applicantId = "", agentId = "", addressId = "", cjjyDataJson = "", fdjyDataJson = "";
    private ArrayList<CjjyEntity> cjjyDataList = new ArrayList<>();
    /**
     * surveyDate stays empty until a date is set, and the next button refuses to continue while it
     * is empty. branch arrives with the port result and is cleared when the country changes.
     */
    private String ccsno = "", surveyDate = "", branch = "";

    @Override
    protected void init() {
        // The receiver is registered here and unregistered in onDestroy. Both calls must stay
        // paired, because unregistering a receiver that was never registered throws
        // IllegalArgumentException.
        setContentView(R.layout.activity_apply_for_survey);
        IntentFilter filter = new IntentFilter(Constant.Action_Submit_Apply_success);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    protected void findView() {
        back_btn = findViewById(R.id.back_btn);
        back_text = findViewById(R.id.back_text);
        shipName_title = findViewById(R.id.shipName_title);
        state_title = findViewById(R.id.state_title);
        port_title = findViewById(R.id.port_title);
        apply_time_title = findViewById(R.id.apply_time_title);
        applicant_title = findViewById(R.id.applicant_title);
        agent_title = findViewById(R.id.agent_title);
        address_title = findViewById(R.id.address_title);
        shipName = findViewById(R.id.shipName);
        state = findViewById(R.id.state);
        port = findViewById(R.id.port);
        apply_time = findViewById(R.id.apply_time);
        applicant = findViewById(R.id.applicant);
        agent = findViewById(R.id.agent);
        address = findViewById(R.id.address);
        next = findViewById(R.id.next);
        fdjy_img = findViewById(R.id.fdjy_img);
        cjjy_img = findViewById(R.id.cjjy_img);
    }

    @Override
    protected void setDefault() {
        Calendar calendar = Calendar.getInstance();
        C_year = calendar.get(Calendar.YEAR);
        C_month = calendar.get(Calendar.MONTH);
        C_day = calendar.get(Calendar.DAY_OF_MONTH);
        // The ship name and ccsno come from the launching intent. ccsno is only passed through to
        // the next screen.
        SPName = getIntent().getStringExtra("SPName");
        state.setText(CCountryName);
        shipName.setText(SPName);
        ccsno = getIntent().getStringExtra("ccsno");
    }

    @Override
    protected void setListener() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cjjy_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current cjjy JSON goes out under "cjjyData", and the result is read back
                // under the same key in onActivityResult. cjjyTitle is set in
                // OnUpdateLanguageView, so that method must have run for the title extra to be
                // non-null.
                startActivityForResult(new Intent(mContext, WebViewActivity.class).putExtra("url", UrlConstant.cjjyUrl()).
                        putExtra("title", cjjyTitle).putExtra("cjjyData", cjjyDataJson), SELECT_CJJY_CODE);
            }
        });
        fdjy_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, WebViewActivity.class).putExtra("url", UrlConstant.fdjyUrl()).
                        putExtra("title", fdjyTitle).putExtra("fdjyData", fdjyDataJson), SELECT_FDJY_CODE);
            }
        });
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, SelectCountryActivity.class), SELECT_COUNTRY_CODE);
            }
        });
        port.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the selected country code under "threeCode". This dependency is why a new
                // country clears the port and branch in onActivityResult.
                startActivityForResult(new Intent(mContext, SelectPortActivity.class).putExtra("threeCode", CCountryCode), SELECT_PORT_CODE);
            }
        });
        apply_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        C_year = year;
                        C_month = month;
                        C_day = day;

                        // Builds the string from the picked values rather than from the dialog.
                        // For example, month index 2 and day 5 format as "-03-05" after the year.
                        SimpleDateFormat time_format = new SimpleDateFormat("yyyy-MM-dd");
                        Calendar calendar = Calendar.getInstance();
                        // clear() removes the current time fields, so only the picked date is
                        // formatted. The same string is shown in the field and stored in
                        // surveyDate.
                        calendar.clear();
                        calendar.set(year, month, day, 0, 0, 0);
                        apply_time.setText(time_format.format(calendar.getTime()));
                        surveyDate = time_format.format(calendar.getTime());
                    }
                };
                // A theme resource of 0 makes the dialog use the context's default theme. It opens
                // on C_year, C_month and C_day.
                DatePickerDialog datePickerDialog = new DatePickerDialog(ApplyForSurveyActivity.this, 0, dateListener,
                        C_year, C_month, C_day);
                datePickerDialog.show();
            }
        });
        applicant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, AddressActivity.class).putExtra("type", "applicant").putExtra("id", applicantId), SELECT_APPLICANT_CODE);
            }
        });
        agent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, AddressActivity.class).putExtra("type", "agent").putExtra("id", agentId), SELECT_AGENT_CODE);
            }
        });
        address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(mContext, AddressActivity.class).putExtra("type", "address").putExtra("id", addressId), SELECT_ADDRESS_CODE);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the port and the date are required. The port is checked first, so at most
                // one toast is shown. Applicant, agent, address, cjjy and fdjy may still be empty
                // strings when the next screen starts.
                if (TextUtils.isEmpty(CPortCode)) {
                    Toast.makeText(mContext, mResources.getString(R.string.Please_choose) + mResources.getString(R.string.Port), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(surveyDate)) {
                    Toast.makeText(mContext, mResources.getString(R.string.Please_choose) + mResources.getString(R.string.Test_time), Toast.LENGTH_SHORT).show();
                    return;
                }
                // applicantId is sent under the key "applyId". The other extras use their own
                // names.
                Intent intent = new Intent(mContext, ApplyForSurveyTwoActivity.class);
                intent.putExtra("ccsno", ccsno);
                intent.putExtra("surveyNation", CCountryCode);
                intent.putExtra("surveyPlace", CPortCode);
                intent.putExtra("surveyDate", surveyDate);
                intent.putExtra("applyId", applicantId);
                intent.putExtra("agentId", agentId);
                intent.putExtra("addressId", addressId);
                intent.putExtra("cjjyDataJson", cjjyDataJson);
                intent.putExtra("fdjyDataJson", fdjyDataJson);
                intent.putExtra("branch", branch);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK, such as a cancelled picker, are ignored, so the earlier
        // values stay in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_COUNTRY_CODE:
                    CCountryName = data.getStringExtra("CountryName");
                    CCountryCode = data.getStringExtra("Code");
                    state.setText(CCountryName);
                    port.setText(""); //获取完成之后清空port
                    CPortCode = ""; //获取完成之后清空portCode
                    // branch belonged to the port that was just cleared, so it is reset as well.
                    branch = "";
                    break;
                case SELECT_PORT_CODE:
                    port.setText(data.getStringExtra("PortName"));
                    CPortCode = data.getStringExtra("PortCode");
                    branch = data.getStringExtra("branch");
                    break;
                case SELECT_APPLICANT_CODE:
                    applicantEntity = (AddressEntity) data.getSerializableExtra("AddressEntity");
                    applicantId = applicantEntity.id;
                    // Shows the Chinese contact name when the app is in Chinese or the English
                    // name is empty. For example, an English interface with an empty
                    // contactPerson_en falls back to contactPerson.
                    applicant.setText(UrlConstant.isChinese() || TextUtils.isEmpty(applicantEntity.contactPerson_en) ? applicantEntity.contactPerson : applicantEntity.contactPerson_en);
                    break;
                case SELECT_AGENT_CODE:
                    agentEntity = (AddressEntity) data.getSerializableExtra("AddressEntity");
                    agentId = agentEntity.id;
                    agent.setText(UrlConstant.isChinese() || TextUtils.isEmpty(agentEntity.contactPerson_en) ? agentEntity.contactPerson : agentEntity.contactPerson_en);
                    break;
                case SELECT_ADDRESS_CODE:
                    addressEntity = (AddressEntity) data.getSerializableExtra("AddressEntity");
                    addressId = addressEntity.id;
                    // Uses the same language fallback as the applicant and agent, but applied to
                    // the office address fields.
                    address.setText(UrlConstant.isChinese() || TextUtils.isEmpty(addressEntity.officeAddress_en) ? addressEntity.officeAddress : addressEntity.officeAddress_en);
                    break;
                case SELECT_CJJY_CODE:
                    // A non-empty JSON string is parsed into a list of CjjyEntity, each value is
                    // logged, and the icon switches to its filled image. An empty or missing
                    // string switches it back to the unfilled image.
                    cjjyDataJson = data.getStringExtra("cjjyData");
                    if (!TextUtils.isEmpty(cjjyDataJson)) {
                        cjjyDataList = new Gson().fromJson(cjjyDataJson, new TypeToken<ArrayList<CjjyEntity>>() {
                        }.getType());
                        for (int i = 0; i < cjjyDataList.size(); i++) {
                            LogUtil.showLog("cjjy==" + cjjyDataList.get(i).value);
                        }
                        cjjy_img.setImageResource(UrlConstant.isChinese() ? R.drawable.cjjy : R.drawable.cjjy_en);
                    } else {
                        cjjy_img.setImageResource(UrlConstant.isChinese() ? R.drawable.cjjy_nor : R.drawable.cjjy_nor_en);
                    }
                    break;
                case SELECT_FDJY_CODE:
                    // Only the fdjy icon depends on this string. Unlike cjjy, the JSON is kept as
                    // a string and never parsed here.
                    fdjyDataJson = data.getStringExtra("fdjyData");
                    if (!TextUtils.isEmpty(fdjyDataJson)) {
                        fdjy_img.setImageResource(UrlConstant.isChinese() ? R.drawable.fdjy : R.drawable.fdjy_en);
                    } else {
                        fdjy_img.setImageResource(UrlConstant.isChinese() ? R.drawable.fdjy_nor : R.drawable.fdjy_nor_en);
                    }
                    break;
            }
        }
        // super runs after the fields have been updated, whatever the result code.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void OnUpdateLanguageView() {
        // Sets every label, hint and icon from mResources in the current language. Both icons are
        // set to their unfilled images here.
        setTopBarTitle(mResources.getString(R.string.Application_test));
        back_text.setText(mResources.getString(R.string.Back));
        shipName_title.setText(mResources.getString(R.string.Ship_name));
        state_title.setText(mResources.getString(R.string.Country));
        port_title.setText(mResources.getString(R.string.Port));
        apply_time_title.setText(mResources.getString(R.string.Test_time));
        applicant_title.setText(mResources.getString(R.string.Applicant));
        agent_title.setText(mResources.getString(R.string.Agent));
        address_title.setText(mResources.getString(R.string.Send_address));
        next.setText(mResources.getString(R.string.Next_step));
        fdjy_img.setImageResource(UrlConstant.isChinese()? R.drawable.fdjy_nor : R.drawable.fdjy_nor_en);
        cjjy_img.setImageResource(UrlConstant.isChinese()? R.drawable.cjjy_nor : R.drawable.cjjy_nor_en);

        // The titles assigned here are read by the cjjy and fdjy click listeners when they open
        // the web view.
        hint = mResources.getString(R.string.Please_choose);
        cjjyTitle = mResources.getString(R.string.Ship_grade_inspection);
        fdjyTitle = mResources.getString(R.string.Statutory_inspection);
        state.setHint(hint);
        port.setHint(hint);
        apply_time.setHint(hint);
        applicant.setHint(hint);
        agent.setHint(hint);
        address.setHint(hint);
    }

    // Closes this screen once the application has been submitted
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in init matches only Action_Submit_Apply_success, so this
            // screen closes only when that broadcast arrives.
            finish();
        }
    };
}
