// Stand-in for zxing's Android CaptureActivity: instead of the phone's camera it decodes the picture
// file named by the system property zxing.scan.image (with zxing core) and returns RESULT_OK with the
// text in extra QR_STR, or RESULT_CANCELED when there is no picture or no code in it.
package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String text = decode(System.getProperty("zxing.scan.image"));
        if (text != null)
            setResult(RESULT_OK, new Intent().putExtra("QR_STR", text));
        else
            setResult(RESULT_CANCELED);
        finish();
    }

    private static String decode(String path) {
        Bitmap bmp = path == null ? null : BitmapFactory.decodeFile(path);
        if (bmp == null) {
            Log.i("CaptureActivity", "no picture to scan: " + path);
            return null;
        }
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
        try {
            return new MultiFormatReader().decode(image,
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            Log.i("CaptureActivity", "no code found in " + path);
            return null;
        }
    }
}
