/*
 * Turns a horizontal drag that begins in the left half of the view into SwipeListener callbacks:
 * started, a progress fraction on each move, whether the finger is past 90% of the width, and
 * finished or canceled on release. With no listener set, touches get the default View handling;
 * otherwise down, move, up and cancel events are consumed.
 */
package com.misaro.app.ui.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SwipeView extends View {
	
	public interface SwipeListener {
		public void swipeProgress(float progress);
		public void swipeFinished();
		public void swipeCanceled();
		public void swipeInFinish();
		public void swipeOutFinish();
		public void swipeStarted();
	}

	private boolean swipeInProgress = false;
	private float swipeStart;
	private SwipeListener listener;
	
	public SwipeView(Context context) {
		super(context);
	}

	public SwipeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	public SwipeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setSwipeListener(SwipeListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (listener == null)
			return super.onTouchEvent(event);
		
		final int width = getWidth();
		
		float x = event.getX();
		switch (event.getAction()) {
			case MotionEvent.ACTION_MOVE:
				if (swipeInProgress) {
					float progress = x - swipeStart;
					if (progress < 0.0f)
						progress = 0.0f;
					// Progress is the distance dragged right over the distance left to the edge:
					// with width 1000, start 200 and x 600 it gives 400 / 800 = 0.5, and a drag
					// left of the start clamps to 0.
					listener.swipeProgress(progress / (width - swipeStart));
					// One of these two fires on every move, so listeners get repeated calls rather
					// than a single change.
					if (x >= width * 0.9f)
						listener.swipeInFinish();
					else
						listener.swipeOutFinish();
				}
				break;
			case MotionEvent.ACTION_DOWN:
				// a swipe only starts in the left half of the view
				swipeInProgress = x < (width * 0.5f);
				if (swipeInProgress) {
					swipeStart = x;
					listener.swipeStarted();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (swipeInProgress) {
					// A release at or past 90% of the width counts as finished, and a cancel event
					// is judged by the same test.
					if (x < width * 0.9f)
						listener.swipeCanceled();
					else
						listener.swipeFinished();
				}
				swipeInProgress = false;
				break;
			default:
				return super.onTouchEvent(event);
		}
		
		return true;
	}
}
