package com.briralor.utils;

import android.graphics.Bitmap;

/**
 * A box blur: each pixel becomes the mean of the (2 * radius + 1) pixels around it, first along
 * the rows, then along the columns.
 */
public class FastBlur {

	/**
	 * Blurs the bitmap itself if canReuseInBitmap, else a copy (Picasso's bitmaps are shared).
	 */
	public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		Bitmap bitmap = canReuseInBitmap ? sentBitmap : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		blur(pix, w, h, radius, 1, w);
		blur(pix, h, w, radius, w, 1);
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * Blurs lines of len pixels, step apart; line l starts at l * lineStep. Edges repeat the
	 * border pixel.
	 */
	private static void blur(int[] pix, int len, int lines, int radius, int step, int lineStep) {
		int[] line = new int[len];
		int n = 2 * radius + 1;
		for (int l = 0; l < lines; l++) {
			for (int i = 0; i < len; i++) {
				line[i] = pix[l * lineStep + i * step];
			}
			for (int i = 0; i < len; i++) {
				int a = 0, r = 0, g = 0, b = 0;
				for (int k = i - radius; k <= i + radius; k++) {
					int c = line[Math.min(len - 1, Math.max(0, k))];
					a += c >>> 24;
					r += (c >> 16) & 0xff;
					g += (c >> 8) & 0xff;
					b += c & 0xff;
				}
				pix[l * lineStep + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
			}
		}
	}
}
