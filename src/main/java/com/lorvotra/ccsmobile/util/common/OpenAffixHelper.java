/*
 * Downloads an attachment into the app's external Downloads directory under its file name. On
 * completion it records the local path and name in TemValue.pdfUrl and pdfTitle, then calls the
 * listener, which can read them there. A failed download logs the error, hides the activity's
 * loading view and shows a toast; the listener is not called.
 */
package com.lorvotra.ccsmobile.util.common;

import android.os.Environment;
import android.widget.Toast;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.lorvotra.ccsmobile.R;
import com.lorvotra.ccsmobile.activity.TemValue;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.util.LogUtil;

import java.io.File;

/**
 * 附件打开：下载到本地后记入TemValue.pdfUrl/pdfTitle，再通知调用方
 */
public class OpenAffixHelper {
    private static final OpenAffixHelper instance = new OpenAffixHelper();

    public interface OnReadyListener {
        void onReady();
    }

    public static OpenAffixHelper getInstance() {
        return instance;
    }

    public void openFile(final BaseActivity activity, final OpenFileInfo info, final OnReadyListener listener) {
        // Attachments with the same file name share this path, so a new download overwrites the
        // earlier file.
        final File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), info.fileName);
        // setForceReDownload fetches the file again even when a finished copy already exists at
        // the path.
        FileDownloader.getImpl().create(info.url).setPath(file.getAbsolutePath()).setForceReDownload(true)
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // These are static fields, so a later completion replaces the path and
                        // title set by an earlier one.
                        TemValue.pdfUrl = file.getAbsolutePath();
                        TemValue.pdfTitle = info.fileName;
                        listener.onReady();
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        LogUtil.showLog("openFile error " + e);
                        activity.hideLoading();
                        activity.showToast(R.string.download_failed);
                    }
                }).start();
    }
}
