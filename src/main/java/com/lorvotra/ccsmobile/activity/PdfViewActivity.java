/*
 * Shows a local PDF file whose path and title come from static fields on TemValue, and lets the
 * user share it or close the screen. onCreate binds views, wires the back and share buttons, then
 * queues loading of the file into the PDF view. The share action reads the same TemValue path as
 * the loader, so both act on one file.
 */
package com.lorvotra.ccsmobile.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;

public class PdfViewActivity extends BaseActivity implements OnLoadCompleteListener, OnErrorListener{
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.pdf_view)
    PDFView pdfView;
    private String filePath;
    @Override
    protected void findView() {

    }

    @Override
    protected void init() {

    }

    @Override
    protected void setDefault() {

    }

    @Override
    protected void setListener() {


    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pdf_view);
        // Must run after setContentView, or the bound views are null when the listeners below are
        // attached.
        ButterKnife.bind(this);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText(TemValue.pdfTitle);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        // With a null or empty path nothing is loaded and the view stays blank, but the share
        // button is still wired.
        if(!TextUtils.isEmpty(TemValue.pdfUrl)){
            // Posting queues the load on the UI thread to run after the view is attached.
            pdfView.post(new Runnable() {
                @Override
                public void run() {
                    pdfView.fromFile(new File(TemValue.pdfUrl))
                            .onLoad(PdfViewActivity.this)// 设置加载监听，渲染完成回调
                            .load();
                }
            });

        }


    }
    public void share(){
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        //添加文件到Intent
        File file = new File(TemValue.pdfUrl);
        Uri uri = Uri.fromFile(file);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("application/pdf");
        Intent cIntent = Intent.createChooser(shareIntent,"分享文件");
        // The chooser starts only if some activity can handle it; otherwise tapping share does
        // nothing.
        if(cIntent . resolveActivity (getPackageManager ()) != null) {
            startActivity(cIntent);
        }
    }

    /**
     * 加载完成后调用
     *
     * @param numberOfPages 页数
     */
    @Override
    public void loadComplete(int numberOfPages) {

    }

    /**
     * 加载错误时调用
     *
     * @param t 异常信息
     */
    @Override
    public void onError(Throwable t) {
        // Failures only reach the log; the user sees no message.
        t.printStackTrace();
    }

    @Override
    protected void OnUpdateLanguageView() {

    }


}
