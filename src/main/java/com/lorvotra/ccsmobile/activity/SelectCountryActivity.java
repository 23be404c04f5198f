/*
 * Shows a searchable, letter-grouped list of countries and returns the one the user confirms.
 * getData posts the name filter to the country-list service; the unfiltered result is appended to
 * dataList, while search results are displayed without being cached. initData maps entities to
 * ItemData using the Chinese or English short name. setData then sorts them and rebuilds the
 * adapter, the group headers, the dividers and the side-bar index. Confirm hands the selection
 * back through setResult, and clearing the search box restores the cached list without a new
 * request.
 */
package com.lorvotra.ccsmobile.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.adapter.MyAdapter;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.CountryEntity;
import com.lorvotra.ccsmobile.model.CountryResult;
import com.lorvotra.ccsmobile.model.ItemData;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.UrlConstant;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.othershe.groupindexlib.decoration.DivideItemDecoration;
import com.othershe.groupindexlib.decoration.GroupHeaderItemDecoration;
import com.othershe.groupindexlib.helper.SortHelper;
import com.othershe.groupindexlib.listener.OnSideBarTouchListener;
import com.othershe.groupindexlib.weiget.SideBar;
import com.bellezo.toolkit.network.callback.StringDialogCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

public class SelectCountryActivity extends BaseActivity {

    private LinearLayout back_btn;
    private TextView back_text;
    private TextView right_text;
    private String toastStr;
    /**
     * Set by the adapter's selection callback; it stays null until a row is tapped, and confirm
     * refuses to return while it is null.
     */
    private ItemData selectItemdata = null;
    /**
     * Sent as the name parameter; it stays empty until a search action copies the trimmed box text
     * into it.
     */
    private String countryName = "";
    /**
     * Decides whether a response is shown on its own or merged into dataList.
     */
    private boolean isSearch = false;

    private RecyclerView.ItemDecoration ghDecor;
    private RecyclerView.ItemDecoration dividerDecor;
    private RecyclerView recyclerView;
    private SideBar sideBar;
    private TextView tip;
    private EditText search_edit;
    /**
     * Accumulates the non-search results and is the source used to restore the list when the
     * search box is emptied.
     */
    private ArrayList<CountryEntity> dataList = new ArrayList<CountryEntity>();

    @Override
    protected void init() {
        setContentView(R.layout.activity_select_country);
    }

    @Override
    protected void findView() {
        back_btn = (LinearLayout) findViewById(R.id.back_btn);
        back_text = (TextView) findViewById(R.id.back_text);
        right_text = (TextView) findViewById(R.id.right_text);
        recyclerView = (RecyclerView) findViewById(R.id.list);
        sideBar = (SideBar) findViewById(R.id.side_bar);
        tip = (TextView) findViewById(R.id.tip);
        search_edit = (EditText) findViewById(R.id.search_edit);
    }

    @Override
    protected void setDefault() {
        getData();
    }

