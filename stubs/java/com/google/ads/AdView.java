/*
 * Stand-in for the ad service's banner view, which is not rebuilt here: it shows a plain grey
 * placeholder where the banner goes and loads no ad.
 */
package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setText("Publicidad");
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.LTGRAY);
	}

	// no ad service here: nothing is loaded
	public void loadAd(AdRequest request) {
	}
}
