/*
 * Lets the user pick a port from a server-supplied list and hands the choice back to the activity
 * that started it. setDefault reads threeCode from the launching intent and calls getData, which
 * posts device, token, language, name filter and threeCode to the port-list endpoint. The parsed
 * ports pass through initData, which turns each one into a list row, and then through setData,
 * which sorts the rows by letter, adds group headers and dividers, wires the side index bar and
 * installs a fresh adapter. The search box's IME search action reruns the request with the typed
 * name, and emptying the box redraws the cached full list without a request. Confirm returns the
 * selected row's name, code and branch.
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
import com.lorvotra.ccsmobile.model.ItemData;
import com.lorvotra.ccsmobile.model.PortEntity;
import com.lorvotra.ccsmobile.model.PortResult;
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

//检验港口名称选取
public class SelectPortActivity extends BaseActivity {

    private LinearLayout back_btn;
    private TextView back_text;
    private TextView right_text;


    private RecyclerView recyclerView;
    private SideBar sideBar;
    private TextView tip;

    /**
     * Kept in fields so setData can remove the previous decorations before adding new ones;
     * without the removal each reload would stack another set of headers and dividers on the list.
     */
    private RecyclerView.ItemDecoration ghDecor, dividerDecor;


    private EditText search_edit;

    /**
     * Set by the current adapter's selection listener; while it is null, confirm shows toastStr
     * instead of returning a result.
     */
    private ItemData selectItemdata = null;
    /**
     * threeCode comes from the intent and goes unchanged into every request; portName is sent as
     * "name", is empty on the first load and is replaced with the trimmed box text on each search
     * action.
     */
    private String  threeCode,portName = "";
    /**
     * Filled in OnUpdateLanguageView so the "choose a port" hint follows the current language.
     */
    private String toastStr;
    /**
     * Becomes true on a search action and false again once the search box is emptied; getData
     * reads it to choose between showing results alone and adding them to dataList.
     */
    private boolean isSearch = false;//是否是搜索状态
    /**
     * Grows with every non-search response and is never filled by search results, so it is what an
     * emptied search box shows again.
     */
    private ArrayList<PortEntity> dataList = new ArrayList<PortEntity>();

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
        // If the intent has no "threeCode" extra this is null, and null is what every request then
        // sends.
        threeCode = getIntent().getStringExtra("threeCode");
        getData();
    }

    /**
     * The name filter and the threeCode from the intent are sent with every request. Whether
     * results replace the list or are kept depends on isSearch when the request is sent.
     */
    private void getData() {
        LogUtil.showLog("港口名称列表 ==  " + UrlConstant.getPortList());
        // Copied into a final local so a late response is handled in the mode it was requested in:
        // if the box is emptied while a search is in flight, isSearch is already false, yet the
        // search results are still shown alone and are not added to dataList.
        final boolean search = isSearch;
        OkGo.<String>post(UrlConstant.getPortList())
                .params("clientType", Constant.mobileType)
                .params("mobileModel", Constant.mobileModel)
                .params("systemVersion", Constant.systemVersion)
                .params("only", Constant.getAndroidID(mContext))
                .params("appVersion", Constant.getVersionName(mContext))
                .params("token", Constant.getUserToken())
                .params("language", MyApplication.language.equals("zh") ? "cn" : "en")
                .params("appId", "")
                .params("name", portName)
                .params("threeCode", threeCode)
                .execute(new StringDialogCallback(SelectPortActivity.this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.showLog("港口名称列表 result ==  " + s);
                        // An empty body leaves the list on screen unchanged.
                        if (!TextUtils.isEmpty(s)) {
                            PortResult result = new Gson().fromJson(s, PortResult.class);
                            // Search results are shown without being cached, while a full-list
                            // response is appended to dataList and the whole accumulated list is
                            // redrawn.
                            if(search){
                                initData(result.data);
                            }else {
                                dataList.addAll(result.data);
                                initData(dataList);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Adds nothing beyond the StringDialogCallback default handling.
                        super.onError(call, response, e);
                    }
                });
    }

    /**
     * Builds new rows and only reads the given list, so passing dataList here leaves the cache
     * untouched. Each row's title is cnName when UrlConstant.isChinese() is true and enName
     * otherwise, and it also carries threeCode as its code and the branch.
     */
    private void initData(ArrayList<PortEntity> data) {
        ArrayList<ItemData> allDatas = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            PortEntity portEntity = data.get(i);
            ItemData item = new ItemData(UrlConstant.isChinese() ? portEntity.cnName : portEntity.enName);
            item.setCode(portEntity.threeCode);
            item.setBranch(portEntity.branch);
            allDatas.add(item);
        }
        setData(allDatas);
    }

    private void setData(final ArrayList<ItemData> data) {
        // Rows are grouped by title, so the letter groups follow whichever language's name the row
        // shows.
        SortHelper<ItemData> sh = new SortHelper<ItemData>() {
            @Override
            public String sortField(ItemData itemInfo) {
                return itemInfo.getTitle();
            }
        };

        // Sorts in place before the tags are taken and the adapter is built, so headers, dividers
        // and side bar all work from the same order.
        sh.sortByLetter(data);

        final List<String> tags = sh.getTags(data);

        // A new adapter is built on every reload; the selection listener below is attached to it,
        // so only rows of the list now shown can set selectItemdata.
        final MyAdapter adapter = new MyAdapter(this, data, false);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Removes the decorations from the previous call before new ones are built from this
        // list's tags.
        recyclerView.removeItemDecoration(ghDecor);
        recyclerView.removeItemDecoration(dividerDecor);

        //新建一个 组头 itemDecoration
        ghDecor = new GroupHeaderItemDecoration(this)
                .setTags(tags)
                .setGroupHeaderHeight(30)//组头 的 高度
                .setGroupHeaderLeftPadding(20); //paddingLeft的值
        //新建一个 分割 itemDecoration
        dividerDecor = new DivideItemDecoration()
                .setTags(tags);
        //添加 组头的 item装饰
        recyclerView.addItemDecoration(ghDecor);
        //添加 分割的 item装饰
        recyclerView.addItemDecoration(dividerDecor);
        recyclerView.setAdapter(adapter);

        adapter.setOnselectItemDataListener(new MyAdapter.OnselectItemData() {
            @Override
            public void selectItem(ItemData selectData) {
                selectItemdata = selectData;
            }
        });

        // The tip shows the touched letter while the finger is down. "↑" jumps to the first row. A
        // position of -1 leaves the scroll where it is.
        sideBar.setOnSideBarTouchListener(tags, new OnSideBarTouchListener() {
            @Override
            public void onTouch(String text, int position) {
                tip.setVisibility(View.VISIBLE);
                tip.setText(text);

                if ("↑".equals(text)) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                    return;
                }

                if (position != -1) {
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }

            @Override
            public void onTouchEnd() {
                // Hides the letter tip once the touch ends.
                tip.setVisibility(View.GONE);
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

        right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a selection the screen stays open with a hint. With one, the extras
                // PortName, PortCode and branch go back with RESULT_OK before the activity closes.
                if (selectItemdata == null) {
                    Toast.makeText(mContext, toastStr, Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("PortName", selectItemdata.getTitle());
                    intent.putExtra("PortCode", selectItemdata.getCode());
                    intent.putExtra("branch", selectItemdata.getBranch());
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });

        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action starts a request; returning true consumes it, and any
                // other action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed, so a query of only spaces sends an empty name while still in search
                    // mode; its response replaces the display and is not cached.
                    portName = search_edit.getText().toString().trim();
                    isSearch = true;
                    getData();
                    return true;
                }
                return false;
            }
        });

        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Only an empty box resets; changing the text to anything else keeps the current
                // results until search is pressed again.
                if (charSequence.length() <= 0) {
                    isSearch = false;
                    // Redraws from the cached list without a network call.
                    initData(dataList);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected void OnUpdateLanguageView() {
        // Runs on each language update, refreshing bar texts and the hint that confirm shows
        // without a selection.
        setTopBarTitle(mResources.getString(R.string.Port_inspection));
        back_text.setText(mResources.getString(R.string.cancel));
        right_text.setText(mResources.getString(R.string.confirm));
        toastStr = mResources.getString(R.string.Please_choose_the_port);
    }
}
