/*
 * Form screen that creates or edits an address record for an organization type. setDefault reads
 * the orgType and optional AddressEntity extras from the starting Intent and, when an entity is
 * present, fills the twelve inputs from it. OnUpdateLanguageView sets the title, labels and hints
 * from the current resources. On save, saveData trims every field and requires telephone, Chinese
 * contact and Chinese office address. It then posts all fields with client and user identifiers
 * through OkGo, sending the entity's id when editing and an empty id when creating. A reply whose
 * flag is true broadcasts a refresh action and closes the screen.
 */
package com.lorvotra.ccsmobile.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.AddressEntity;
import com.lorvotra.ccsmobile.model.BaseEntity;
import com.lorvotra.ccsmobile.model.UserInfo;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.UrlConstant;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.bellezo.toolkit.network.callback.StringDialogCallback;

import okhttp3.Call;
import okhttp3.Response;

public class CreateAndEditAddressActivity extends BaseActivity {

    private LinearLayout back_btn;//返回
    private TextView back_text;//返回文字
    /**
     * Field labels; their text is set only in OnUpdateLanguageView, so they follow the current
     * language resources.
     */
    private TextView name_cn, name_en, zip_code, telphone, fax, email, contact_cn, contact_en, contact_title,
            office_address_cn, office_address_en, register_address;
    private TextView save_btn;
    /**
     * Inputs paired one-to-one with the labels above; saveData reads and trims each of them.
     */
    private EditText name_cn_edit, name_en_edit, zip_code_edit, telphone_edit, fax_edit, email_edit, contact_cn_edit,
            contact_en_edit, contact_title_edit, office_address_cn_edit, office_address_en_edit, register_address_edit;

    /**
     * Replaced in setDefault by the "orgType" extra, which is null if the Intent lacks it; sent
     * unchanged as the orgType parameter.
     */
    private String orgType = "";
    /**
     * Null means create mode; non-null means edit mode, supplying both the prefilled values and
     * the id sent on save.
     */
    private AddressEntity entity = null;

    @Override
    protected void init() {
        setContentView(R.layout.activity_create_and_edit_address);
    }

    @Override
    protected void findView() {
        // These lookups need the activity_create_and_edit_address layout installed by init first,
        // or each result is null.
        back_btn = (LinearLayout) findViewById(R.id.back_btn);
        back_text = (TextView) findViewById(R.id.back_text);
        name_cn = (TextView) findViewById(R.id.name_cn);
        name_en = (TextView) findViewById(R.id.name_en);
        zip_code = (TextView) findViewById(R.id.zip_code);
        telphone = (TextView) findViewById(R.id.telphone);
        fax = (TextView) findViewById(R.id.fax);
        email = (TextView) findViewById(R.id.email);
        contact_cn = (TextView) findViewById(R.id.contact_cn);
        contact_en = (TextView) findViewById(R.id.contact_en);
        contact_title = (TextView) findViewById(R.id.contact_title);
        office_address_cn = (TextView) findViewById(R.id.office_address_cn);
        office_address_en = (TextView) findViewById(R.id.office_address_en);
        register_address = (TextView) findViewById(R.id.register_address);
        name_cn_edit = (EditText) findViewById(R.id.name_cn_edit);
        name_en_edit = (EditText) findViewById(R.id.name_en_edit);
        zip_code_edit = (EditText) findViewById(R.id.zip_code_edit);
        telphone_edit = (EditText) findViewById(R.id.telphone_edit);
        fax_edit = (EditText) findViewById(R.id.fax_edit);
        email_edit = (EditText) findViewById(R.id.email_edit);
        contact_cn_edit = (EditText) findViewById(R.id.contact_cn_edit);
        contact_en_edit = (EditText) findViewById(R.id.contact_en_edit);
        contact_title_edit = (EditText) findViewById(R.id.contact_title_edit);
        office_address_cn_edit = (EditText) findViewById(R.id.office_address_cn_edit);
        office_address_en_edit = (EditText) findViewById(R.id.office_address_en_edit);
        register_address_edit = (EditText) findViewById(R.id.register_address_edit);
        save_btn = (TextView) findViewById(R.id.save_btn);
    }

