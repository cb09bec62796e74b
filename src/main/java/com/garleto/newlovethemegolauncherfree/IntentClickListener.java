/*
 * Starts the Intent stored as the clicked view's tag. A tag that is not an Intent throws
 * ClassCastException, and an intent with no matching activity is ignored.
 */
package com.garleto.newlovethemegolauncherfree;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public class IntentClickListener implements View.OnClickListener {
	
	Context context;

	public IntentClickListener(Context context) {
		this.context = context;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = (Intent) v.getTag();
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) { }
	}

}
