/*
 * Small sizing helpers for icons: dp to pixels, and stretching a bitmap to an exact width and
 * height.
 */
package com.garleto.newlovethemegolauncherfree;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

public class IconUtils {

	public static int dpToPx(int dp, Context context) {
		// Rounds to the nearest pixel: 65 dp at density 1.5 gives 97.5, which becomes 98.
		return Math.round(dp * context.getResources().getDisplayMetrics().density);
	}

	/**
	 * Scales the bitmap to fill width by height when drawn with this matrix.
	 */
	public static Matrix scaleToFitMatrix(Bitmap bitmap, int width, int height) {
		Matrix matrix = new Matrix();
		// Width and height scale apart: a 64 by 32 bitmap fitted to 128 by 128 gets factors 2 and
		// 4, so its aspect ratio is not kept.
		matrix.setScale(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
		return matrix;
	}

	public static Bitmap resizeBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
