/*
 * Turns an array of AppInfo entries into drawer rows. getCount reports the array length. getView
 * fills a drawer_item layout with the label and icon of the entry at that position. It keeps the
 * row's two child views in a ViewHolder tag, so a recycled row skips the findViewById lookups.
 */
package com.garleto.newlovethemegolauncherfree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class AppDrawerAdapter extends BaseAdapter {
	
	Context context;
	AppInfo [] apps;
	
	public AppDrawerAdapter(Context context, AppInfo [] apps) {
		this.context = context;
		this.apps = apps;
	}

	@Override
	public int getCount() {
		return apps.length;
	}

	@Override
	public Object getItem(int position) {
		// getItem and getItemId return fixed placeholders, so a click handler has to index the
		// AppInfo array directly by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	static class ViewHolder {
		TextView label;
		ImageView icon;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder = null; 
		// Only a newly inflated row needs its holder built; a recycled row already carries the
		// holder in its tag.
		if (view == null) {
			view = inflater.inflate(R.layout.drawer_item, null);
			holder = new ViewHolder();
			holder.label = view.findViewById(R.id.icon_text);
			holder.icon = view.findViewById(R.id.icon_image);
			view.setTag(holder);
		} else {
			holder = (ViewHolder)view.getTag();
		}
		
		System.out.println("DSSSSSSSSSSSSSSSSSSSSSSS");
		holder.label.setText(apps[position].label);
		holder.icon.setImageDrawable(apps[position].icon);
		
		return view;
	}

}
