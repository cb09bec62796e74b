/*
 * Hosts an app widget and detects long presses in onInterceptTouchEvent, so a press is seen even
 * when child views handle the touches. A down event posts a delayed CheckForLongPress, and up or
 * cancel removes it. When the check performs a long click, the next intercepted event is kept from
 * the children.
 */
package com.garleto.newlovethemegolauncherfree;

import android.appwidget.AppWidgetHostView;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class LongPressWidgetView extends AppWidgetHostView {

 private boolean longPressFired;
 private CheckForLongPress pendingCheck;
 private LayoutInflater inflater;
 
 public LongPressWidgetView(Context context) {
  super(context);
  inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
 }
 
 private void scheduleLongPressCheck() {
  longPressFired = false;

  if (pendingCheck == null) {
   pendingCheck = new CheckForLongPress();
  }

  // The attach count is recorded so that a check posted before the view was detached and
  // reattached does nothing.
  pendingCheck.rememberWindowAttachCount();
  postDelayed(pendingCheck, ViewConfiguration.getLongPressTimeout());
 }

 @Override
 public void cancelLongPress() {
  super.cancelLongPress();
  
  longPressFired = false;
  if(pendingCheck != null)
   removeCallbacks(pendingCheck);
 }
 
 @Override
 public int getDescendantFocusability() {
  // Focus is never passed to the widget's child views.
  return ViewGroup.FOCUS_BLOCK_DESCENDANTS; 
 }
 
 
 @Override
 public boolean onInterceptTouchEvent(MotionEvent event) {
	  //if the long press just fired, we are intercepting the touch
	  //event to prevent any child view from getting it.
	  if(longPressFired) {
	   longPressFired = false;
	   return true;
	  }

	  switch(event.getAction()) {
	  case MotionEvent.ACTION_DOWN:
	   scheduleLongPressCheck();
	   break;
	  case MotionEvent.ACTION_MOVE:
	   break;
	  case MotionEvent.ACTION_CANCEL:
	  case MotionEvent.ACTION_UP:
	   longPressFired = false;
	   if(pendingCheck != null) {
	    removeCallbacks(pendingCheck);
	   }
	   break;
	  }
	  
	  return false;
	 }
	 
	 class CheckForLongPress implements Runnable {
	  private int windowAttachCount;
	  
	  public void rememberWindowAttachCount() {
	   this.windowAttachCount = getWindowAttachCount();
	  }

	  @Override
	  public void run() {
	   // The check acts only while the view has a parent, its window has focus, the attach count
	   // is unchanged and no long press has fired yet; the flag is set only when performLongClick
	   // reports it was handled.
	   if(getParent() != null
	    	&& hasWindowFocus()
	    	&& windowAttachCount == getWindowAttachCount()
	    	&& !longPressFired) {
	    
	    if(performLongClick()) {
	     longPressFired = true;
	    }
	   }
	  }
	 }
	 
}
