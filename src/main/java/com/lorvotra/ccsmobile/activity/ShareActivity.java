/*
 * Shows a QR code for a recommendation link fetched from the server. setDefault calls
 * getQrCodeUrl, which posts device, language and user-token parameters. On a non-empty reply it
 * reads data.Recommend_Url and either closes the screen with a toast when the link is empty or
 * draws it with QRCodeUtil into qrcode_img. OnUpdateLanguageView sets the title and both caption
 * texts.
 */
package com.lorvotra.ccsmobile.activity;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.custom.MyApplication;
import com.lorvotra.ccsmobile.model.QrCodeEntity;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.QRCodeUtil;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

//分享
public class ShareActivity extends BaseActivity {
    private ImageView qrcode_img;
    private TextView text1,text2;

    @Override
    protected void init() {
        setContentView(R.layout.activity_share);
    }

    @Override
    protected void findView() {
        qrcode_img = (ImageView) findViewById(R.id.qrcode_img);
        text1 = (TextView) findViewById(R.id.text1);
        text2 = (TextView) findViewById(R.id.text2);
    }

    @Override
    protected void setDefault() {
        setTopBarBackBtn();
        getQrCodeUrl();
    }

    @Override
    protected void setListener() {

    }

    /**
     * "m" is a fixed value sent as is; "l" sends "cn" for the app language "zh" and "en" for
     * anything else, the same mapping used by the other requests.
     */
    private void getQrCodeUrl(){
        LogUtil.showLog("getQrCodeUrl == getQrCodeUrl https://mobile-api.example/app/con/app");
        OkGo.<String>post("https://mobile-api.example/app/con/app")
                .params("m", "Z2V0UmVjb21tZW5kVXJs")
                .params("h",Constant.getEncryption(context))
                .params("l",MyApplication.language.equals("zh") ? "cn" : "en")
                .params("s", Constant.getAndroid_id(context))
                .params("t", Constant.t)
                .params("y", Constant.y)
                .params("n", Constant.n)
                .params("o", Constant.mobileType)
                .params("token", Constant.getUserToken())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.showLog("qrCodeInfo result ==  qrCodeInfo"+s);
                        // An empty body leaves the image blank and the screen open.
                        if (!TextUtils.isEmpty(s)) {
                            String url = new Gson().fromJson(s, QrCodeEntity.class).data.Recommend_Url;
                            // With no link there is nothing to encode, so the user gets a
                            // fixed-text toast and the screen closes.
                            if(TextUtils.isEmpty(url)){
                                Toast.makeText(mContext,"暂无分享链接",Toast.LENGTH_SHORT).show();
                                finish();
                            }else{
                                Bitmap qrCodeBitmap = QRCodeUtil.createQrcode(url);
                                qrcode_img.setImageBitmap(qrCodeBitmap);
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        // Adds nothing beyond StringCallback's default error handling.
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected void OnUpdateLanguageView() {
        // Runs on language updates, so the title and both caption texts follow the current
        // language.
        setTopBarTitle(mResources.getString(R.string.share));
        text1.setText(mResources.getString(R.string.share_text1));
        text2.setText(mResources.getString(R.string.share_text2));
    }
}
