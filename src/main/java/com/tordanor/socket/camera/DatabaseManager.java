package com.tordanor.socket.camera;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Camera records live in the native store (glCameraAdd/Update/Delete); this only turns stored
 * snapshot bytes back into a picture.
 */
public class DatabaseManager {

    /** Null when the bytes are no picture. */
    public static Bitmap getBitmapFromByteArray(byte[] data) {
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }
}
