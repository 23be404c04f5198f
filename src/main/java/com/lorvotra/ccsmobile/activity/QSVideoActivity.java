/*
 * Shows one online video. setDefault reads "videoId" from the intent and posts a videoInfo
 * request, and StringDialogCallback keeps a progress dialog up meanwhile. On a reply with code 1
 * and data, the title, time and player are filled in and playback starts; otherwise the reply's
 * msg is toasted. The player is released when the screen is destroyed.
 */
package com.lorvotra.ccsmobile.activity;

import android.widget.Toast;

import com.bellezo.toolkit.network.callback.StringDialogCallback;
import com.google.gson.Gson;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.databinding.ActivityQsvideoBinding;
import com.lorvotra.ccsmobile.model.VideoInfoEntity;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.LogUtil;
import com.lorvotra.ccsmobile.util.UrlConstant;
import com.lzy.okgo.OkGo;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 在线视频：按videoId取视频信息，显示标题与时间并播放
 */
public class QSVideoActivity extends BaseActivity {
    private ActivityQsvideoBinding binding;

    @Override
    protected void init() {
        binding = ActivityQsvideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void setDefault() {
        // The request starts as soon as the screen is set up, after init has created the binding
        // that the response fills in.
        getVideoInfo(getIntent().getStringExtra("videoId"));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void OnUpdateLanguageView() {

    }

    private void getVideoInfo(String videoId) {
        OkGo.<String>post("https://mobile-api.example/app/con/app")
                .params("m", "videoInfo")
                .params("videoId", videoId)
                .params("h", Constant.getEncryption(context))
                .params("l", UrlConstant.getUrlLanguage())
                .params("s", Constant.getAndroid_id(context))
                .params("t", Constant.t)
                .params("y", Constant.y)
                .params("n", Constant.n)
                .params("o", Constant.mobileType)
                .params("token", Constant.getUserToken())
                .execute(new StringDialogCallback(this) {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        LogUtil.showLog("videoInfo=" + s);
                        VideoInfoEntity entity = new Gson().fromJson(s, VideoInfoEntity.class);
                        // Both checks are needed: the branch reads fields of data, and any code
                        // other than 1 is treated as a failure.
                        if (entity.code == 1 && entity.data != null) {
                            binding.videoTitle.setText(entity.data.VIDEO_NAME);
                            binding.videoTime.setText(entity.data.CRE_TIME);
                            // setUp gives the player the URL and the title; play then starts it
                            // right away, with no tap from the user.
                            binding.qs.setUp(entity.data.VIDEO_URL, entity.data.VIDEO_NAME);
                            binding.qs.play();
                        } else {
                            // The server's msg is shown as it stands.
                            Toast.makeText(mContext, entity.msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The player is released before the activity is torn down, so playback stops with the
        // screen.
        binding.qs.release();
        super.onDestroy();
    }
}
