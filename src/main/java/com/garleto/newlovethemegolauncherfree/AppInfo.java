/*
 * Holds one app or shortcut: its package, activity class, label, icon file path and pixel
 * position. It can render itself as a drawer_item view inside a RelativeLayout. It is Serializable
 * so it can travel inside a ShortcutList. The icon Drawable is transient, so it is null after
 * deserialization, and addToLayout rebuilds it from iconPath.
 */
package com.garleto.newlovethemegolauncherfree;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.Serializable;

public class AppInfo implements Serializable {
	String packageName;
	String className;
	String label;
	
	String iconPath;
	/**
	 * left and top become the view's leftMargin and topMargin, in pixels.
	 */
	int left;
	int top;

	


	transient Drawable icon;
	/**
	 * Decodes the file at iconPath as full ARGB_8888; returns null when iconPath is null, the file
	 * is absent, or BitmapFactory cannot decode it.
	 */
	public Bitmap loadIconBitmap() {
		BitmapFactory.Options iconDecoder = new BitmapFactory.Options();
		iconDecoder.inJustDecodeBounds = false;
		iconDecoder.inPreferredConfig = Bitmap.Config.ARGB_8888;
		iconDecoder.inDither = true;
		
		if (iconPath != null) {
			File iconFile = new File(iconPath);
			if (iconFile.exists()) {
				return BitmapFactory.decodeFile(iconFile.getAbsolutePath(), iconDecoder);
			}
		}
		
		return null;
	}
	
	public void addToLayout(final Context context, RelativeLayout layout) {
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.leftMargin = left;
		lp.topMargin = top;
		
		LinearLayout viewLayout = (LinearLayout)((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.drawer_item, null);
		if (icon == null) {
			// The drawable is built once and cached in the transient field; a null bitmap still
			// produces a drawable, just an empty one.
			icon = new BitmapDrawable(context.getResources(), loadIconBitmap());
		}
		
		((ImageView)viewLayout.findViewById(R.id.icon_image)).setImageDrawable(icon);
		((TextView)viewLayout.findViewById(R.id.icon_text)).setText(label);
		
		viewLayout.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// Each long press installs a fresh DragTouchListener, which removes itself on
				// ACTION_UP, so every drag has to start with another long press.
				v.setOnTouchListener(new DragTouchListener());
				return false;
			}
		});
		
		viewLayout.setTag(this);
		viewLayout.setOnClickListener(new ShortcutClickListener(context));
		// Index 0 puts the view first among the layout's children, so it is drawn beneath views
		// added earlier.
		layout.addView(viewLayout, 0, lp);
		
	}
}