    //国家名称列表，
    private void getData() {
        LogUtil.showLog("国家名称列表 ==  " + UrlConstant.getCountryList());
        // The flag is captured at request time so a later change, such as clearing the box, does
        // not alter how this particular response is handled.
        final boolean search = isSearch;

        OkGo.<String>post(UrlConstant.getCountryList())
                .params("clientType", Constant.mobileType)
                .params("mobileModel", Constant.mobileModel)
                .params("systemVersion", Constant.systemVersion)
                .params("only", Constant.getAndroidID(mContext))
                .params("appVersion", Constant.getVersionName(mContext))
                .params("token", Constant.getUserToken())
                .params("language", MyApplication.language.equals("zh") ? "cn" : "en")
                .params("appId", "")
                .params("name", countryName)
                .execute(new StringDialogCallback(SelectCountryActivity.this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.showLog("国家名称列表 result ==  " + s);
                        if (!TextUtils.isEmpty(s)) {
                            CountryResult result = new Gson().fromJson(s, CountryResult.class);
                            // Search results are displayed directly and dataList is left
                            // untouched, so it can still restore the full list.
                            if (search) {
                                initData(result.data);
                            } else {
                                // Results are appended rather than replacing dataList, and the
                                // whole accumulated list is then displayed.
                                dataList.addAll(result.data);
                                initData(dataList);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    private void initData(ArrayList<CountryEntity> data) {
        ArrayList<ItemData> datas = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            CountryEntity countryEntity = data.get(i);
            // The title depends on UrlConstant.isChinese(); since sorting uses the title, the
            // grouping letters follow the displayed language.
            ItemData itemData = new ItemData(UrlConstant.isChinese() ? countryEntity.cnBrief : countryEntity.enBrief);
            itemData.setCode(countryEntity.threeCode);
            datas.add(itemData);
        }
        setData(datas);
    }

    private void setData(ArrayList<ItemData> datas) {

        SortHelper<ItemData> helper = new SortHelper<ItemData>() {
            //以国家名称排序
            @Override
            public String sortField(ItemData o) {
                return o.getTitle();
            }
        };
        // The sort must come before getTags, so the tags line up with the positions the
        // decorations and side bar use.
        helper.sortByLetter(datas);
        List<String> tags = helper.getTags(datas);

        MyAdapter adapter = new MyAdapter(this, datas, false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Each rebuild adds fresh decorations; removing the previous pair first keeps headers and
        // dividers from being drawn twice after a search.
        recyclerView.removeItemDecoration(ghDecor);
        recyclerView.removeItemDecoration(dividerDecor);
        ghDecor = new GroupHeaderItemDecoration(this)
                .setTags(tags)
                .setGroupHeaderHeight(30)
                .setGroupHeaderLeftPadding(20);
        dividerDecor = new DivideItemDecoration().setTags(tags);
        recyclerView.addItemDecoration(ghDecor);
        recyclerView.addItemDecoration(dividerDecor);
        recyclerView.setAdapter(adapter);
        adapter.setOnselectItemDataListener(new MyAdapter.OnselectItemData() {
            @Override
            public void selectItem(ItemData itemData) {
                selectItemdata = itemData;
            }
        });

        // "↑" 滚动到顶部；position 为 -1 时不滚动
        sideBar.setOnSideBarTouchListener(tags, new OnSideBarTouchListener() {
            @Override
            public void onTouch(String text, int position) {
                // The touched letter is shown in tip while the finger is down; onTouchEnd hides it
                // again.
                tip.setVisibility(View.VISIBLE);
                tip.setText(text);
                if ("↑".equals(text)) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                } else if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onTouchEnd() {
                tip.setVisibility(View.GONE);
            }
        });
    }


    @Override
    protected void setListener() {
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectCountryActivity.this.finish();
            }
        });

        right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toastStr is filled in OnUpdateLanguageView, so the prompt depends on that having
                // run.
                if (selectItemdata == null) {
                    Toast.makeText(mContext, toastStr, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("CountryName", selectItemdata.getTitle());
                    intent.putExtra("Code", selectItemdata.getCode());
                    // The caller reads the "CountryName" and "Code" extras.
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action triggers a request and is consumed; other
                // actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    countryName = search_edit.getText().toString().trim();
                    isSearch = true;
                    getData();
                    return true;
                }
                return false;
            }
        });

        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Emptying the box resets search mode and rebuilds from dataList locally; if the
                // first load has not arrived yet, the list shows empty.
                if(s.length() <= 0){
                    isSearch = false;
                    initData(dataList);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    protected void OnUpdateLanguageView() {
        setTopBarTitle(mResources.getString(R.string.Country));
        back_text.setText(mResources.getString(R.string.cancel));
        right_text.setText(mResources.getString(R.string.confirm));
        // Localized prompt shown when confirm is tapped with no country selected.
        toastStr = mResources.getString(R.string.Please_choose_the_country);
    }
}
