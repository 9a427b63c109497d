/*
 * Finds the launcher activity through the package manager, builds it with Robolectric, and runs
 * five seconds of main-looper time. It then walks the decor view tree depth first and prints the
 * text of each shown TextView under the screen's class name.
 */
package bs.gilkamessenger.chat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: opens the app as a phone's launcher does, lets the splash run and prints what shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent names whichever activity the manifest marks as launcher, so this
        // follows manifest changes.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Five seconds covers the two seconds of looper time that the splash tests need.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        System.out.println("Screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown requires this view and all its ancestors to be visible, so texts in hidden panes
        // are skipped. Buttons are TextViews and are printed too.
        if (view instanceof TextView && view.isShown()) System.out.println("  " + ((TextView) view).getText());
        // The instanceof test in the loop condition ends the recursion at views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(((ViewGroup) view).getChildAt(i));
    }
}
