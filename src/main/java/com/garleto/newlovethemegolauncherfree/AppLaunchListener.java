package com.garleto.newlovethemegolauncherfree;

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
		// Clicks are ignored until AppsActivity reports that it is initialized.
		if (AppsActivity.initialized) {
			Intent mainIntent = new Intent(Intent.ACTION_MAIN);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// Targets the exact component, so a removed activity makes startActivity throw
			// ActivityNotFoundException.
			mainIntent.setComponent(new ComponentName(apps[position].packageName, apps[position].className));
			context.startActivity(mainIntent);
		}
	}

}
