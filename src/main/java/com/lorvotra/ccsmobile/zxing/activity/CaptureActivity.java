/*
 * Scans a code with the camera. The preview is drawn on the scannerView surface, and a preview
 * frame is handed to a single background thread for zxing decoding; frames that arrive meanwhile
 * are skipped. The camera opens only when the activity is resumed and the surface exists,
 * whichever comes last, and it closes in onPause. The first decoded text is returned and the
 * activity finishes. If the camera cannot be opened, the activity finishes without setting a
 * result.
 */
package com.lorvotra.ccsmobile.zxing.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.lorvotra.ccsmobile.base.BaseActivity;
import com.lorvotra.ccsmobile.databinding.ActivityScannerBinding;
import com.lorvotra.ccsmobile.util.Constant;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 扫码：相机预览，逐帧用zxing识别，识别到的内容以Constant.INTENT_EXTRA_KEY_QR_SCAN返回(RESULT_OK)
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private ActivityScannerBinding binding;
    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed. It decides whether onResume can open the
     * camera at once or must wait for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Marks a frame in flight: it is set before a frame is submitted and cleared on the UI thread
     * after that frame's decode.
     */
    private boolean decoding;
    /**
     * A single worker, so decodes never overlap; it is shut down in onDestroy.
     */
    private final ExecutorService decodeThread = Executors.newSingleThreadExecutor();

    @Override
    protected void init() {
        binding = ActivityScannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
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

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = binding.scannerView.getHolder();
        // If the surface outlived a pause, the camera opens straight away; otherwise it waits for
        // surfaceCreated.
        if (hasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        closeCamera();
        // The callback is removed only while the surface is absent. Otherwise it stays registered
        // so surfaceDestroyed can still reset hasSurface.
        if (!hasSurface) {
            binding.scannerView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // A decode already running may still post its result; the isFinishing check on the UI
        // thread ignores it.
        decodeThread.shutdownNow();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps a repeated surfaceCreated from opening the camera again.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    private void openCamera(SurfaceHolder holder) {
        // Returns early when a camera is already held, for example when onResume and
        // surfaceCreated both reach here.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open with no id returns null when the device has no back camera. That fails
            // on the next line and lands in the catch like any other camera error.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            // Continuous picture focus is set only when listed as supported; otherwise the camera
            // keeps its default mode.
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // Rotates only the displayed preview for a portrait screen; the bytes passed to
            // onPreviewFrame stay unrotated.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            //相机不可用
            closeCamera();
            finish();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping and releasing, so no frame is delivered for
            // a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 一次只识别一帧，识别在后台线程进行
     */
    @Override
    public void onPreviewFrame(final byte[] data, Camera frameCamera) {
        // Frames arriving during a decode are dropped, not queued, so at most one frame buffer is
        // held at a time.
        if (decoding || isFinishing()) {
            return;
        }
        decoding = true;
        // The preview size is read here on the callback's thread and copied into finals for the
        // background task.
        Camera.Size size = frameCamera.getParameters().getPreviewSize();
        final int width = size.width;
        final int height = size.height;
        decodeThread.execute(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, width, height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared whether or not a code was found, so the next frame gets decoded.
                        decoding = false;
                        // isFinishing blocks a second result once the activity is already closing.
                        if (text != null && !isFinishing()) {
                            Intent intent = new Intent();
                            intent.putExtra(Constant.INTENT_EXTRA_KEY_QR_SCAN, text);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            }
        });
    }

    private static String decode(byte[] data, int width, int height) {
        // Uses the whole frame as the scan area, without mirroring. The luminance source reads the
        // first width*height bytes of the buffer as the brightness plane.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
