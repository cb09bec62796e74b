/*
 * Start screen: it applies the wallpaper and animation state that other screens leave in static
 * fields, wires three buttons to the drawer, wallpaper and animation screens, and shows the ad
 * dialog each time onCreate runs. rootLayout and animationView are static so those screens can
 * change the live views; the tests show a wallpaper pick and the animation switch acting on them.
 * They always point at the views of the newest instance.
 */
package com.garleto.newlovethemegolauncherfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public class MainActivity extends Activity {
    public static RelativeLayout rootLayout;
    public static ImageView animationView;
    /** Index into AnimationWallpaperActivity's animations; animationOn is 1 while it shows. */
    public static int animationIndex;
    public static int animationOn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_activity);

        rootLayout = findViewById(R.id.root_layout);
        // Null until a wallpaper is picked; until then the layout keeps its own background.
        if (WallpaperActivity.selectedWallpaper != null) {
            rootLayout.setBackground(WallpaperActivity.selectedWallpaper);
        }
        animationView = findViewById(R.id.animation_view);
        // Any value but 1 hides the view.
        animationView.setVisibility(animationOn == 1 ? View.VISIBLE : View.GONE);

        bindButton(R.id.open_apps, AppsActivity.class);
        bindButton(R.id.open_wallpapers, WallpaperActivity.class);
        bindButton(R.id.open_animations, AnimationWallpaperActivity.class);

        new InterstitialDialog(this).show();
    }

    private void bindButton(int buttonId, Class<? extends Activity> screen) {
        View button = findViewById(buttonId);
        // The Intent rides on the view's tag; the tests show a click starts that screen.
        button.setTag(new Intent(this, screen));
        button.setOnClickListener(new IntentClickListener(this));
    }
}
