package com.belrifen.kb.pipi;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Places the pictures of a scene on its background.
 */
class PictureTools {

	/**
	 * Adds v to parent at the size of bmp scaled by zoomFaktor (a percent). x and y are fractions
	 * of the reference picture refW x refH (the background, or the object's own bitmap for parts
	 * inside a layer); offsetB and offsetH are the crop of the background. Images show bmp,
	 * containers and layers only take its size.
	 */
	static void placeImage(View v, Bitmap bmp, float x, float y, int offsetB, int offsetH, float refW,
			float refH, boolean isImage, RelativeLayout parent, float zoomFaktor) {
		// Example: zoomFaktor 50 gives s 0.5, so a 200 x 100 bitmap is laid out at 100 x 50.
		float s = zoomFaktor / 100;
		int width = (int) (bmp.getWidth() * s);
		int height = (int) (bmp.getHeight() * s);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
		// Position scales with size: x 0.25, refW 1000, s 0.5 and offsetB 20 give leftMargin 0.25
		// * 1000 * 0.5 - 20 = 105.
		params.leftMargin = (int) (x * refW * s - offsetB);
		params.topMargin = (int) (y * refH * s - offsetH);
		// Negative far margins keep the full size of a picture that reaches past the right or
		// bottom edge; RelativeLayout would shrink it to the space that is left.
		params.rightMargin = -width;
		params.bottomMargin = -height;
		if (isImage) {
			ImageView image = (ImageView) v;
			image.setScaleType(ImageView.ScaleType.FIT_XY);
			image.setImageBitmap(bmp);
		}
		parent.addView(v, params);
	}

	/**
	 * Moves mover from (fromX, fromY) to (toX, toY), given as fractions of its parent, in f
	 * seconds and keeps it there. It may be called from any thread.
	 */
	static void moveView(final View mover, View target, final float fromX, final float fromY, final float toX,
			final float toY, final float f) {
		mover.post(new Runnable() {
			public void run() {
				// The parent is read inside the posted run, so its size is the size it has when
				// the run executes.
				View parent = (View) mover.getParent();
				// Example: fromX 0.1 and toX 0.6 in an 800 pixel wide parent move the view 400
				// pixels.
				TranslateAnimation move = new TranslateAnimation(0, (toX - fromX) * parent.getWidth(), 0,
						(toY - fromY) * parent.getHeight());
				// f is in seconds; 1.5 gives 1500 ms.
				move.setDuration((long) (f * 1000));
				move.setFillAfter(true);
				mover.startAnimation(move);
			}
		});
	}
}
