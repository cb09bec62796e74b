// Stand-in for the ad service's banner: the real ad service can't be had here, and this stand-in
// never has an ad, so the banner stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing, unlike the real AdView, which requests an ad and shows it.
     */
    public void loadAd(AdRequest request) {
    }
}
