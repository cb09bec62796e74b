/*
 * Full-screen translucent dialog that loads an interstitial ad when it is constructed. The user
 * cannot cancel it, so it stays up until the ad is shown and closed or fails to load.
 */
package com.garleto.newlovethemegolauncherfree;

import android.app.Dialog;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialDialog extends Dialog {
	
	private Context context;
	
	public InterstitialDialog(final Context c) {
		super(c, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.context = c;
		// Back presses cannot close the dialog; only the ad listener dismisses it.
		this.setCancelable(false);
		this.setContentView(R.layout.adscreen);
		final InterstitialAd interstitial = new InterstitialAd(this.context);
		interstitial.setAdUnitId(this.context.getString(R.string.interstitial_ad_unit_id));
		AdRequest adRequest = new AdRequest.Builder().build();
	    interstitial.loadAd(adRequest);
	    interstitial.setAdListener(new AdListener() {
	    	
	    	  @Override
	    	  public void onAdLoaded() {
	    		  // Show the ad once it is ready
	  	        if (interstitial.isLoaded()) {
	  	          interstitial.show();
	  	        }
	    	  }
	    	        
	    	  @Override
	    	  public void onAdFailedToLoad(int errorCode) {
	    		  // No ad available, close this dialog
	    		  dismiss();
	    	  }

	    	  @Override
	    	  public void onAdClosed() {
	    		  // Closing the ad also removes this dialog, returning to the screen beneath.
	    		  dismiss();
	    	  }
	  	    });
	}

}
