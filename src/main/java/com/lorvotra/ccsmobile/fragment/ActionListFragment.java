/*
 * Shows a paged, pull-to-refresh list of applications filtered by approval step, and lets each row
 * open a detail page or fetch a notice. The value given to setType picks a step string in getData,
 * and queryHomeAppList posts that step with the page number. Its success callback replaces or
 * appends to dataList depending on refreshType, then setData builds or refreshes the adapter.
 * Pull-down resets to page 1 in replace mode; pull-up advances the page in append mode, and a
 * failed append rolls the page back. A receiver registered in init and unregistered in
 * onDestroyView reloads from page 1 when a submit-success broadcast arrives.
 */
package com.lorvotra.ccsmobile.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.activity.WebViewActivity;
import com.lorvotra.ccsmobile.base.BaseFragment;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.ActionListEntity;
import com.lorvotra.ccsmobile.model.ActionListResult;
import com.lorvotra.ccsmobile.model.BaseEntity;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.UrlConstant;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.bellezo.toolkit.network.callback.StringDialogCallback;
import com.bellezo.toolkit.util.CommonAdapter;
import com.bellezo.toolkit.util.DateUtil;
import com.bellezo.toolkit.util.ViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

public class ActionListFragment extends BaseFragment {

    /**
     * Assigned only in getData from type; it stays null until getData first runs, and it keeps its
     * previous value when type is outside 0 to 4.
     */
    private String step = null; // 审批流程步骤，作为查询参数
    /**
     * Read only by getData, so setType must be called before the view is created; a later change
     * takes effect only on the next getData call, which the broadcast receiver makes.
     */
    private int type = 0;
    private ListView listView;
    /**
     * 0 means replace dataList and finish the pull-down indicator; 1 means append and finish the
     * load-more indicator. The callbacks read it when the response arrives, so it reflects the
     * most recent gesture.
     */
    private int refreshType = 0;
    RefreshLayout refreshLayout;

    // 列表
    private CommonAdapter<ActionListEntity> mAdapter = null;
    /**
     * Rows gathered across pages; cleared only on a non-empty replace-mode response and appended
     * to otherwise.
     */
    private ArrayList<ActionListEntity> dataList = new ArrayList<>();
    /**
     * One-based page sent as currentPage; pull-up increments it before the request and onError
     * decrements it again.
     */
    private int currentPage = 1;

