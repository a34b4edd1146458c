// Stand-in for PanoramaGL's PLImage (not in Maven Central): keeps the bitmap of a face.
package com.panoramagl;

import android.graphics.Bitmap;

public class PLImage {
	private final Bitmap bitmap;

	private PLImage(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Ignores copy; PanoramaGL's copies the bitmap when it is true.
	 */
	public static PLImage imageWithBitmap(Bitmap bitmap, boolean copy) {
		return new PLImage(bitmap);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
