/*
 * Moves a view under the finger by giving it new RelativeLayout margins on each move event. The
 * position is clamped to the root view's width and the parent's height. The listener removes
 * itself when the finger lifts.
 */
package com.garleto.newlovethemegolauncherfree;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class DragTouchListener implements View.OnTouchListener {

	int topPos;
	int leftPos;
	@Override
	public boolean onTouch(final View v, MotionEvent event) {
	
		
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			break;
		case MotionEvent.ACTION_MOVE:
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(v.getWidth(), v.getHeight());
			// Centres the view on the finger; for example with a width of 100 and rawX of 300,
			// leftPos is 250.
			leftPos = (int)event.getRawX() - v.getWidth()/2;
			topPos = (int)event.getRawY() - v.getHeight()/2;
			
			// The horizontal limit comes from the root view's width, while the vertical limit
			// below uses the parent's height.
			if (leftPos+v.getWidth() > v.getRootView().getWidth()) {
				leftPos = v.getRootView().getWidth() - v.getWidth();
			}
			
			if (leftPos < 0) {
				leftPos = 0;
			}
			
			if (topPos + v.getHeight() > ((View)v.getParent()).getHeight()) {
				topPos = ((View)v.getParent()).getHeight() - v.getHeight();
			}

			if (topPos < 0) {
				topPos = 0;
			}
			
			params.leftMargin = leftPos;
			params.topMargin = topPos;
			
			v.setLayoutParams(params);
			break;
		case MotionEvent.ACTION_UP:
			v.setOnTouchListener(null);
			break;
		}
		
		// Returning true consumes every event while the listener is attached, so clicks do not
		// fire during a drag.
		return true;
	}

}
