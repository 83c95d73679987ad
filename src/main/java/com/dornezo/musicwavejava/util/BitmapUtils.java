/*
 * Turns drawable resources into ARGB_8888 bitmaps by drawing them onto a canvas at a chosen scale.
 */
package com.dornezo.musicwavejava.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

public final class BitmapUtils {
    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }

    /**
     * Draws the drawable at its intrinsic size times scale.
     */
    public static Bitmap createBitmap(Drawable drawable, float scale) {
        // Drawables without an intrinsic size report -1, and Bitmap.createBitmap rejects sizes
        // below 1, so each side is at least 1. For example, a side of 24 at scale 2.5 gives 60.
        int width = Math.max(1, Math.round(drawable.getIntrinsicWidth() * scale));
        int height = Math.max(1, Math.round(drawable.getIntrinsicHeight() * scale));
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap drawableToBitmap(Context context, int resId) {
        // Scale 1 keeps the drawable's intrinsic size in pixels.
        return createBitmap(getDrawable(context, resId), 1f);
    }
}
