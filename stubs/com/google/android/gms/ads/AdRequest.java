// Stand-in for the ads SDK's AdRequest, which no registry here serves: it carries nothing and serves no ad.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
