// Stand-in for the ads SDK's banner view: a plain view that shows its layout background and serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Logs only; the SDK would fetch an ad.
     */
    public void loadAd(AdRequest request) {
        Log.i("AdView", "loadAd asked; the stand-in serves no ad");
    }
}
