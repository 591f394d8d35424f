package com.belrifen.kb.pipi;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

/**
 * Scene 6's finger painting. Each stroke follows the finger and is kept in an off-screen bitmap in
 * the colour it was drawn in. The mask and the offsets are kept only: the view lies at 0,0 of the
 * picture, so touch points already match it, and Scene6 raises the mask above it.
 */
class DrawView extends View {

	/**
	 * Width in pixels; with round caps each stroke end is a disc 30 pixels across.
	 */
	static final float BRUSH_WIDTH = 30;

	final ContainerView mask;
	final int offsetB, offsetH;
	final Bitmap bitmap;
	final Canvas canvas;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	final Path stroke = new Path();

	DrawView(Context context, ContainerView mask, int width, int height, int r, int g, int b, int a, int offsetB, int offsetH) {
		super(context);
		this.mask = mask;
		this.offsetB = offsetB;
		this.offsetH = offsetH;
		bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(BRUSH_WIDTH);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeJoin(Paint.Join.ROUND);
		setColor(r, g, b, a);
	}

	/** The colour of the next stroke; a is the alpha. */
	void setColor(int r, int g, int b, int a) {
		paint.setARGB(a, r, g, b);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Both ACTION_MOVE and ACTION_UP extend the path with this point, so the lift point is
		// part of the stroke.
		float x = event.getX(), y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			stroke.moveTo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			stroke.lineTo(x, y);
			break;
		case MotionEvent.ACTION_UP:
			stroke.lineTo(x, y);
			// The stroke is baked into the bitmap in the current colour, so a later setColor does
			// not recolour finished strokes.
			canvas.drawPath(stroke, paint);
			// Reset keeps the next stroke from redrawing this one in the next colour.
			stroke.reset();
			break;
		default:
			// Other actions, such as a second finger, are not consumed and do not redraw.
			return false;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas c) {
		c.drawBitmap(bitmap, 0, 0, null);
		// The stroke in progress is drawn live above the committed strokes, in the current colour.
		c.drawPath(stroke, paint);
	}
}