    @Override
    protected void setDefault() {
        orgType = getIntent().getStringExtra("orgType");
        // The extra is cast directly, so a Serializable of another type under this key throws
        // ClassCastException.
        entity = (AddressEntity) getIntent().getSerializableExtra("AddressEntity");
        if (entity != null) {
            // TextUtils.isEmpty is true for null, so a null entity field shows as an empty input
            // rather than the text "null".
            name_cn_edit.setText(TextUtils.isEmpty(entity.name) ? "" : entity.name);
            name_en_edit.setText(TextUtils.isEmpty(entity.name_en) ? "" : entity.name_en);
            zip_code_edit.setText(TextUtils.isEmpty(entity.postCode) ? "" : entity.postCode);
            telphone_edit.setText(TextUtils.isEmpty(entity.telNumber) ? "" : entity.telNumber);
            fax_edit.setText(TextUtils.isEmpty(entity.fax) ? "" : entity.fax);
            email_edit.setText(TextUtils.isEmpty(entity.email) ? "" : entity.email);
            contact_cn_edit.setText(TextUtils.isEmpty(entity.contactPerson) ? "" : entity.contactPerson);
            contact_en_edit.setText(TextUtils.isEmpty(entity.contactPerson_en) ? "" : entity.contactPerson_en);
            contact_title_edit.setText(TextUtils.isEmpty(entity.contactPersonPosition) ? "" : entity.contactPersonPosition);
            office_address_cn_edit.setText(TextUtils.isEmpty(entity.officeAddress) ? "" : entity.officeAddress);
            office_address_en_edit.setText(TextUtils.isEmpty(entity.officeAddress_en) ? "" : entity.officeAddress_en);
            register_address_edit.setText(TextUtils.isEmpty(entity.regAddress) ? "" : entity.regAddress);
        }
    }

