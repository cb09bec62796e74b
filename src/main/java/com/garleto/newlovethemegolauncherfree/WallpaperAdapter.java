/*
 * Shows the named wallpaper images as grid cells, each with a radio button, decoding every file
 * from the assets' wallpapers folder. Tapping an image decodes it again and stores it in
 * WallpaperActivity.selectedWallpaper. It then applies it as the background of
 * MainActivity.rootLayout and clicks the cell's radio button. Single selection is kept by the
 * adapter through selectedPosition and selectedButton, not through radioGroup. The previous button
 * is unchecked when another is chosen, and the checked state is restored whenever a cell is
 * rebuilt.
 */
package com.garleto.newlovethemegolauncherfree;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class WallpaperAdapter extends BaseAdapter {
	Context context;
	List wallpapers;
	RadioGroup radioGroup;
	/**
	 * -1 means no wallpaper chosen yet, so every cell starts unchecked.
	 */
	private int selectedPosition = -1;
	private RadioButton selectedButton;
	
	public WallpaperAdapter(Context context, List<String> wallpapers) {
		this.context = context;
		this.wallpapers = wallpapers;
		this.radioGroup = new RadioGroup(context);
	}
	
	@Override
	public int getCount() {
		return wallpapers.size();
	}

	@Override
	public Object getItem(int position) {
		// Both the item and its id are simply the position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// convertView is never reused, so each call inflates and decodes a fresh cell.
		View gridView = inflater.inflate(R.layout.grid_item, null);

		final ImageView imageView = gridView.findViewById(R.id.imageView);
		final RadioButton radioButton = gridView.findViewById(R.id.radioOn);
		
		// List entries are file names under the wallpapers asset folder; try-with-resources closes
		// the stream on both success and IOException.
		try (InputStream in = context.getAssets().open("wallpapers/" + wallpapers.get(position))) {
			
			imageView.setImageBitmap(BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		imageView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				 
				try (InputStream in = context.getAssets().open("wallpapers/" + wallpapers.get(position))) {
				
					Bitmap bitmap = BitmapFactory.decodeStream(in);
					BitmapDrawable wallpaper = new BitmapDrawable(context.getResources(), bitmap);
					
					// Below API 16 selectedWallpaper keeps whatever it held before, and the check
					// below then applies only that earlier value.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
						WallpaperActivity.selectedWallpaper = wallpaper;
					}
					
					if (WallpaperActivity.selectedWallpaper != null) {
						MainActivity.rootLayout.setBackground(WallpaperActivity.selectedWallpaper);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
				
				radioButton.performClick();
			}
		});
		
		radioButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Picking a different position unchecks the previous cell's button; picking the
				// same position just records it again.
				if(position != selectedPosition && selectedButton != null){
		            selectedButton.setChecked(false);
		        }
		        selectedPosition = position;
		        selectedButton = (RadioButton) v;
			}
		});
		
		// A rebuilt cell takes its checked state from selectedPosition, and a new button for the
		// selected cell replaces the older reference.
		if(selectedPosition != position){
			radioButton.setChecked(false);
	    } else {
	    	radioButton.setChecked(true);
	    	
	    	if(selectedButton != null && radioButton != selectedButton){
	            selectedButton = radioButton;
	            
	        }
	    	
	    }
		
		return gridView;
	}
}
