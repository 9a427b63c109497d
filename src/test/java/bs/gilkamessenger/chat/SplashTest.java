/*
 * Checks the splash (PreloadActivity) and the intro (VideoCall) under Robolectric, with ad stubs
 * that report load or failure on the main looper. Online, the splash stores its interstitial id
 * and shows the start button after two seconds of simulated time. Offline, it shows a reconnect
 * pane until a later check finds a network. The intro changes page on the first two Next taps and
 * opens MainActivity on the third, with or without ad unit ids.
 */
package bs.gilkamessenger.chat;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    private static String started(Activity activity) {
        // Each call takes the next recorded start, so it consumes one intent; if nothing was
        // started, it throws on the null intent.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void onlineSplashLoadsAdAndStartOpensIntro() {
        ActivityController<PreloadActivity> controller = Robolectric.buildActivity(PreloadActivity.class).create();
        PreloadActivity splash = controller.get();
        View start = splash.findViewById(R.id.startButton);
        // After create alone the start button is still hidden; the visibility check below needs
        // the later lifecycle steps and looper time.
        assertEquals(View.GONE, start.getVisibility());
        controller.start().resume().visible();
        // Two seconds of simulated time is enough here for the start button to become visible.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The splash copies its interstitial id from the ab_inter string into the static field
        // that the other tests set by hand.
        assertEquals(splash.getString(R.string.ab_inter), PreloadActivity.adMob_full);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(VideoCall.class.getName(), started(splash));
        // Starting the intro also finishes the splash, so Back does not lead to it again.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineSplashShowsReconnectPane() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // The current network info is saved so the test can bring the device back online later.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // A null active network is how the splash is made to see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        PreloadActivity splash = Robolectric.setupActivity(PreloadActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        View pane = splash.findViewById(R.id.reconnectPane);
        assertEquals(View.VISIBLE, pane.getVisibility());

        splash.findViewById(R.id.openSetting).performClick();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        splash.findViewById(R.id.checkAgain).performClick();
        // Still offline, so checking again keeps the pane visible.
        assertEquals(View.VISIBLE, pane.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        splash.findViewById(R.id.checkAgain).performClick();
        shadowOf(getMainLooper()).idle();
        // When the network returns, the pane becomes INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, pane.getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.startButton).getVisibility());
    }

    @Test
    public void introStepsThroughThenInterstitialOpensChat() {
        PreloadActivity.adMob_banner = "banner";
        PreloadActivity.adMob_full = "interstitial";
        VideoCall intro = Robolectric.setupActivity(VideoCall.class);
        shadowOf(getMainLooper()).idle();
        // With unit ids set, the intro's container holds an AdView; with null ids it stays empty,
        // as the last test checks.
        assertTrue(((ViewGroup) intro.findViewById(R.id.adContainer)).getChildAt(0) instanceof AdView);

        ImageView image = intro.findViewById(R.id.imageView);
        TextView text = intro.findViewById(R.id.MessengerView);
        View next = intro.findViewById(R.id.next);
        next.performClick();
        assertEquals(R.drawable.video_call_messenger, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(intro.getString(R.string.messenger_1), text.getText().toString());
        next.performClick();
        assertEquals(R.drawable.viber_messenger, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertEquals(intro.getString(R.string.messenger_2), text.getText().toString());
        // The first two taps only change the page; no screen has been started yet.
        assertNull(shadowOf(intro).getNextStartedActivity());
        next.performClick();
        assertEquals(MainActivity.class.getName(), started(intro));
        assertTrue(intro.isFinishing());
    }

    @Test
    public void adsWithoutUnitIdFailAndIntroStillGoesOn() {
        PreloadActivity.adMob_banner = null;
        PreloadActivity.adMob_full = null;
        VideoCall intro = Robolectric.setupActivity(VideoCall.class);
        shadowOf(getMainLooper()).idle();
        assertEquals(0, ((ViewGroup) intro.findViewById(R.id.adContainer)).getChildCount());
        // The same three taps as above: the failed ad loads must not stop the step to
        // MainActivity.
        for (int tap = 0; tap < 3; tap++) intro.findViewById(R.id.next).performClick();
        assertEquals(MainActivity.class.getName(), started(intro));
    }
}