    /**
     * Stores the filter index that getData maps to a step string.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Registers the receiver on every call, then reuses the cached view when one exists, so only
     * the first inflation triggers a fetch. getData starts the request before the layout is
     * inflated, and the response later writes into listView and refreshLayout, which findView
     * assigns from this view.
     */
    @Override
    protected View init(LayoutInflater inflater) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Constant.Action_Submit_Apply_success);
        getActivity().registerReceiver(receiver, filter);
        if (view != null) {
            // An Android View can have only one parent, so the cached view is detached from its
            // old container before being handed back for reattachment.
            ViewGroup p = (ViewGroup) view.getParent();
            if (p != null) {
                p.removeView(view);
            }
            return view;
        }
        getData();
        view = inflater.inflate(R.layout.fragment_actionlist, null);
        return view;
    }

    /**
     * Unregisters the receiver that init registered, so broadcasts stop reaching a fragment whose
     * views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Reloads every status label from mResources and notifies the adapter so visible rows rebind
     * with text in the new language.
     */
    @Override
    protected void OnUpdateLanguageView() {
        allLabel = mResources.getString(R.string.all);
        applyingLabel = mResources.getString(R.string.applying);
        underwayLabel = mResources.getString(R.string.underway);
        finishedLabel = mResources.getString(R.string.finished);
        canceledLabel = mResources.getString(R.string.canceled);
        stagingLabel = mResources.getString(R.string.staging);
        noticeLabel = mResources.getString(R.string.letter_of_notice);

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Row labels read by the adapter's convert; they stay null until OnUpdateLanguageView runs.
     */
    private String allLabel;
    private String applyingLabel;
    private String underwayLabel;
    private String finishedLabel;
    private String canceledLabel;
    private String stagingLabel;
    private String noticeLabel;

    @Override
    protected void findView() {
        // Looks up both widgets in the view that init inflated and attaches the refresh and
        // load-more listeners, which share refreshType and currentPage with the request callbacks.
        listView = (ListView) view.findViewById(R.id.listview);

        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        //下拉刷新
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-down starts over: replace mode and page 1, so the next response clears
                // dataList before adding rows.
                refreshType = 0;
                currentPage = 1;
                queryHomeAppList();
            }
        });
        //上拉加载
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request; if it fails, onError steps back, so a
                // failed request for page 3 leaves currentPage at 2 and the next pull asks for
                // page 3 again.
                refreshType = 1;
                currentPage = currentPage + 1;
                queryHomeAppList();
            }
        });
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void setDefault() {

    }

    private void getData() {
        // Maps the tab index to the step filter: type 0 sends an empty step, and type 2, for
        // example, sends "x". Other values leave step as it was.
        switch (type) {
            case 0: // 全部
                step = "";
                break;
            case 1: // 申请中
                step = "0";
                break;
            case 2: // 审批流程中
                step = "x";
                break;
            case 3: // 已完成
                step = "3";
                break;
            case 4: // 已取消
                step = "4";
                break;
        }

        queryHomeAppList();
    }

    private void queryHomeAppList() {
        LogUtil.showLog("queryHomeAppList ==  " + UrlConstant.queryHomeAppList());

        // The language parameter is "cn" when MyApplication.language equals "zh" and "en" for any
        // other value; step and currentPage are read at call time, so they carry whatever the
        // latest gesture or broadcast set.
        OkGo.<String>post(UrlConstant.queryHomeAppList()).params("clientType", Constant.mobileType)
                .params("mobileModel", Constant.mobileModel).params("systemVersion", Constant.systemVersion)
                .params("only", Constant.getAndroidID(getActivity()))
                .params("appVersion", Constant.getVersionName(getActivity()))
                .params("token", Constant.getUserToken())
                .params("language", MyApplication.language.equals("zh") ? "cn" : "en").params("appId", "")
                .params("step", step)
                .params("currentPage", currentPage)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        // The indicator is finished before parsing, so the spinner stops even if
                        // the body later fails to parse.
                        refreshDataFinish(true);
                        LogUtil.showLog("queryHomeAppList step=" + step + " result ==  " + result);
                        if (!TextUtils.isEmpty(result)) {
                            ActionListResult actionListResult = new Gson().fromJson(result, ActionListResult.class);
                            // Clearing happens only here, after a non-empty body; an empty body
                            // leaves the previous rows in place and skips setData.
                            if (refreshType == 0) {
                                dataList.clear();
                            }
                            // A page with no rows adds nothing, but setData still runs; if
                            // dataList is empty overall the list is hidden.
                            if (actionListResult.data != null && actionListResult.data.size() > 0) {
                                dataList.addAll(actionListResult.data);
                            }

                            setData(dataList);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        refreshDataFinish(false);

                        // Only a failed load-more rolls back the page; a failed pull-down keeps
                        // page 1 and the rows already shown.
                        if (refreshType == 1) {
                            currentPage--;
                        }
                    }
                });
    }

    /**
     * Gson target for the notice reply: data holds the URI string to open, and msg, inherited from
     * BaseEntity, is the text shown when data is null.
     */
    private class NoticeResult extends BaseEntity {
        public String data;
    }

    /**
     * This fetches the notice for one application and opens the returned data string as a VIEW
     * intent. An empty body opens nothing; a reply without data shows its message.
     */
    private void queryRpt606Data(String applyId) {
        LogUtil.showLog("queryRpt606Data ==  " + UrlConstant.queryRpt606Data());

        // applyId is the id of the row whose download label was tapped.
        OkGo.<String>post(UrlConstant.queryRpt606Data()).params("clientType", Constant.mobileType)
                .params("mobileModel", Constant.mobileModel).params("systemVersion", Constant.systemVersion)
                .params("only", Constant.getAndroidID(getActivity()))
                .params("appVersion", Constant.getVersionName(getActivity()))
                .params("token", Constant.getUserToken())
                .params("language", MyApplication.language.equals("zh") ? "cn" : "en").params("appId", "")
                .params("applyId", applyId)
                .execute(new StringDialogCallback(getActivity()) {
                    @Override
                    public void onSuccess(String result, Call call, Response response) {
                        LogUtil.showLog("获取通知单URL result ==  " + result);
                        if (!TextUtils.isEmpty(result)) {
                            NoticeResult noticeResult = new Gson().fromJson(result, NoticeResult.class);
                            // A refusal (e.g. the application is gone) has no data; its message is
                            // shown instead.
                            if (noticeResult.data == null) {
                                Toast.makeText(getActivity(), noticeResult.msg, Toast.LENGTH_SHORT).show();
                                return;
                            }

                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            // Whether any app handles the URI depends on what the server returns.
                            intent.setData(Uri.parse(noticeResult.data));
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private String json = "{ \"orgList\":[ { \"deptName\":\"办公室（党委办公室）\", \"deptCode\":\"09900004\" }, { \"deptName\":\"科技管理部（总工室）\", \"deptCode\":\"09900005\" }, { \"deptName\":\"合作开发部\", \"deptCode\":\"09900006\" }, { \"deptName\":\"企业管理部（安全质量部）\", \"deptCode\":\"09900007\" }, { \"deptName\":\"审计和风险控制部\", \"deptCode\":\"09900008\" }, { \"deptName\":\"资产和建设管理部\", \"deptCode\":\"09900009\" }, { \"deptName\":\"计划财务部\", \"deptCode\":\"09900011\" }, { \"deptName\":\"人力资源部（党委组织部）\", \"deptCode\":\"09900013\" }, { \"deptName\":\"党群部（文化部）\", \"deptCode\":\"09900015\" }, { \"deptName\":\"离退休职工管理中心\", \"deptCode\":\"09900017\" }, { \"deptName\":\"无\", \"deptCode\":\"wu\" } ], \"personList\":[ { \"deptName\":\"办公室（党委办公室）\", \"loginName\":\"900001\", \"userName\":\"用户01\", \"deptCode\":\"09900004\", \"deptParentCode\":null }, { \"deptName\":\"办公室（党委办公室）\", \"loginName\":\"900002\", \"userName\":\"用户02\", \"deptCode\":\"09900004\", \"deptParentCode\":null }, { \"deptName\":\"办公室（党委办公室）\", \"loginName\":\"900003\", \"userName\":\"用户03\", \"deptCode\":\"09900004\", \"deptParentCode\":null }, { \"deptName\":\"科技管理部（总工室）\", \"loginName\":\"900004\", \"userName\":\"用户04\", \"deptCode\":\"09900005\", \"deptParentCode\":null }, { \"deptName\":\"科技管理部（总工室）\", \"loginName\":\"900005\", \"userName\":\"用户05\", \"deptCode\":\"09900005\", \"deptParentCode\":null }, { \"deptName\":\"科技管理部（总工室）\", \"loginName\":\"900006\", \"userName\":\"用户06\", \"deptCode\":\"09900005\", \"deptParentCode\":null }, { \"deptName\":\"合作开发部\", \"loginName\":\"900007\", \"userName\":\"用户07\", \"deptCode\":\"09900006\", \"deptParentCode\":null }, { \"deptName\":\"合作开发部\", \"loginName\":\"900008\", \"userName\":\"用户08\", \"deptCode\":\"09900006\", \"deptParentCode\":null }, { \"deptName\":\"企业管理部（安全质量部）\", \"loginName\":\"900009\", \"userName\":\"用户09\", \"deptCode\":\"09900007\", \"deptParentCode\":null }, { \"deptName\":\"企业管理部（安全质量部）\", \"loginName\":\"900010\", \"userName\":\"用户10\", \"deptCode\":\"09900007\", \"deptParentCode\":null }, { \"deptName\":\"审计和风险控制部\", \"loginName\":\"900011\", \"userName\":\"用户11\", \"deptCode\":\"09900008\", \"deptParentCode\":null }, { \"deptName\":\"审计和风险控制部\", \"loginName\":\"900012\", \"userName\":\"用户12\", \"deptCode\":\"09900008\", \"deptParentCode\":null }, { \"deptName\":\"资产和建设管理部\", \"loginName\":\"900013\", \"userName\":\"用户13\", \"deptCode\":\"09900009\", \"deptParentCode\":null }, { \"deptName\":\"资产和建设管理部\", \"loginName\":\"900014\", \"userName\":\"用户14\", \"deptCode\":\"09900009\", \"deptParentCode\":null }, { \"deptName\":\"物资和设备采购办公室\", \"loginName\":\"900015\", \"userName\":\"用户15\", \"deptCode\":\"09900010\", \"deptParentCode\":\"09900009\" }, { \"deptName\":\"计划财务部\", \"loginName\":\"900016\", \"userName\":\"用户16\", \"deptCode\":\"09900011\", \"deptParentCode\":null }, { \"deptName\":\"计划财务部\", \"loginName\":\"900017\", \"userName\":\"用户17\", \"deptCode\":\"09900011\", \"deptParentCode\":null }, { \"deptName\":\"铁路资金结算所\", \"loginName\":\"900018\", \"userName\":\"用户18\", \"deptCode\":\"09900012\", \"deptParentCode\":\"09900011\" }, { \"deptName\":\"人力资源部（党委组织部）\", \"loginName\":\"900019\", \"userName\":\"用户19\", \"deptCode\":\"09900013\", \"deptParentCode\":null }, { \"deptName\":\"人力资源部（党委组织部）\", \"loginName\":\"900020\", \"userName\":\"用户20\", \"deptCode\":\"09900013\", \"deptParentCode\":null }, { \"deptName\":\"社会保险办公室\", \"loginName\":\"900021\", \"userName\":\"用户21\", \"deptCode\":\"09900014\", \"deptParentCode\":\"09900013\" }, { \"deptName\":\"党群部（文化部）\", \"loginName\":\"900022\", \"userName\":\"用户22\", \"deptCode\":\"09900015\", \"deptParentCode\":\"09900001\" }, { \"deptName\":\"党群部（文化部）\", \"loginName\":\"900023\", \"userName\":\"用户23\", \"deptCode\":\"09900015\", \"deptParentCode\":\"09900001\" }, { \"deptName\":\"党群部（文化部）\", \"loginName\":\"900024\", \"userName\":\"用户24\", \"deptCode\":\"09900015\", \"deptParentCode\":\"09900001\" }, { \"deptName\":\"离退休职工管理中心\", \"loginName\":\"900025\", \"userName\":\"用户25\", \"deptCode\":\"09900017\", \"deptParentCode\":null } ], \"YWDeptList\":[ { \"UserName\":\"用户26\", \"UserCode\":\"900026\" }, { \"UserName\":\"用户27\", \"UserCode\":\"900027\" }, { \"UserName\":\"用户28\", \"UserCode\":\"900028\" }, { \"UserName\":\"用户29\", \"UserCode\":\"900029\" }, { \"UserName\":\"用户30\", \"UserCode\":\"900030\" }, { \"UserName\":\"用户31\", \"UserCode\":\"900031\" }, { \"UserName\":\"用户32\", \"UserCode\":\"900032\" }, { \"UserName\":\"用户33\", \"UserCode\":\"900033\" }, { \"UserName\":\"用户34\", \"UserCode\":\"900034\" }, { \"UserName\":\"用户35\", \"UserCode\":\"900035\" }, { \"UserName\":\"用户36\", \"UserCode\":\"900036\" } ] } ";

    /**
     * Hides the list and returns when there are no rows, leaving any existing adapter untouched;
     * otherwise it makes the list visible again.
     */
    private void setData(ArrayList<ActionListEntity> list) {

        if (list == null || list.size() == 0) {
            listView.setVisibility(View.GONE);
            return;
        }

        listView.setVisibility(View.VISIBLE);

        // The adapter is created once with the given list; later calls hand it the list again and
        // notify it, so rows rebind from dataList.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<ActionListEntity>(getActivity(), list, R.layout.item_for_actionlist) {
                @Override
                public void convert(ViewHolder holder, final ActionListEntity item) {
                    TextView csp_name = (TextView) holder.getView(R.id.csp_name);
                    TextView date = (TextView) holder.getView(R.id.date);
                    TextView imo_no = (TextView) holder.getView(R.id.imo_NO);
                    TextView state = (TextView) holder.getView(R.id.state);
                    TextView download = (TextView) holder.getView(R.id.download);

                    TextView csp_name2 = (TextView) holder.getView(R.id.csp_name2);
                    TextView date2 = (TextView) holder.getView(R.id.date2);
                    TextView state2 = (TextView) holder.getView(R.id.state2);

                    LinearLayout layout_1 = (LinearLayout) holder.getView(R.id.layout_for_type1);
                    LinearLayout layout_2 = (LinearLayout) holder.getView(R.id.layout_for_type2);
                    ImageView img_type2 = (ImageView) holder.getView(R.id.img_type2);
                    ImageView img = (ImageView) holder.getView(R.id.img_type1);

                    // An apply_type of "1" shows the first layout, with IMO number and notice
                    // button; any other value shows the second. Both layouts exist in every row
                    // and ListView reuses row views, so each bind sets both visibilities.
                    if (item.apply_type.equals("1")) {
                        layout_1.setVisibility(View.VISIBLE);
                        layout_2.setVisibility(View.GONE);

                        // A null pictureUrl becomes an empty string; the myship drawable is shown
                        // when the image load fails.
                        String img_url = "";
                        if (item.pictureUrl != null) {
                            img_url = item.pictureUrl;
                        }

                        Glide.with(ActionListFragment.this.getActivity()).load(img_url)
                                .error(R.drawable.myship).into(img);

                        // The Chinese name cspname is shown when UrlConstant.isChinese() is true,
                        // otherwise spname.
                        csp_name.setText(UrlConstant.isChinese() ? item.cspname : item.spname);
                        imo_no.setText("IMO NO：" + (TextUtils.isEmpty(item.imono) ? "" : item.imono));
                        // apply_time must be a numeric string; Long.parseLong throws
                        // NumberFormatException on anything else, including null.
                        date.setText(DateUtil.longTimeToDate(Long.parseLong(item.apply_time), "yyyy-MM-dd HH:mm"));


                        download.setText(noticeLabel);
                        download.invalidate();
                        // The listener is set on every bind so a reused row captures its current
                        // item rather than the one it showed before.
                        download.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                queryRpt606Data(item.id);
                            }
                        });


                    } else {
                        layout_1.setVisibility(View.GONE);
                        layout_2.setVisibility(View.VISIBLE);

                        String img_url = "";
                        if (item.pictureUrl != null) {
                            img_url = item.pictureUrl;
                        }

                        Glide.with(ActionListFragment.this.getActivity()).load(img_url)
                                .error(R.drawable.myship).into(img_type2);

                        csp_name2.setText(UrlConstant.isChinese() ? item.cspname : item.spname);
                        date2.setText(DateUtil.longTimeToDate(Long.parseLong(item.apply_time), "yyyy-MM-dd HH:mm"));

                    }

                    // 申请中0；进行中1、2；已完成3；已取消4；暂存-1；
                    switch (item.getStep()) {
                        case "0":
                            state.setText(applyingLabel);
                            state2.setText(applyingLabel);
                            break;
                        case "1":// 显示都为进行中
                        case "2":
                            state.setText(underwayLabel);
                            state2.setText(underwayLabel);
                            break;
                        case "3":
                            state.setText(finishedLabel);
                            state2.setText(finishedLabel);
                            break;
                        case "4":
                            state.setText(canceledLabel);
                            state2.setText(canceledLabel);
                            break;
                        case "-1":
                            state.setText(stagingLabel);
                            state2.setText(stagingLabel);
                            break;
                        default:
                            break;
                    }

                    state.invalidate();
                    state2.invalidate();

                    // 点击条目进入详情区域
                    holder.getmConvertView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), WebViewActivity.class)
                                    .putExtra("url", item.getViewUrl())
                                    .putExtra("title", UrlConstant.isChinese() ? item.cspname : item.spname));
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

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This reloads with the current type from page 1 in replace mode, as a pull-down
            // refresh does.
            refreshType = 0;
            currentPage = 1;
            // getData recomputes step from type before querying, so the reload uses the fragment's
            // current filter.
            getData();
        }
    };

    /**
     * Finishes whichever indicator refreshType says is active, after a 500 ms delay, passing
     * whether the request succeeded.
     */
    private void refreshDataFinish(boolean isSuc) {
        if (refreshType == 0) {
            refreshLayout.finishRefresh(500, isSuc);
        } else {
            refreshLayout.finishLoadmore(500, isSuc);
        }
    }
}
