/*
 * Collects a contact (phone or email), a feedback type, up to 500 characters of text and optional
 * pictures, then posts them as one multipart request. Picked image paths live in path, while
 * allpath mirrors them plus a trailing empty entry that the grid adapter turns into the
 * add-picture tile; onActivityResult rebuilds both lists from the picker result.
 * OnUpdateLanguageView fills every label and toast text and builds the type spinner, so the submit
 * messages and the type dropdown depend on it having run. The commit handler validates in a fixed
 * order, sends only image files that still exist on disk, and closes the screen when the server
 * flag is true.
 */
package com.lorvotra.ccsmobile.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.BaseEntity;
import com.lorvotra.ccsmobile.spinner.AbstractSpinerAdapter;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.GlideLoader;
import com.lorvotra.ccsmobile.util.ImageSelector;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.SpinnerUtil;
import com.lorvotra.ccsmobile.util.UrlConstant;
import com.lorvotra.ccsmobile.view.GridViewForScrollView;
import com.lorvotra.ccsmobile.view.SpaceImageDetailActivity;
import com.google.gson.Gson;
import com.jaiky.imagespickers.ImageConfig;
import com.lzy.okgo.OkGo;
import com.bellezo.toolkit.network.callback.StringDialogCallback;
import com.bellezo.toolkit.util.CommonAdapter;
import com.bellezo.toolkit.util.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity {

    private GridViewForScrollView gridview;
    /**
     * Image paths returned by the picker, in picker order; these are the files offered for upload.
     */
    private ArrayList<String> path = new ArrayList<>();
    /**
     * Grid data: path's entries followed by one empty string. The empty entry must stay last,
     * because the adapter draws it as the add button.
     */
    private ArrayList<String> allpath = new ArrayList<>();

    private Button commit_btn;
    
    private CommonAdapter<String> mAdapter = null;
    private TextView please_iuput_phone_email,please_select_type, upload_pic, supplement,select_type_text;
    private EditText phone_email_edit;
    private SpinnerUtil spinnerUtil;

    /**
     * Rebuilt on every submit from path, keeping only files that exist, so a deleted image is
     * dropped rather than sent.
     */
    private List<File> fileList= new ArrayList<>();
    /**
     * Localized label of the chosen type, sent as-is in the type parameter rather than as an
     * index; reset to the first option whenever the language text is refreshed.
     */
    private String feedback_type = "";
    private EditText opinion;
    private TextView word_size;

    /**
     * The three toast texts start empty and are filled by OnUpdateLanguageView.
     */
    private String emptyContactMsg="";
    private String emptyOpinionMsg="";
    private String invalidContactMsg="";
    private String token = "";

    @Override
    protected void init() {
        setContentView(R.layout.activity_feedback);
    }

    @Override
    protected void findView() {
        gridview = (GridViewForScrollView) findViewById(R.id.gridview);
        commit_btn = (Button) findViewById(R.id.commit_btn);
        please_iuput_phone_email = (TextView) findViewById(R.id.please_iuput_phone_email);
        please_select_type = (TextView) findViewById(R.id.please_select_type);
        upload_pic = (TextView) findViewById(R.id.upload_pic);
        supplement = (TextView) findViewById(R.id.supplement);
        select_type_text = (TextView) findViewById(R.id.select_type_text);
        word_size = (TextView) findViewById(R.id.word_size);
        phone_email_edit = (EditText) findViewById(R.id.phone_email_edit);
        opinion = (EditText) findViewById(R.id.opinion);
    }

    @Override
    protected void setDefault() {
        token = Constant.getUserToken();
        setTopBarBackBtn();

        // Seeds the grid with only the empty sentinel, so a fresh screen shows just the
        // add-picture tile.
        allpath.add("");
        mAdapter = new CommonAdapter<String>(mContext, allpath, R.layout.item_for_feedback) {
            @Override
            public void convert(ViewHolder holder, final String s) {
                ImageView img = (ImageView) holder.getView(R.id.img);
                // An empty entry is the sentinel: it shows the add icon and opens the picker
                // instead of a preview.
                if (TextUtils.isEmpty(s)){
                    Glide.with(mContext).load(R.drawable.icon_addpic_unfocused).into(img);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            initImageSelect();
                        }
                    });
                }else {
                    GlideLoader imageLoader = new GlideLoader();
                    imageLoader.displayImage(mContext,s,img);
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(mContext, SpaceImageDetailActivity.class);
                            intent.putExtra("images", s);
                            // The tile's on-screen position and size travel with the image path,
                            // and the zero transition below replaces the default activity
                            // animation.
                            int[] location = new int[2];
                            v.getLocationOnScreen(location);
                            intent.putExtra("locationX", location[0]);
                            intent.putExtra("locationY", location[1]);
                            intent.putExtra("width", v.getWidth());
                            intent.putExtra("height", v.getHeight());
                            startActivity(intent);
                            overridePendingTransition(0, 0);
                        }
                    });
                }

            }
        };
        gridview.setAdapter(mAdapter);

    }

    private void initImageSelect() {
        // Multi-select picker capped at 5 images, with a camera option; the current path list is
        // handed in through pathList.
        ImageConfig imageConfig = new ImageConfig.Builder(new GlideLoader())
                .steepToolBarColor(getResources().getColor(R.color.blue))
                        .titleBgColor(getResources().getColor(R.color.blue))
                        .titleSubmitTextColor(getResources().getColor(R.color.white))
                        .titleTextColor(getResources().getColor(R.color.white))
                        .mutiSelect()
                        .mutiSelectMaxSize(5)
                        .showCamera()
                        .pathList(path)
                        .filePath("/ImageSelector/Pictures")
                        .build();
            ImageSelector.open(FeedbackActivity.this, imageConfig);  //开启图片选择器


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only IMAGE_REQUEST_CODE with RESULT_OK and non-null data is handled. Any other result
        // leaves both lists and the grid unchanged.
        if (requestCode == ImageSelector.IMAGE_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            //获取选择器返回的数据
            List<String> pathList = data.getStringArrayListExtra("select_result");

            for (String s : pathList) {
                LogUtil.showLog("ImagePathList" + s);
            }
             // Both lists are replaced, not appended, because the picker result is the full
             // selection. Example: two images returned give path [a, b] and allpath [a, b, ""].
             path.clear();
             allpath.clear();

            path.addAll(pathList);
            allpath.addAll(path);
            allpath.add("");
            for (String s : allpath) {
                LogUtil.showLog("allpath" + s);
            }

            // Redraws the grid from the rebuilt allpath.
            mAdapter.notifyDataSetChanged();
        }
    }

    
    @Override
    protected void setListener() {
        commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in the order contact empty, contact neither mobile nor email, opinion
                // empty; the first failure shows its toast and stops the submit.
                String phone_email = phone_email_edit.getText().toString().trim();
                if (TextUtils.isEmpty(phone_email)){
                    Toast.makeText(mContext,emptyContactMsg,Toast.LENGTH_SHORT).show();
                    return;
                }else {
                    if (!isMobile(phone_email) && !isEmail(phone_email)){
                        Toast.makeText(mContext,invalidContactMsg,Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                String opinion_text = opinion.getText().toString().trim();
                if (TextUtils.isEmpty(opinion_text)){
                    Toast.makeText(mContext,emptyOpinionMsg,Toast.LENGTH_SHORT).show();
                    return;
                }
                

                // Paths whose file no longer exists are skipped without a message; the request is
                // still sent even when no file survives.
                fileList.clear();
                for (int i = 0; i < path.size(); i++) {
                    File file = new File(path.get(i));
                    if (file.exists()){
                        fileList.add(file);
                    }
                }

                LogUtil.showLog("addOpFeedbackRequest==" + UrlConstant.addOpFeedback());
                for (File file : fileList) {
                    LogUtil.showLog("file==" + file.getAbsolutePath());
                }
                // Posts device details, the token, language (cn when MyApplication.language is zh,
                // otherwise en), the opinion text, the type label and the contact, with the
                // surviving files under fileList.
                OkGo.<String>post(UrlConstant.addOpFeedback())//
                        .params("clientType", Constant.mobileType)//
                        .params("mobileModel", Constant.mobileModel)//
                        .params("systemVersion", Constant.systemVersion)//
                        .params("only", Constant.getAndroidID(mContext))//
                        .params("appVersion", Constant.getVersionName(mContext))//
                        .params("token", Constant.getUserToken())//
                        .params("language", MyApplication.language.equals("zh")?"cn":"en")//
                        .params("appId","")//
                        .params("content", opinion_text)//
                        .params("type", feedback_type)//
                        .params("contactWay", phone_email)//
                        .addFileParams("fileList", fileList)//
                        .execute(new StringDialogCallback(FeedbackActivity.this) {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                LogUtil.showLog("addOpFeedbackResult==" + s);
                                // An empty body is ignored; otherwise the server msg is shown and
                                // the screen closes only when flag is true, so a rejected submit
                                // keeps the entered data for another try.
                                if (!TextUtils.isEmpty(s)) {
                                    BaseEntity baseEntity = new Gson().fromJson(s, BaseEntity.class);
                                    Toast.makeText(mContext,baseEntity.msg,Toast.LENGTH_SHORT).show();
                                    if (baseEntity.flag){
                                        finish();
                                    }

                                }
                            }
                        });
            }
        });

        select_type_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // spinnerUtil is assigned only in OnUpdateLanguageView, so that must have run
                // before this click; the dropdown is sized to the label's width.
                spinnerUtil.showSpinner(select_type_text.getWidth(),select_type_text);
            }
        });


        opinion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads from the EditText rather than s. Truncation above 500 calls setText, which
                // fires this callback again with exactly 500 characters, where the length check
                // fails and the re-entry ends. Example: pasting until the text is 520 long with
                // the cursor at 520 cuts it to 500, clamps the cursor to 500 and shows 500/500.
                Editable editable = opinion.getText();
                // 获取改变后的长度
                int length = editable.length();
                // 最大输入量，超过的部分去掉
                int maxLength = 500;
                if (length > maxLength) {
                    // 返回光标的结束位置
                    int editEnd = Selection.getSelectionEnd(editable);
                    // 将超出的不被记录
                    String str = editable.toString();
                    String newStr = str.substring(0, maxLength);
                    opinion.setText(newStr);
                    editable = opinion.getText();
                    // 获得被截取的长度
                    int newLength = editable.length();
                    if (editEnd > newLength) {
                        editEnd = editable.length();
                    }
                    // 设置光标位置
                    Selection.setSelection(editable, editEnd);
                }
                // The counter shows the current length against the cap, e.g. 123/500.
                String sub = editable.length() + "/500";
                word_size.setText(sub);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() >= 500){
                    // 获取最大输入的字符
                    int maxLength = 500;
                    s.subSequence(0, maxLength);
                }
            }
        });

        

    }


    @Override
    protected void OnUpdateLanguageView() {
        // Fills every visible label and hint from mResources and also sets the three toast
        // messages used by the commit checks; the empty-opinion toast reuses the supplement text.
        setTopBarTitle(mResources.getString(R.string.feedback));
        supplement.setText(mResources.getString(R.string.supplement));
        please_iuput_phone_email.setText(mResources.getString(R.string.please_iuput_phone_email));
        please_select_type.setText(mResources.getString(R.string.please_select_type));
        upload_pic.setText(mResources.getString(R.string.upload_pic));
        phone_email_edit.setHint(mResources.getString(R.string.please_iuput_phone_email));
        opinion.setHint(mResources.getString(R.string.opinion));
        commit_btn.setText(mResources.getString(R.string.commit));

        emptyContactMsg = mResources.getString(R.string.please_iuput_phone_email);
        emptyOpinionMsg = mResources.getString(R.string.supplement);
        invalidContactMsg = mResources.getString(R.string.please_input_correct_contact_information);

        // Four localized type labels; the listener captures this array, so pos indexes into the
        // same labels shown in the dropdown.
        final String[] types = {mResources.getString(R.string.feedback_type1),mResources.getString(R.string.feedback_type2), mResources.getString(R.string.feedback_type3), mResources.getString(R.string.feedback_type4)};

        select_type_text.setText(types[0]);
        // Each language refresh resets the chosen type to the first label, discarding an earlier
        // pick.
        feedback_type = types[0];

        spinnerUtil = new SpinnerUtil(mContext, types, new AbstractSpinerAdapter.IOnItemSelectListener() {
            @Override
            public void onItemClick(int pos) {
                select_type_text.setText(types[pos]);
                feedback_type = types[pos];
            }
        },true);

    }

    // 手机号正则
    public static final String REGEX_MOBILE = "^((13[0-9])|(14[579])|(15[0-35-9])|(16[0-9])|(18[0-9])|(17[0135678])|(19[0-9]))\\d{8}$";
    // 邮箱正则
    // Before the @: runs of letters and digits joined by single separators, at least two characters.
    // A run can be read only one way, so a long input without an @ fails at once.
    public static final String REGEX_EMAIL = "^(?![a-z0-9A-Z]@)[a-z0-9A-Z]+([-|\\.][a-z0-9A-Z]+)*@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";


    /**
     * Whole-string match of 11 digits: a 3-digit prefix from the listed 13x to 19x ranges plus 8
     * more digits. Example: 13812345678 matches, while 14612345678 fails because 146 is not in
     * 14[579].
     */
    public static boolean isMobile(String mobile) {
        return Pattern.matches(REGEX_MOBILE, mobile);
    }

    public static boolean isEmail(String email) {
        return Pattern.matches(REGEX_EMAIL, email);
    }



}
