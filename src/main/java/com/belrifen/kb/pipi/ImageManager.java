package com.belrifen.kb.pipi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

/**
 * Decodes the pictures of one scene and keeps them until the scene recycles them. Every scene has
 * its own manager, because scenes share drawables and each teardown recycles what its own manager
 * handed out.
 */
class ImageManager {

	final Context context;
	/**
	 * One bitmap per drawable resource id.
	 */
	final HashMap<Integer, Bitmap> bitmaps = new HashMap<Integer, Bitmap>();
	boolean active = true;

	ImageManager(Context context) {
		this.context = context;
	}

	/**
	 * The same id is asked for several times per picture, so a decoded bitmap is kept; a recycled
	 * one is decoded again.
	 */
	Bitmap getBitmap(int drawableId) {
		Bitmap bitmap = bitmaps.get(drawableId);
		if (bitmap == null || bitmap.isRecycled()) {
			// decodeResource may return null; that null is stored and the next call decodes again.
			bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId);
			bitmaps.put(drawableId, bitmap);
		}
		return bitmap;
	}

	/** Only marks the manager; getBitmap keeps serving, because taps still build views after a stop. */
	void setActive(boolean active) {
		this.active = active;
	}

	void recycleBitmaps() {
		// Bitmaps handed out earlier must not be drawn after this; a later getBitmap decodes
		// afresh.
		for (Bitmap bitmap : bitmaps.values()) bitmap.recycle();
		bitmaps.clear();
	}
}
