/*
 * Lets the user pick one of four frame animations and switch it on or off, keeping the choice in
 * static fields on MainActivity. onCreate loads a banner ad and builds a horizontal row of
 * thumbnails from the animationwallpapers assets. Each thumbnail maps by its position to an entry
 * of animationResIds. Choosing a thumbnail or flipping the switch re-binds both
 * MainActivity.animationView and the local preview holder to the same animation resource, then
 * starts or stops both together, so the two views always show the same frames.
 */
package com.garleto.newlovethemegolauncherfree;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

public class AnimationWallpaperActivity extends Activity {
    /**
     * Indexed both by thumbnail position and by MainActivity.animationIndex. Each entry must be an
     * animation-list drawable, because the backgrounds are cast to AnimationDrawable. The asset
     * thumbnails must be listed in this same order.
     */
    int animationResIds[] = {
            R.drawable.heartanimation,
            R.drawable.wallanimation,
            R.drawable.staranimation,
            R.drawable.arrow_animation};

    ImageView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.animationwallpaper_activity);

        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        animationHolder = findViewById(R.id.animation_holder);
        closeButton = findViewById(R.id.close);

        final Switch wallpaperSwitch = findViewById(R.id.setAnim);

        AssetManager am = getAssets();
        // Starts empty, so a failed asset listing leaves no thumbnails instead of a null array.
        String walls[] = {};
        try {
            walls = am.list("animationwallpapers");
        } catch (IOException e) {
            e.printStackTrace();
        }

        List<String> wallpaperNames = Arrays.asList(walls);

        final HorizontalScrollView sv = findViewById(R.id.sv);
        LinearLayout buttons = new LinearLayout(this);
        buttons.setOrientation(LinearLayout.HORIZONTAL);

        animationHolder = findViewById(R.id.animation_holder);


        // A fixed 150 by 220 size in raw pixels, not dp, shared by every thumbnail and by the row
        // added to the scroll view.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(150, 220);


        for (int positionCounter = 0; positionCounter < wallpaperNames.size(); positionCounter++) {

            ImageView wall = new ImageView(this);


            wall.setPadding(10, 5, 10, 5);
            wall.setScaleType(ImageView.ScaleType.FIT_CENTER);


            // Try-with-resources closes the asset stream even when decoding fails. A failed open
            // leaves the thumbnail without an image, but it is still added and clickable.
            try (InputStream in = getAssets().open("animationwallpapers/" + wallpaperNames.get(positionCounter))) {

                Bitmap bm = BitmapFactory.decodeStream(in);
                wall.setImageBitmap(bm);

                String wallpaperFile = wallpaperNames.get(positionCounter);
                wallpaperFile.replace(wallpaperFile.substring(wallpaperFile.length() - 4), "");

            } catch (IOException e) {
                e.printStackTrace();
            }

            // Copied to a final local because the anonymous click listener can only capture
            // effectively final values. With four resources, only positions 0 to 3 index
            // animationResIds.
            final int position = positionCounter;

            // Shows the currently stored animation in both views as the screen opens, so
            // MainActivity.animationIndex must already lie between 0 and 3.
            MainActivity.animationView.setBackgroundResource(animationResIds[MainActivity.animationIndex]);
            animationHolder.setBackgroundResource(animationResIds[MainActivity.animationIndex]);

            holderAnimation = (AnimationDrawable) animationHolder.getBackground();
            previewAnimation = (AnimationDrawable) MainActivity.animationView.getBackground();
            previewAnimation.start();
            holderAnimation.start();


            wall.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stored statically, so the choice outlives this activity and is reused when
                    // the switch is toggled later.
                    MainActivity.animationIndex = position;

                    MainActivity.animationView.setBackgroundResource(animationResIds[position]);
                    animationHolder.setBackgroundResource(animationResIds[position]);

                    holderAnimation = (AnimationDrawable) animationHolder.getBackground();
                    previewAnimation = (AnimationDrawable) MainActivity.animationView.getBackground();
                    previewAnimation.start();
                    holderAnimation.start();

                }
            });

            buttons.addView(wall, params);


        }
        sv.addView(buttons, params);

        // Restores the switch before its listener is attached, so checking it here does not run
        // the on branch. A value of 1 means on and 0 means off.
        if (MainActivity.animationOn == 1) {
            wallpaperSwitch.setChecked(true);
            wallpaperSwitch.setText("On  ");
        }

        wallpaperSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                if (wallpaperSwitch.isChecked() == true) {
                    wallpaperSwitch.setText("On  ");




                    // Re-binds both views before starting them, so the animation that starts
                    // belongs to the current index; the home animation view is then made visible.
                    MainActivity.animationView.setBackgroundResource(animationResIds[MainActivity.animationIndex]);
                    animationHolder.setBackgroundResource(animationResIds[MainActivity.animationIndex]);
                    holderAnimation = (AnimationDrawable) animationHolder.getBackground();
                    previewAnimation = (AnimationDrawable) MainActivity.animationView.getBackground();
                    previewAnimation.start();
                    holderAnimation.start();

                    MainActivity.animationView.setVisibility(View.VISIBLE);

                    MainActivity.animationOn = 1;


                } else {
                    wallpaperSwitch.setText("Off  ");



                    // Fetches the drawables just bound so the stop calls reach the ones the views
                    // display. The home view is then hidden with GONE, which takes no layout
                    // space.
                    MainActivity.animationView.setBackgroundResource(animationResIds[MainActivity.animationIndex]);
                    animationHolder.setBackgroundResource(animationResIds[MainActivity.animationIndex]);
                    holderAnimation = (AnimationDrawable) animationHolder.getBackground();
                    previewAnimation = (AnimationDrawable) MainActivity.animationView.getBackground();
                    previewAnimation.stop();
                    holderAnimation.stop();
                    MainActivity.animationView.setVisibility(View.GONE);


                    MainActivity.animationOn = 0;


                }

            }
        });


        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });


    }

    AnimationDrawable previewAnimation;

    AnimationDrawable holderAnimation;

    ImageView animationHolder;
}
