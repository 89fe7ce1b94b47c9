/*
 * Lets one finger drag and two fingers pinch-zoom an ImageView by rewriting its image matrix. Each
 * gesture phase snapshots the current matrix into savedMatrix. Every move then rebuilds matrix
 * from that snapshot plus either the offset since the start point (drag) or the spacing ratio
 * (zoom), so changes never pile up from one move to the next.
 */
package com.garsara.widget;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.garsara.util.DisplayUtils;

/**
 * 图片缩放，继承OnTouchListener接口，实现onTouch回调
 * 
 */
public class ImageZoomTouchListener implements View.OnTouchListener {
	// these matrices will be used to move and
	// zoom image
	// 这两个矩阵将用于图像的移动和缩放
	private Matrix savedMatrix = new Matrix();
	private Matrix matrix = new Matrix();

	// we can be in one of these 3 states
	// 在这三个状态中的当前唯一状态
	private int mode = NONE;
	private final static int NONE = 0;
	private final static int DRAG = 1;
	private final static int ZOOM = 2;

	// remember some things for zooming
	// 用于缩放的参数
	private PointF midPoint;
	private float startX, startY, deltaX, deltaY;
	private float oldDistance;
	private float newDistance;
	private ImageView imageView;

	public ImageZoomTouchListener(ImageView imageView) {
		this.imageView = imageView;
	}

	/**
	 * Touch监听事件用于缩放图片
	 */
	@SuppressLint({ "ClickableViewAccessibility", "InlinedApi" })
	@Override
	public boolean onTouch(View view, MotionEvent event) {

		// handle touch events here!
		// 处理不同的触摸事件在这里 :
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mode = DRAG;
			startX = event.getX();
			startY = event.getY();
			savedMatrix.set(imageView.getImageMatrix());
			break;

		case MotionEvent.ACTION_POINTER_DOWN:
			mode = ZOOM;
			oldDistance = DisplayUtils.spacing(event);
			midPoint = DisplayUtils.midPoint(event);
			savedMatrix.set(imageView.getImageMatrix());			
			break;

		case MotionEvent.ACTION_POINTER_UP:
			// 多点触摸结束后重设
			savedMatrix.set(imageView.getImageMatrix());
			// When one of two fingers lifts, the other finger's position becomes the new drag
			// origin and the matrix is snapshotted again, so dragging resumes without a jump.
			int remainingIndex = event.getActionIndex() == 0 ? 1 : 0;
			startX = event.getX(remainingIndex);
			startY = event.getY(remainingIndex);
			mode = DRAG;
			break;

		case MotionEvent.ACTION_UP:
			mode = NONE;
			break;

		case MotionEvent.ACTION_MOVE:
			// The MATRIX scale type is needed for setImageMatrix to take effect.
			imageView.setScaleType(ImageView.ScaleType.MATRIX);

			// 完全按照参考的矩阵进行缩放和平移
			matrix.set(savedMatrix);

			deltaX = event.getX() - startX;
			deltaY = event.getY() - startY;
			if (mode == DRAG) {
				matrix.postTranslate(deltaX, deltaY);
			} else if (mode == ZOOM) {
				newDistance = DisplayUtils.spacing(event);
				// Scale is the current spacing divided by the spacing when the second finger
				// landed: 100 then 150 gives 1.5, applied around midPoint.
				float scale = newDistance / oldDistance;
				matrix.postScale(scale, scale, midPoint.x, midPoint.y);
			}
			break;
		}
		imageView.setImageMatrix(matrix);
		// Returning true consumes the event, so the view keeps receiving the rest of the gesture.
		return true;
	}
}
