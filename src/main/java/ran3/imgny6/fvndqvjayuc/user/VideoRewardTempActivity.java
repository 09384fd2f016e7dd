/*
 * Shows a text passed in the launching intent while spinning a background image once, then closes
 * itself when the spin ends. onCreate makes the status bar transparent, sets the content, fills
 * the text and starts a two-second full rotation. Its end listener finishes the activity.
 * onDestroy cancels the rotation if the activity goes away earlier.
 */
package ran3.imgny6.fvndqvjayuc.user;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.client.main.R;

import app.device2.StatusBarHelper;

public class VideoRewardTempActivity extends AppCompatActivity {
    public RotateAnimation spinAnimation;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        StatusBarHelper.setStatusBarColor(this, Color.TRANSPARENT);
        logEvent("Iovpai", 0.17028892F);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activit_video_reward);
        Intent intent = getIntent();
        if (intent != null) {
            logEvent("Mblsrxy", 0.45466286F);
            // A missing "data" extra gives null, which TextView shows as empty text.
            String content = intent.getStringExtra("data");
            TextView view = findViewById(R.id.tv_content);
            view.setText(content);
        }
        logEvent(0.09816319F, "Gyyhq", 470479095627043382L, "Lmgunnsyy");
        // Pivot values of 0.5 relative to the view itself rotate the image around its own centre.
        spinAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // No repeat count is set, so the rotation plays once over 2000 ms before onAnimationEnd
        // fires.
        spinAnimation.setDuration(2000);
        // The screen closes itself once one full turn has played.
        spinAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                finish();
                logEvent(0.560622118160767, "Mvlxglnq");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        logEvent(0.9907371F, "Imngshoom", -394919918758651303L, "Syxxgwjen");
        findViewById(R.id.iv_anim_bg).startAnimation(spinAnimation);
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops the rotation when the activity is destroyed before the turn
        // completes.
        if (spinAnimation != null) {
            logEvent(0.15912586F, "Tecpwd", -6740577971309911427L, "Pcadcon");
            spinAnimation.cancel();
        }
        super.onDestroy();
    }

    public static void logEvent(float f, String s, long l, String s1) {

    }

    public static String logEvent(String s, float f) {
        return "Jwrvh";
    }

    public static boolean logEvent(double d, String s) {
        return false;
    }
}
