/*
 * Screen that lists the images in the wallpapers asset folder in a grid backed by
 * WallpaperAdapter, and loads a banner ad. The static selectedWallpaper field is read by
 * AppsActivity in its onCreate to set the home background.
 */
package com.garleto.newlovethemegolauncherfree;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class WallpaperActivity extends Activity {

    GridView wallpaperGrid;


    /**
     * Null until a wallpaper is chosen; AppsActivity reads it when created and keeps its default
     * background while it is null.
     */
    public static BitmapDrawable selectedWallpaper;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.wallpaper_activity);


        // Full-screen and translucent-bar window flags are added only on KitKat and later; earlier
        // versions keep the default window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {



        } else {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Window window = getWindow();

                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);

            }
        }

        wallpaperGrid = findViewById(R.id.gridView);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);



        AssetManager am = getAssets();
        // Starts empty, so a failed asset listing shows an empty grid instead of passing null to
        // the adapter.
        String walls[] = {};
        try {
            walls = am.list("wallpapers");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Asset file names are passed on unchanged, in the order AssetManager.list returns them.
        List<String> wallpaperNames = Arrays.asList(walls);

        WallpaperAdapter wallpaperAdapter = new WallpaperAdapter(WallpaperActivity.this, wallpaperNames);

        wallpaperGrid.setAdapter(wallpaperAdapter);
    }
}
