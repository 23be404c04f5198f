/*
 * Encodes text as a QR code with ZXing and turns the resulting BitMatrix into a black-and-white
 * ARGB Bitmap, one pixel per module.
 */
package com.lorvotra.ccsmobile.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.util.HashMap;
import java.util.Map;

public class QRCodeUtil {
    public static Bitmap createQrcode(String _text){

        try {
            Map<EncodeHintType, String> hints = new HashMap<EncodeHintType, String>();
            // Sets the character set to UTF-8 so that non-ASCII text, such as Chinese, is encoded
            // in that charset.
            hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
            BitMatrix bitMatrix = new MultiFormatWriter().encode(_text,
                    BarcodeFormat.QR_CODE, 118, 118, hints);
            // The size is read back from the matrix instead of assuming the 118 by 118 that was
            // requested.
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y)) {
                        // The pixel array is row-major, so for example x 3 and y 2 in a 118-wide
                        // matrix land at index 2*118+3 = 239.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
