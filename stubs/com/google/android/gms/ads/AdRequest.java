// Stand-in for the ad service's request class: the real ad service can't be had here, and this
// stand-in never has an ad.
package com.google.android.gms.ads;

public class AdRequest {
    /** The code a load that found no ad reports. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
