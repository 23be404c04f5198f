/*
 * Serves as a pass-through screen that opens the QR scanner once camera permission is held.
 * startQrCode runs from init: with permission it launches CaptureActivity for a result and
 * finishes. Without permission it asks for it, and the permission callback runs startQrCode again
 * on a grant or shows a toast on a denial.
 */
package com.lorvotra.ccsmobile.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.util.UrlConstant;
import com.lorvotra.ccsmobile.zxing.activity.CaptureActivity;

/**
 * 跳转Activity，中间页
 */
public class StartQrCodeActivity extends BaseActivity {

    @Override
    protected void init() {
        // No layout is set here, because this screen only starts the scan flow.
        startQrCode();
    }

    @Override
    protected void findView() {

    }

    @Override
    protected void setDefault() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void OnUpdateLanguageView() {

    }

    public void startQrCode() {

        // 申请CAMERA权限
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            // REQ_PERM_CAMERA is matched in onRequestPermissionsResult to start scanning once the
            // permission is granted.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, Constant.REQ_PERM_CAMERA);
        } else {
            Intent intent = new Intent(mContext, CaptureActivity.class);
            startActivityForResult(intent, Constant.REQ_QR_CODE);
            finish();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // REQ_QR_CODE matches the scanner request. The text is read from the
        // INTENT_EXTRA_KEY_QR_SCAN extra.
        if (requestCode == Constant.REQ_QR_CODE && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString(Constant.INTENT_EXTRA_KEY_QR_SCAN);
            // The scanned text is only printed to standard output.
            System.out.println(result);

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == Constant.REQ_PERM_CAMERA) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial.
            if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                startQrCode();
            } else {
                // The message language follows UrlConstant.isChinese.
                Toast.makeText(this, UrlConstant.isChinese() ? "请至权限中心打开本应用的相机访问权限" : "Please open the camera permissions.", Toast.LENGTH_LONG).show();
            }
        }
    }

}
