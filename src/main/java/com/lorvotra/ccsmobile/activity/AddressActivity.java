/*
 * Lists the user's saved applicant, agent or mailing addresses and returns the tapped one to the
 * caller. The "type" extra picks the orgType sent to the server and the top bar texts, and the
 * "id" extra marks the currently chosen entry. getData fetches the list. setData then either shows
 * the empty-state text, or creates the adapter once and refreshes it on later loads. Creating and
 * editing open CreateAndEditAddressActivity. A delete that the server reports as successful
 * broadcasts ACTION_REFRESH_DATA, and the receiver registered in setDefault answers that broadcast
 * by calling getData again.
 */
package com.lorvotra.ccsmobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.AddressEntity;
import com.lorvotra.ccsmobile.model.AddressResult;
import com.lorvotra.ccsmobile.model.BaseEntity;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.UrlConstant;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellezo.toolkit.network.callback.StringDialogCallback;
import com.bellezo.toolkit.util.CommonAdapter;
import com.bellezo.toolkit.util.ViewHolder;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class AddressActivity extends BaseActivity {
    /**
     * commit_btn opens the create screen, and the text of commit_text is passed along as that
     * screen's title.
     */
    private LinearLayout back_btn,commit_btn;
    /**
     * no_check_info_data_text takes the place of the list whenever a load returns nothing.
     */
    private TextView back_text,commit_text,no_check_info_data_text;

    private ListView listview;

    /**
     * The adapter is created on the first non-empty load and reused afterwards, when later loads
     * only swap its data.
     */
    private CommonAdapter<AddressEntity> mAdapter = null;
    private ArrayList<AddressEntity> mList = new ArrayList<>();
    private AddressEntity selectEntity = null;
    /**
     * type is the caller's category key, and orgType is the server code mapped from it: "0", "2"
     * or "8".
     */
    private String type;
    private String orgType;
    /**
     * setDefault overwrites this with the "id" extra, which is null when the caller gave none.
     * Both null and empty mean no row is highlighted.
     */
    private String id="";

    @Override
    protected void init() {
        setContentView(R.layout.activity_address);
    }

    @Override
    protected void findView() {
        back_btn=findViewById(R.id.back_btn);
        back_text=findViewById(R.id.back_text);
        commit_text=findViewById(R.id.commit_text);
        no_check_info_data_text=findViewById(R.id.no_check_info_data_text);
        listview=findViewById(R.id.listview);
        commit_btn=findViewById(R.id.commit_btn);
    }

    @Override
    protected void setDefault() {
        type = getIntent().getStringExtra("type");
        id= getIntent().getStringExtra("id");
        // Any other type leaves orgType unset (null) for the request.
        switch (type) {//（0=申请人、2=代理、8=寄送地址）
            case "applicant":
                orgType = "0";
                break;
            case "agent":
                orgType = "2";
                break;
            case "address":
                orgType = "8";
                break;
            default:
                break;
        }
        getData();
        // The receiver stays registered until onDestroy, so any broadcast of this action reloads
        // the list, even while another screen is on top.
        IntentFilter filter=new IntentFilter(ACTION_REFRESH_DATA);
        registerReceiver(receiver,filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private void getData() {
        LogUtil.showLog(type + " Request ==  " + UrlConstant.getAddress());
        OkGo.<String>post(UrlConstant.getAddress())
                .params("clientType", Constant.mobileType)
                .params("mobileModel", Constant.mobileModel)
                .params("systemVersion", Constant.systemVersion)
                .params("only", Constant.getAndroidID(mContext))
                .params("appVersion", Constant.getVersionName(mContext))
                .params("token", Constant.getUserToken())
                .params("language", MyApplication.language.equals("zh") ? "cn" : "en")
                .params("appId","")
                .params("orgType",orgType)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        LogUtil.showLog(type + " result ==  " + result);
                        // The body is parsed into AddressResult and its data list is handed to
                        // setData. An empty body leaves the current list unchanged.
                        if (!TextUtils.isEmpty(result)) {
                            AddressResult addressResult = new Gson().fromJson(result, AddressResult.class);
                            setData(addressResult.data);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Failures only go to the base callback, and the list keeps whatever it
                        // showed before.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Null and empty lists are handled alike: the list view is hidden and the no-data text is
     * shown.
     */
    private void setData(ArrayList<AddressEntity> addressEntities){
        if (addressEntities==null || addressEntities.size()==0){
            listview.setVisibility(View.GONE);
            no_check_info_data_text.setVisibility(View.VISIBLE);
            no_check_info_data_text.setText(mResources.getString(R.string.no_data));
        }else {
            listview.setVisibility(View.VISIBLE);
            no_check_info_data_text.setVisibility(View.GONE);
            if (mAdapter==null){
                // The row binder reads id and orgType when each row is drawn, not when the adapter
                // is created.
                mAdapter=new CommonAdapter<AddressEntity>(mContext,addressEntities,R.layout.item_for_address) {
                    @Override
                    public void convert(ViewHolder holder, final AddressEntity entity) {
                        LinearLayout edit_btn= (LinearLayout) holder.getView(R.id.edit_btn);
                        LinearLayout delete_btn= (LinearLayout) holder.getView(R.id.delete_btn);
                        TextView contact_text= (TextView) holder.getView(R.id.contact_text);
                        TextView address_text= (TextView) holder.getView(R.id.address_text);
                        TextView edittext= (TextView) holder.getView(R.id.edittext);
                        TextView delete_text= (TextView) holder.getView(R.id.delete_text);
                        ImageView select_img= (ImageView) holder.getView(R.id.select_img);

                        // Names and addresses use the Chinese fields when UrlConstant.isChinese is
                        // true. Otherwise they use the English fields, falling back to the Chinese
                        // ones when the English ones are empty. For example, contactPerson "A"
                        // with an empty contactPerson_en shows "A" in both languages.
                        String name = UrlConstant.isChinese() ? entity.contactPerson : (TextUtils.isEmpty(entity.contactPerson_en) ? entity.contactPerson : entity.contactPerson_en);
                        String phone = entity.telNumber;
                        String localAddress = UrlConstant.isChinese() ? entity.officeAddress : (TextUtils.isEmpty(entity.officeAddress_en) ? entity.officeAddress : entity.officeAddress_en);
                        contact_text.setText(name+" "+phone);
                        address_text.setText(localAddress);

                        // Only the row whose id equals the passed-in id gets the check mark and
                        // the red name. Every branch sets both the visibility and the colour,
                        // because ListView reuses row views and stale values would otherwise show.
                        if (!TextUtils.isEmpty(id)){
                            if (entity.id.equals(id)){
                                select_img.setVisibility(View.VISIBLE);
                                contact_text.setTextColor(getResources().getColor(R.color.red_text));
                            }else {
                                select_img.setVisibility(View.GONE);
                                contact_text.setTextColor(getResources().getColor(R.color.black_text_color));
                            }
                        }else {
                            select_img.setVisibility(View.GONE);
                            contact_text.setTextColor(getResources().getColor(R.color.black_text_color));
                        }

                        edittext.setText(mResources.getString(R.string.Edit));
                        delete_text.setText(mResources.getString(R.string.Delete));
                        edit_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Uses startActivity rather than startActivityForResult, so this
                                // screen gets no result back from editing. The entity travels
                                // under "AddressEntity" together with orgType.
                                startActivity(new Intent(mContext, CreateAndEditAddressActivity.class)
                                        .putExtra("title",mResources.getString(R.string.Edit_address))
                                        .putExtra("orgType",orgType)
                                        .putExtra("AddressEntity",entity));
                            }
                        });
                        delete_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Deletion asks for confirmation first, and cancel closes the
                                // dialog without sending a request.
                                new AlertDialog.Builder(mContext)
                                        .setTitle(mResources.getString(R.string.hint))
                                        .setMessage(mResources.getString(R.string.Are_you_sure_delete))
                                        .setPositiveButton(mResources.getString(R.string.confirm), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                deleteAddress(entity.id);
                                            }
                                        })
                                        .setNegativeButton(mResources.getString(R.string.cancel),null)
                                        .show();
                            }
                        });
                        // Tapping the row body returns the entity with RESULT_OK and closes this
                        // screen. The edit and delete buttons handle their own taps.
                        holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent it=new Intent();
                                it.putExtra("AddressEntity",entity);
                                setResult(Activity.RESULT_OK, it);
                                AddressActivity.this.finish();
                            }
                        });
                    }
                };
                listview.setAdapter(mAdapter);
            }else {
                // Later loads reuse the adapter: setmDatas swaps in the new list and
                // notifyDataSetChanged redraws the rows.
                mAdapter.setmDatas(addressEntities);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Every broadcast of ACTION_REFRESH_DATA triggers a full reload with the same orgType.
     */
    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            getData();
        }
    };

    /**
     * The same action string is used by the sender in deleteAddress and by the filter in
     * setDefault. Being public and static, it is also reachable from other classes.
     */
    public static String ACTION_REFRESH_DATA="action_refresh_address_data";
    /**
     * The parameter id shadows the field id, so the request deletes the tapped entity, not the
     * highlighted one.
     */
    private void deleteAddress(String id){
        OkGo.<String>post(UrlConstant.deleteAddress())
                .params("clientType", Constant.mobileType)
                .params("mobileModel", Constant.mobileModel)
                .params("systemVersion", Constant.systemVersion)
                .params("only", Constant.getAndroidID(mContext))
                .params("appVersion", Constant.getVersionName(mContext))
                .params("token", Constant.getUserToken())
                .params("language", MyApplication.language.equals("zh") ? "cn" : "en")
                .params("appId","")
                .params("id",id)
                .execute(new StringDialogCallback(AddressActivity.this) {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        LogUtil.showLog("deleteAddress==" + result);
                        if (!TextUtils.isEmpty(result)) {
                            BaseEntity baseEntity=new Gson().fromJson(result,BaseEntity.class);
                            // The server's msg is shown whatever the value of flag, but only a
                            // true flag triggers the refresh.
                            Toast.makeText(mContext,baseEntity.msg,Toast.LENGTH_SHORT).show();
                            if (baseEntity.flag){
                                // The list is refreshed through the broadcast rather than by
                                // calling getData directly, so the receiver does the reload.
                                sendBroadcast(new Intent(ACTION_REFRESH_DATA));
                            }
                        }
                    }
                });
    }

    @Override
    protected void setListener() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The create screen gets the label set in OnUpdateLanguageView, Newly_build
                // followed by the category name, and no AddressEntity, unlike the edit path.
                startActivity(new Intent(mContext, CreateAndEditAddressActivity.class)
                        .putExtra("title",commit_text.getText().toString())
                        .putExtra("orgType",orgType));
            }
        });
    }

    @Override
    protected void OnUpdateLanguageView() {
        // The same type keys as in setDefault choose the title and the create label, so both
        // follow the current language. An unknown type changes only the back text.
        switch (type) {//（0=申请人、2=代理、8=寄送地址）
            case "applicant":
                setTopBarTitle(mResources.getString(R.string.Applicant));
                commit_text.setText(mResources.getString(R.string.Newly_build)+mResources.getString(R.string.Applicant));
                break;
            case "agent":
                setTopBarTitle(mResources.getString(R.string.Agent));
                commit_text.setText(mResources.getString(R.string.Newly_build)+mResources.getString(R.string.Agent));
                break;
            case "address":
                setTopBarTitle(mResources.getString(R.string.Send_address));
                commit_text.setText(mResources.getString(R.string.Newly_build)+mResources.getString(R.string.Send_address));
                break;
            default:
                break;
        }
        back_text.setText(mResources.getString(R.string.Back));
    }
}
