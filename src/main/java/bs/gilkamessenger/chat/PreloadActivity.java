/*
 * Runs the splash screen. When the logo animation ends, it checks connectivity and then either
 * loads the ad unit ids and starts the interstitial load, or shows a reconnect pane with settings
 * and retry actions. The start button stays hidden until the interstitial has loaded or failed.
 * Pressing it shows the ad, and its close, or the immediate fallback when nothing loaded, opens
 * VideoCall and finishes this screen. MyAdvertise reads the static ad unit ids set here in the
 * other screens, so this screen must run first.
 */
package bs.gilkamessenger.chat;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import bs.gilkamessenger.chat.user.ContactsListActivity;

public class PreloadActivity extends AppCompatActivity {

    private MyAdvertise ads;

    public static String adMob_banner;
    public static String adMob_full;

    private Context context;
    private ConstraintLayout reconnectPane;

    private static final String TAG = MainActivity.TAG;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_page);

        reconnectPane = findViewById(R.id.reconnectPane);
        reconnectPane.setVisibility(View.GONE);

        // Hidden until MyAdvertise reports a load or a failure, so the ad cannot be requested
        // before its outcome is known.
        showStartButton(false);

        ImageView logo = findViewById(R.id.logo);
        Animation animate = AnimationUtils.loadAnimation(PreloadActivity.this,
                R.anim.logo_animate);

        logo.setAnimation(animate);

        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (checkInternet()) initial_Ads();
                else pleaseConnect();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        context = this;
        ads = new MyAdvertise(context);
        ads.loaded = false;
        ads.intent = new Intent(this, ContactsListActivity.class);
        // Registered in onCreate, before the animation can end and start loading, so no load event
        // is missed.
        ads.setAdsEvent(new MyAdvertise.onInterReady() {
            @Override
            public void onLoaded() {
                showStartButton(true);
            }

            @Override
            public void onFailed() {
            showStartButton(true);
            }

            @Override
            public void onClosed() {
                Intent intent = new Intent(context, VideoCall.class);
                context.startActivity(intent);
                finish();
            }
        });
    }

    private void showStartButton(boolean show) {
        final int state = show ? View.VISIBLE : View.GONE;
        findViewById(R.id.startButton).setVisibility(state);
    }

    private void initial_Ads() {
        // Both ids come from string resources and must be stored before ads.initial(), which reads
        // adMob_full.
        adMob_banner = getString(R.string.ab_banner);
        adMob_full = getString(R.string.ab_inter);
        Log.d(TAG, "Initial Ads : " + adMob_banner + " || " + adMob_full);
        ads.initial();
    }

    private void pleaseConnect() {
        reconnectPane.setVisibility(View.VISIBLE);
    }

    private boolean checkInternet() {
        // INVISIBLE hides the pane during each check while keeping its layout space; pleaseConnect
        // makes it visible again when the check fails.
        reconnectPane.setVisibility(View.INVISIBLE);

        ConnectivityManager connectivity = (ConnectivityManager) getSystemService (Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        // A missing service or no active network counts as offline; a network that is still
        // connecting counts as online.
        return info != null && info.isConnectedOrConnecting();
    }

    public void openSetting(View view) {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public void checkAgain(View view) {
        if (checkInternet()) initial_Ads();
        else pleaseConnect();
    }

    public void _ad(View view) {
        ads.show();
    }
}