    @Override
    protected void setListener() {
        // Closes without saving; nothing typed is kept.
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        save_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All validation and submission happen in saveData.
                saveData();
            }
        });
    }

    private void saveData() {
        // Trimming makes whitespace-only input count as empty in the checks below and sends the
        // trimmed text.
        String name = name_cn_edit.getText().toString().trim();
        String name_en = name_en_edit.getText().toString().trim();
        String contactPerson = contact_cn_edit.getText().toString().trim();
        String contactPerson_en = contact_en_edit.getText().toString().trim();
        String contactPersonPosition = contact_title_edit.getText().toString().trim();
        String regAddress = register_address_edit.getText().toString().trim();
        String officeAddress = office_address_cn_edit.getText().toString().trim();
        String officeAddress_en = office_address_en_edit.getText().toString().trim();
        String postCode = zip_code_edit.getText().toString().trim();
        String telNumber = telphone_edit.getText().toString().trim();
        String fax = fax_edit.getText().toString().trim();
        String email = email_edit.getText().toString().trim();

        // Checks run in order telephone, Chinese contact, Chinese office address, and each returns
        // at once; with both telephone and contact blank, only the telephone message appears.
        if (TextUtils.isEmpty(telNumber)) {
            // The message joins the Please_enter string with the field's label string, so it
            // follows the current language.
            Toast.makeText(mContext, "" + mResources.getString(R.string.Please_enter) + mResources.getString(R.string.Telephone), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(contactPerson)) {
            Toast.makeText(mContext, "" + mResources.getString(R.string.Please_enter) + mResources.getString(R.string.Contact_Chinese), Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(officeAddress)) {
            Toast.makeText(mContext, "" + mResources.getString(R.string.Please_enter) + mResources.getString(R.string.Office_address_Chinese), Toast.LENGTH_SHORT).show();
            return;
        }

        // The request carries the fixed client parameters first, then the twelve form values. It
        // also sends the user's CRM_ID from UserInfo, the orgType from the Intent, an empty
        // isDefault and isValid "1". language is "cn" only for "zh", otherwise "en".
        PostRequest request = OkGo.post(UrlConstant.saveAddress())
                .params("clientType", Constant.mobileType)
                .params("mobileModel", Constant.mobileModel)
                .params("systemVersion", Constant.systemVersion)
                .params("only", Constant.getAndroidID(mContext))
                .params("appVersion", Constant.getVersionName(mContext))
                .params("token", Constant.getUserToken())
                .params("language", MyApplication.language.equals("zh") ? "cn" : "en")
                .params("appId", "")
                .params("name", name)
                .params("name_en", name_en)
                .params("contactPerson", contactPerson)
                .params("contactPerson_en", contactPerson_en)
                .params("contactPersonPosition", contactPersonPosition)
                .params("regAddress", regAddress)
                .params("officeAddress", officeAddress)
                .params("officeAddress_en", officeAddress_en)
                .params("postCode", postCode)
                .params("telNumber", telNumber)
                .params("fax", fax)
                .params("email", email)
                .params("crmId", UserInfo.getInstance().CRM_ID)
                .params("orgType", orgType)
                .params("isDefault", "")
                .params("isValid", "1");

        // An empty id marks a new record; an existing entity's id marks the record being edited.
        String id;
        if (entity != null) {
            id = entity.id;
        } else {
            id = "";
        }
        // The callback is built with this activity, and onSuccess runs after the server replies.
        request.params("id", id)
                .execute(new StringDialogCallback(CreateAndEditAddressActivity.this) {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        LogUtil.showLog("addOpFeedbackResult==" + result);
                        if (!TextUtils.isEmpty(result)) {
                            // This local entity shadows the field; it holds the server's msg and
                            // flag, not the address.
                            BaseEntity entity = new Gson().fromJson(result, BaseEntity.class);
                            // The server message is shown whether or not the save succeeded.
                            Toast.makeText(mContext, entity.msg, Toast.LENGTH_SHORT).show();
                            // Only on a true flag does the screen broadcast and close; on false it
                            // stays open with the user's input intact.
                            if (entity.flag) {
                                // Sends the action constant defined by AddressActivity, so any
                                // receiver registered for it can reload its address list.
                                sendBroadcast(new Intent(AddressActivity.ACTION_REFRESH_DATA));
                                finish();
                            }
                        }
                    }
                });

    }

    @Override
    protected void OnUpdateLanguageView() {
        // The title comes from the "title" extra as given by the caller, not from resources.
        setTopBarTitle(getIntent().getStringExtra("title"));
        save_btn.setText(mResources.getString(R.string.save));

        back_text.setText(mResources.getString(R.string.Back));
        name_cn.setText(mResources.getString(R.string.Name_Chinese));
        name_en.setText(mResources.getString(R.string.Name_English));
        zip_code.setText(mResources.getString(R.string.Zip_code));
        telphone.setText(mResources.getString(R.string.Telephone));
        fax.setText(mResources.getString(R.string.Fax));
        email.setText(mResources.getString(R.string.E_mail));
        contact_cn.setText(mResources.getString(R.string.Contact_Chinese));
        contact_en.setText(mResources.getString(R.string.Contact_English));
        contact_title.setText(mResources.getString(R.string.Contact_Title));
        office_address_cn.setText(mResources.getString(R.string.Office_address_Chinese));
        office_address_en.setText(mResources.getString(R.string.Office_address_English));
        register_address.setText(mResources.getString(R.string.Registered_address));

        // Every input shares the same Please_enter hint; the label beside it identifies the field.
        name_cn_edit.setHint(mResources.getString(R.string.Please_enter));
        name_en_edit.setHint(mResources.getString(R.string.Please_enter));
        zip_code_edit.setHint(mResources.getString(R.string.Please_enter));
        telphone_edit.setHint(mResources.getString(R.string.Please_enter));
        fax_edit.setHint(mResources.getString(R.string.Please_enter));
        email_edit.setHint(mResources.getString(R.string.Please_enter));
        contact_cn_edit.setHint(mResources.getString(R.string.Please_enter));
        contact_en_edit.setHint(mResources.getString(R.string.Please_enter));
        contact_title_edit.setHint(mResources.getString(R.string.Please_enter));
        office_address_cn_edit.setHint(mResources.getString(R.string.Please_enter));
        office_address_en_edit.setHint(mResources.getString(R.string.Please_enter));
        register_address_edit.setHint(mResources.getString(R.string.Please_enter));
    }

}
