/*
 * Wraps an AdMob interstitial and banner for a calling activity. initial() builds the interstitial
 * from PreloadActivity.adMob_full and starts loading, so that static id must already be set; the
 * inner listener forwards load, fail and close events to the onInterReady callback registered
 * through setAdsEvent. show() presents the ad when it is ready and otherwise behaves as if it had
 * just closed, so the caller's onClosed runs either way. After every close the same request is
 * loaded again for the next show.
 */
package bs.gilkamessenger.chat;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MyAdvertise {
    public MyAdvertise(Context context) {
        this.context = context;
    }

    private Context context;
    private InterstitialAd interstitialAd;
    private AdView bannerView;
    private AdRequest adRequest;
    private onInterReady ads_interface;
    private View button = null;
    /**
     * Set to true by the interstitial's load callback and not reset anywhere in this class.
     */
    boolean loaded = false;
    Intent intent;

    private LinearLayout adFrame;

    public interface onInterReady {
        void onLoaded();

        void onFailed();

        void onClosed();
    }

    void initial() {
        if (button != null) button.setVisibility(View.GONE);
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(PreloadActivity.adMob_full);
        interstitialAd.setAdListener(new InterstitialListener());
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }

    public class InterstitialListener extends AdListener {
        @Override
        public void onAdLoaded() {
            MyAdvertise.this.onLoad();
        }

        @Override
        public void onAdClosed() {
            MyAdvertise.this.onClose();
        }

        @Override
        public void onAdFailedToLoad(int e) {
            MyAdvertise.this.onFailed();
        }
    }


    /**
     * Reloading after a close is needed because an interstitial can be shown only once per load.
     */
    private void onClose() {
        if (ads_interface != null) ads_interface.onClosed();
        interstitialAd.loadAd(adRequest);
    }

    private void onLoad() {
        loaded = true;
        if (ads_interface != null) ads_interface.onLoaded();
    }

    private void onFailed() {
        if (ads_interface != null) ads_interface.onFailed();
    }

    void show() {
        if (interstitialAd.isLoaded()) interstitialAd.show();
        else onClose();
    }


    public void banner(LinearLayout adFrame) {
        this.adFrame = adFrame;
        bannerView = new AdView(context);

        bannerView.setAdUnitId(PreloadActivity.adMob_banner);
        bannerView.setAdSize(AdSize.SMART_BANNER);
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The child-count check keeps the banner from being added twice when it refreshes
                // and loads again, since adding a view that already has a parent throws.
                if (MyAdvertise.this.adFrame.getChildCount() == 0)
                    MyAdvertise.this.adFrame.addView(bannerView);
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });

        bannerView.loadAd(new AdRequest.Builder().build());
    }

    void setAdsEvent(MyAdvertise.onInterReady ads_interface) {
        this.ads_interface = ads_interface;
    }

}
