/*
 * Steps through an intro: each next tap advances a counter, steps 2 and 3 swap the picture and
 * caption, and step 4 asks MyAdvertise to show its interstitial. Closing that ad, or the fallback
 * when none loaded, opens MainActivity and finishes this screen.
 */
package bs.gilkamessenger.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class VideoCall extends AppCompatActivity {

    private MyAdvertise adMob;
    private Context context;

    private ImageView imageBG;
    private TextView paragraph;

    /**
     * Starts at 1, the content the layout shows at creation; the first tap moves it to 2.
     */
    private int step = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_call);

        imageBG = findViewById(R.id.imageView);
        paragraph = findViewById(R.id.MessengerView);

        context = this;
        adMob = new MyAdvertise(this);
        adMob.banner(findViewById(R.id.adContainer));
        adMob.initial();
        // Set after initial(), so a load reported before this point reaches no callback; only
        // onClosed acts here.
        adMob.setAdsEvent(new MyAdvertise.onInterReady() {
            @Override
            public void onLoaded() {

            }

            @Override
            public void onFailed() {

            }

            @Override
            public void onClosed() {
                Intent intent = new Intent(context, MainActivity.class);
                context.startActivity(intent);
                finish();
            }
        });
    }

    public void nextClick(View view) {
        step++;
        setStep();
    }

    /**
     * Values above 4 match no branch, so further taps change nothing.
     */
    private void setStep(){
        if(step == 2) {
            imageBG.setImageDrawable(getResources().getDrawable(R.drawable.video_call_messenger));
            paragraph.setText(getResources().getString(R.string.messenger_1));
        }else if(step == 3){
            imageBG.setImageDrawable(getResources().getDrawable(R.drawable.viber_messenger));
            paragraph.setText(getResources().getString(R.string.messenger_2));
        }else if(step == 4){
            adMob.show();
        }
    }
}
