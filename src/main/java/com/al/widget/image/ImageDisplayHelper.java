/*
 * Touch listener that drives an ImageView's matrix. Each gesture starts from a saved copy,
 * startMatrix, and every move rebuilds the current matrix from that copy, so changes don't pile
 * up. One finger drags, a second finger switches to pinch zoom around the midpoint, and lifting a
 * finger rebases the drag on the finger that remains.
 */
package com.al.widget.image;

import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Lets the user move the image of an ImageView with one finger and zoom it with two.
 */
public class ImageDisplayHelper implements View.OnTouchListener {
	private final Matrix matrix = new Matrix();
	private final Matrix startMatrix = new Matrix();
	private float startX, startY, startDistance;
	private boolean zooming;

	public ImageDisplayHelper(ImageView imageView) {
		// The MATRIX scale type is required for setImageMatrix to take effect.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setImageMatrix(matrix);
		imageView.setOnTouchListener(this);
	}

	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startMatrix.set(matrix);
			startX = event.getX();
			startY = event.getY();
			zooming = false;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = distance(event);
			startMatrix.set(matrix);
			// Fingers 10 px or closer start no zoom, and moves then keep dragging by the first
			// pointer.
			zooming = startDistance > 10f;
			break;
		case MotionEvent.ACTION_MOVE:
			matrix.set(startMatrix);
			if (zooming && event.getPointerCount() > 1) {
				// The scale is relative to the pinch start: fingers going from 100 to 150 px apart
				// give 1.5, applied to startMatrix about their midpoint.
				float scale = distance(event) / startDistance;
				matrix.postScale(scale, scale, (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
			} else if (!zooming) {
				// The drag is the first pointer's offset from its start point, applied to
				// startMatrix, so the image follows the finger.
				matrix.postTranslate(event.getX() - startX, event.getY() - startY);
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The drag continues with whichever of the first two pointers stays down, and its
			// position becomes the new start so the image doesn't jump.
			int kept = event.getActionIndex() == 0 ? 1 : 0;
			startMatrix.set(matrix);
			startX = event.getX(kept);
			startY = event.getY(kept);
			zooming = false;
			break;
		}
		((ImageView) view).setImageMatrix(matrix);
		// The event is always consumed, so the view keeps receiving the rest of the gesture.
		return true;
	}

	private static float distance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}
}
