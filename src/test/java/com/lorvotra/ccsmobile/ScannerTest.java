/*
 * Robolectric test of the QR scanner path. StartQrCodeActivity asks for the camera and, once the
 * permission is granted, finishes into CaptureActivity. The test then feeds that activity fake
 * NV21 preview frames through the shadow camera. A grey frame must leave the scanner open with its
 * decoding flag cleared. A frame carrying a generated QR code must finish it with RESULT_OK and
 * the code's text as an extra.
 */
package com.lorvotra.ccsmobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvotra.ccsmobile.activity.StartQrCodeActivity;
import com.lorvotra.ccsmobile.util.Constant;
import com.lorvotra.ccsmobile.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

public class ScannerTest extends AppTest {

    /** An NV21 preview frame of the camera's size: grey, or showing a QR code of text. */
    private static byte[] frame(Camera.Size size, String text) throws Exception {
        int w = size.width, h = size.height;
        // NV21 holds a full-size Y plane followed by interleaved chroma at quarter resolution,
        // giving w*h*3/2 bytes. For example, 640x480 gives 460800.
        byte[] nv21 = new byte[w * h * 3 / 2];
        // 128 fills both planes with mid grey and neutral chroma.
        Arrays.fill(nv21, (byte) 128);
        if (text != null) {
            // The code is drawn h by h. Only the luminance plane is written: dark modules become 0
            // and everything else in those rows becomes 255, including columns past the code's
            // width.
            BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, h, h);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    boolean dark = x < code.getWidth() && code.get(x, y);
                    nv21[y * w + x] = (byte) (dark ? 0 : 255);
                }
            }
        }
        return nv21;
    }

    @Test
    public void scannerAsksForTheCameraAndReturnsTheScannedCode() throws Exception {
        String[] camera = {Manifest.permission.CAMERA};
        StartQrCodeActivity start = Robolectric.setupActivity(StartQrCodeActivity.class);
        assertEquals(Constant.REQ_PERM_CAMERA, shadowOf(start).getLastRequestedPermission().requestCode);
        start.onRequestPermissionsResult(Constant.REQ_PERM_CAMERA, camera, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请至权限中心打开本应用的相机访问权限", ShadowToast.getTextOfLatestToast());
        assertFalse(start.isFinishing());
        // Clears any intent started after the denial, so it cannot be mistaken for the scanner's
        // start.
        shadowOf(start).getNextStartedActivity();

        // The permission is granted in the shadow application as well as being reported in the
        // result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        start.onRequestPermissionsResult(Constant.REQ_PERM_CAMERA, camera, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(start.isFinishing());

        // The window makes the preview surface; the camera then delivers frames.
        CaptureActivity scanner = follow(start, CaptureActivity.class);
        SurfaceView surface = scanner.findViewById(R.id.scanner_view);
        // Robolectric makes no real surface, so the registered callbacks are called by hand to
        // start the preview.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        // The private camera field is read by reflection to reach the shadow camera.
        Camera device = ReflectionHelpers.getField(scanner, "camera");
        assertTrue(shadowOf(device).isPreviewing());
        Camera.Size size = device.getParameters().getPreviewSize();

        shadowOf(device).invokePreviewCallback(frame(size, null));
        // The decoding flag drops once the grey frame has been handled without a result.
        await(() -> !(Boolean) ReflectionHelpers.getField(scanner, "decoding"));
        assertFalse(scanner.isFinishing());

        shadowOf(device).invokePreviewCallback(frame(size, "CCS-CERT-2024-0001"));
        await(scanner::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        assertEquals("CCS-CERT-2024-0001", shadowOf(scanner).getResultIntent().getStringExtra(Constant.INTENT_EXTRA_KEY_QR_SCAN));
    }
}
