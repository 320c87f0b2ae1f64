// Stand-in for the ads SDK's interstitial: it serves no ad and only logs what was asked of it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        Log.i("InterstitialAd", "loadAd asked for " + adUnitId);
    }

    /**
     * Logs only; the SDK would show a loaded ad.
     */
    public void show() {
        Log.i("InterstitialAd", "show asked for " + adUnitId);
    }
}
