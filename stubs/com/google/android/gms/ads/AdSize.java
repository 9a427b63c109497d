// Stand-in for the ad SDK's banner sizes (the SDK is served by no registry here).
package com.google.android.gms.ads;

public class AdSize {
    /**
     * Fixed at 50 dp here; the real smart banner is 32, 50 or 90 dp by screen height.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
