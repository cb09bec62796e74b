/*
 * Launches the app behind a tapped view: the tag's package and class names become an explicit
 * MAIN/LAUNCHER intent, started from the held context.
 */
package com.garleto.newlovethemegolauncherfree;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;

public class ShortcutClickListener implements View.OnClickListener {

	Context context;

	public ShortcutClickListener(Context context) {
		this.context = context;
	}

	@Override
	public void onClick(View v) {
		// The view's tag is the AppInfo that AppInfo.addToLayout placed.
		AppInfo app = (AppInfo) v.getTag();
		Intent mainIntent = new Intent(Intent.ACTION_MAIN);
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		mainIntent.setComponent(new ComponentName(app.packageName, app.className));
		try {
			// An app uninstalled after its icon was placed throws here; the exception is swallowed
			// so the launcher stays up.
			context.startActivity(mainIntent);
		} catch (ActivityNotFoundException e) { }
	}

}
