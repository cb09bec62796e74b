/*
 * Launches the drawer entry that was tapped. It builds an explicit MAIN/LAUNCHER intent from the
 * package and class of the AppInfo at the clicked position, but only once AppsActivity reports it
 * is initialized.
 */
package com.garleto.newlovethemegolauncherfree;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.AdapterView;

public class AppLaunchListener implements AdapterView.OnItemClickListener {

	Context context;
	PackageManager packageManager;
	AppInfo [] apps;
	
	public AppLaunchListener(Context context, AppInfo [] apps, PackageManager packageManager) {
		this.context = context;
		this.apps = apps;
		this.packageManager = packageManager;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps arriving before AppsActivity.initialized is set are ignored.
		if (AppsActivity.initialized) {
			Intent mainIntent = new Intent(Intent.ACTION_MAIN);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// Targets the exact component; a tap on an app removed since the list was built starts
			// nothing.
			mainIntent.setComponent(new ComponentName(apps[position].packageName, apps[position].className));
			try {
				context.startActivity(mainIntent);
			} catch (ActivityNotFoundException e) { }
		}
	}

}
