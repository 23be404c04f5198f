/*
 * Shows a paged, searchable list of ships fetched by POST requests, and closes itself when a
 * submit-success broadcast arrives. Pull-to-refresh and load-more set refreshType and currentPage,
 * then getData sends that page with the current keyword. Its callback replaces or extends either
 * dataList or searchList, chosen by isSearch, and hands that list to setData. Submitting a search
 * from the keyboard saves the full list's page in dataPage and starts the search at page 1.
 * Clearing the search field restores dataPage and shows the cached dataList again without a
 * request, while setData builds the row adapter once and afterwards only swaps its data.
 */
package com.lorvotra.ccsmobile.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.ShipInfo;
import com.lorvotra.ccsmobile.model.ShipListResult;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.UrlConstant;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.PostRequest;
import com.bellezo.toolkit.util.CommonAdapter;
import com.bellezo.toolkit.util.ViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class ShipListActivity extends BaseActivity {
    private int type = 0;
    /**
     * With 0 the reply replaces the active list and with 1 it is appended to it; refreshDataFinish
     * also reads this value to end the matching animation.
     */
    private int refreshType = 0;//0 默认状态，向下刷新 1 、向上加载更多
    /**
     * Page number sent as curpage; pages start at 1, and a failed load-more steps it back by one.
     */
    private int currentPage = 1;
    /** The full list's page while a search pages through its own results. */
    private int dataPage = 1;

    /**
     * Sent with every request; it is empty while the full list is shown and set from the search
     * field when a search is submitted.
     */
    private String keyword = "";

    private LinearLayout back_btn;
    private TextView back_text;
    private EditText search_edit;
    private ListView listView;

    /**
     * Cached full list, kept while a search is shown so that clearing the search field can display
     * it again without a request.
     */
    private ArrayList<ShipInfo> dataList = new ArrayList<>();
    /**
     * Results of the current search; each new search starts again at page 1 and replaces them.
     */
    private ArrayList<ShipInfo> searchList = new ArrayList<>();

    private RefreshLayout refreshLayout;
    /**
     * Created on the first setData call with a non-empty list and reused after that.
     */
    private CommonAdapter<ShipInfo> mAdapter = null;

    /**
     * Decides which list a reply goes into and is shown, and whether dataPage holds a saved page.
     */
    private boolean isSearch = false;

    @Override
    protected void init() {
        setContentView(R.layout.activity_shiplist);

        // Registered here and unregistered in onDestroy, so the two calls must stay paired over
        // the activity's life.
        IntentFilter mFilter = new IntentFilter(Constant.Action_Submit_Apply_success);
        registerReceiver(receiver, mFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }


    /**
     * 提交成功后关闭当前页面
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void findView() {
        back_btn = (LinearLayout) findViewById(R.id.back_btn);
        back_text = (TextView) findViewById(R.id.back_text);
        search_edit = (EditText) findViewById(R.id.search_edit);
        listView = (ListView) findViewById(R.id.listview);

        refreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);

        // A pull-down reloads from page 1 for whichever list is active and keeps the current
        // keyword.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshType = 0;
                currentPage = 1;
                getData();
            }

        });
        // Load-more asks for the next page; if the request fails, onError moves currentPage back,
        // so a failure on page 3 leaves it at 2 and the next load-more asks for 3 again.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshType = 1;
                currentPage++;
                getData();
            }
        });
    }

    @Override
    protected void setDefault() {
        getData();
    }

    /**
     * Posts the device and user fields together with curpage and keyword; the reply is parsed into
     * ShipListResult and merged according to refreshType and isSearch.
     */
    private void getData() {

        String url = UrlConstant.queryRpt608Data();
        LogUtil.showLog("船舶列表 ==  " + url);

        // Language goes out as cn when the app language is zh and as en otherwise.
        PostRequest postRequest = OkGo.post(url)
                .params("clientType", Constant.mobileType)
                .params("mobileModel", Constant.mobileModel)
                .params("systemVersion", Constant.systemVersion)
                .params("only", Constant.getAndroidID(mContext))
                .params("appVersion", Constant.getVersionName(mContext))
                .params("token", Constant.getUserToken())
                .params("language", MyApplication.language.equals("zh") ? "cn" : "en")
                .params("appId", "")
                .params("curpage", currentPage)
                .params("keyword", keyword);

        postRequest.execute(new StringCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                // The animation is ended before parsing so it stops whatever the body holds; an
                // empty body leaves both lists unchanged.
                refreshDataFinish(true);
                LogUtil.showLog("船舶列表 result ==  " + result);
                if (!TextUtils.isEmpty(result)) {
                    ShipListResult entity = new Gson().fromJson(result, ShipListResult.class);

                    // Only a refresh clears the active list; a load-more keeps what is there so
                    // the new page is appended after it.
                    if (refreshType == 0){
                        if (isSearch){
                            searchList.clear();
                        }else{
                            dataList.clear();
                        }
                    }
                    // 添加到原数组中
                    if (entity.data != null && entity.data.size() > 0){
                        if (isSearch){
                            searchList.addAll(entity.data);
                        }else{
                            dataList.addAll(entity.data);
                        }
                    }
                    // The active list is shown even when the reply had no items, so a refresh that
                    // returns nothing hides the ListView through setData.
                    if (isSearch){
                        setData(searchList);
                    }else{
                        setData(dataList);
                    }


                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                refreshDataFinish(false);
                // Only load-more moved currentPage forward, so only it is undone; a failed refresh
                // stays on page 1.
                if (refreshType == 1) {
                    currentPage--;
                }
            }
        });
    }

    @Override
    protected void setListener() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 软按键的搜索
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Other editor actions return false so their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyword = search_edit.getText().toString().trim();
                    // dataPage is saved only when leaving the full list, so a second search does
                    // not overwrite it: at page 4, search, then search again, and dataPage still
                    // holds 4.
                    if (!isSearch) dataPage = currentPage;
                    currentPage = 1;
                    isSearch = true;
                    // Makes the reply replace searchList rather than append to the previous
                    // search's results.
                    refreshType = 0;
                    getData();
                    return true;
                }
                return false;
            }
        });

        // 清空输入框
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clearing the field switches the view back to dataList and its page and drops the
                // keyword.
                if (charSequence.length() <= 0) {

                    // Restores the page only when leaving a search, because while the full list is
                    // shown currentPage already belongs to dataList.
                    if (isSearch) currentPage = dataPage;
                    isSearch = false;
                    keyword = "";
                    // No request is sent here; the cached dataList is shown as it was before the
                    // search.
                    setData(dataList);


                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });

    }

    @Override
    protected void OnUpdateLanguageView() {
        // Reapplies the localized title, back label and search hint whenever the language changes.
        setTopBarTitle(mResources.getString(R.string.Application_ship_list));
        back_text.setText(mResources.getString(R.string.Back));
        search_edit.setHint(mResources.getString(R.string.Search));

    }

    /**
     * 绑定适配器
     *
     * @param list
     */
    private void setData(ArrayList<ShipInfo> list) {
        // A null or empty list hides the ListView and leaves the adapter holding its previous
        // data.
        if (list == null || list.size() == 0) {
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            // The adapter is built once; later calls give it whichever list is active, so it can
            // point at dataList or at searchList.
            if (mAdapter == null) {
                mAdapter = new CommonAdapter<ShipInfo>(mContext, list, R.layout.item_for_shiplist) {
                    @Override
                    public void convert(ViewHolder holder, final ShipInfo t) {
                        ImageView statIcon = (ImageView) holder.getView(R.id.stat);//状态图标
                        ImageView flagIcon = (ImageView) holder.getView(R.id.flag);//国旗图标
                        TextView sp_name = (TextView) holder.getView(R.id.sp_name);//船名
                        TextView info1 = (TextView) holder.getView(R.id.info1);//信息 1
                        TextView info2 = (TextView) holder.getView(R.id.info2);//信息 2
                        TextView ccs_no = (TextView) holder.getView(R.id.ccs_no);//CCS NO
                        TextView imo_no = (TextView) holder.getView(R.id.imo_no);//IMO NO

                        // A missing number still shows its label, followed by an empty value.
                        ccs_no.setText("CCS NO : " + (TextUtils.isEmpty(t.CCSNO) ? "" : t.CCSNO));
                        imo_no.setText("IMO NO : " + (TextUtils.isEmpty(t.IMONO) ? "" : t.IMONO));

                        // In zh the Chinese name is used when present; otherwise SPNAME is shown.
                        String spName = (MyApplication.language.equals("zh") && t.getCSPNAME() != null) ? t.getCSPNAME() : t.getSPNAME();
                        sp_name.setText(spName);


                        String surveyCode = "";
                        if (!TextUtils.isEmpty(t.getSURVEY_CODES())){
                            // Only the first comma-separated code is shown, so "A,B" shows A.
                            String[] survey_codes = t.getSURVEY_CODES().split(",");
                            surveyCode = survey_codes[0];

                        }

                        String nextSurvey = "";
                        if (!TextUtils.isEmpty(t.getNEXT_SURVEY_DAYS())){
                            // 是否已过期
                            if (Integer.parseInt(t.getNEXT_SURVEY_DAYS()) <= 0){
                                nextSurvey = MyApplication.language.equals("zh") ? "已过期" : "Expired";
                            }else{
                                nextSurvey = t.getNEXT_SURVEY_DAYS() + "days";
                            }
                        }


                        info1.setText(surveyCode);
                        info2.setText(nextSurvey);

                        // 根据状态显示图标
                        switch (t.getSTAT()) {
                            case "0":
                                statIcon.setImageResource(R.drawable.stat_green);

                                break;
                            case "1":
                                statIcon.setImageResource(R.drawable.shield_y);

                                break;
                            case "-1":
                                statIcon.setImageResource(R.drawable.stat_red);

                                break;
                            default:
                                statIcon.setImageResource(R.drawable.stat_red);

                                break;
                        }


                        // The listener is set on every bind, so a recycled row opens the ship
                        // bound to it last, passing the name as displayed together with its CCS
                        // number.
                        holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(mContext, ApplyForSurveyActivity.class)
                                        .putExtra("SPName", sp_name.getText().toString())
                                        .putExtra("ccsno", t.CCSNO));
                            }
                        });
                    }
                };
                listView.setAdapter(mAdapter);
            } else {
                mAdapter.setmDatas(list);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 刷新获取加载更多结束
     */
    private void refreshDataFinish(boolean isSuc) {
        // Ends whichever animation refreshType started, after a 500 ms delay, marked as succeeded
        // or failed.
        if (refreshType == 0) {
            //刷新完成回调 ,结束动画
            refreshLayout.finishRefresh(500,isSuc);
        } else {
            refreshLayout.finishLoadmore(500,isSuc);
        }
    }

}
