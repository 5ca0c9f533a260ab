package com.evvovo.aartisangrah;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;

/**
 * Plays one audio track with its title and lyrics. titles, lyrics and audioResourceIds hold one
 * entry per chalisa in the order of MainChalisa's tiles, the same index in each pointing to the
 * same item.
 */
public class SoundChalisa extends Activity {
    public static String[] titles={
            "॥श्री हनुमान चालीसा॥",
            "॥श्री बजरंग बाण॥",
            "॥श्री गणेश चालीसा॥",
            "॥श्री शिव चालीसा॥",
            "॥श्री शनि चालीसा॥",
            "॥श्री कृष्ण चालीसा॥",
            "॥श्री राम चालीसा॥",
            "॥श्री सूर्य देव चालीसा॥",
            "॥श्री दुर्गा चालीसा॥",
            "॥श्री गायत्री चालीसा॥",
            "॥श्री लक्ष्मी चालीसा॥",
            "॥श्री गंगा चालीसा॥",
            "॥श्री सरस्वती चालीसा॥",
            "॥श्री ललिता माता चालीसा॥"};
    public static String[] lyrics={
            "श्री हनुमान चालीसा",
            "श्री बजरंग बाण",
            "श्री गणेश चालीसा",
            "श्री शिव चालीसा",
            "श्री शनि चालीसा",
            "श्री कृष्ण चालीसा",
            "श्री राम चालीसा",
            "श्री सूर्य देव चालीसा",
            "श्री दुर्गा चालीसा",
            "श्री गायत्री चालीसा",
            "श्री लक्ष्मी चालीसा",
            "श्री गंगा चालीसा",
            "श्री सरस्वती चालीसा",
            "श्री ललिता माता चालीसा"};
    public static int[] audioResourceIds={
            R.raw.hanumanchalisa,
            R.raw.bajrangbaan,
            R.raw.ganeshchalisa,
            R.raw.shivchalisa,
            R.raw.shanichalisa,
            R.raw.krishnachalisa,
            R.raw.ramchalisa,
            R.raw.suryadevchalisa,
            R.raw.durgachalisa,
            R.raw.gayatrichalisa,
            R.raw.lakshmichalisa,
            R.raw.gangachalisa,
            R.raw.saraswatichalisa,
            R.raw.lalitamatachalisa};

    TextView headingView;

    TextView lyricsView;
    TextView startTimeView;
    TextView endTimeView;

    SeekBar seekBar;
    ImageView playPauseButton;

    int position;

    /* media player playing the selected audio resource */
    private MediaPlayer mediaPlayer;
    /* handler used for seek bar updation*/
    private final Handler handler = new Handler();
    Runnable progressUpdater;
    /* current duration*/
    private int duration;

    Ad loadedAd;
    InterstitialAd interstitialAd ;
    AdView  bannerAd;

    /* current progress of media player. Converts millisconds to mins*/
    private void updateProgress() {
        if (mediaPlayer.isPlaying()) {
            progressUpdater = new Runnable() {
                @Override
                public void run() {
                    // Each run re-enters updateProgress, which posts a new runnable only while
                    // playing. This gives a 100 ms loop that ends by itself once playback pauses
                    // or completes.
                    updateProgress();
                    //get the current media player position

                    int mMediaPosition = mediaPlayer.getCurrentPosition();

                    //get the current media player seconds

                    int mMediaSeconds = (mMediaPosition / 1000) % 60;
                    //get the current media player minutes
                    int mMediaMinutes = (mMediaPosition / 60000) % 60;

                    //formatted as minutes + "." + seconds, each padded to two digits
                    String prefix = mMediaMinutes < 10 ? "0" : "";
                    // 125000 ms shows as "02.05".
                    String songCurrentDuration = prefix + mMediaMinutes + "." + (mMediaSeconds < 10 ? "0" : "") + mMediaSeconds;

                    //set the current progress of media player to the textview
                    startTimeView.setText(songCurrentDuration);

                }
            };

            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            handler.postDelayed(progressUpdater, 100);
        }
    }

    /* play pause treatment of the play/pause button */
    public void setupPlayPauseButton() {

        playPauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //get the duration from the player
                duration = mediaPlayer.getDuration();
                int seconds = (duration / 1000) % 60;
                //get the current media player minutes
                int minutes = (duration / 60000) % 60;
                //formatted as minutes + "." + seconds, each padded to two digits
                String prefix = minutes < 10 ? "0" : "";
                String songDuration = prefix + minutes + "." + (seconds < 10 ? "0" : "") + seconds;

                //set the duration and max to seek bar and the textView
                endTimeView.setText(songDuration);

                // The max is in milliseconds, so seek bar progress and getCurrentPosition share
                // one scale.
                seekBar.setMax(mediaPlayer.getDuration());

                if (!mediaPlayer.isPlaying()) {
                    //if not playing
                    //play the media player
                    mediaPlayer.start();
                    //set the button to pause image if the player is playing
                    playPauseButton.setImageResource(R.drawable.pause);

                    startTimeView.clearAnimation();
                } else {
                    //if playing
                    //pause the media player
                    mediaPlayer.pause();

                    // The elapsed time blinks every second while paused. The blinking is cleared
                    // when playback resumes.
                    AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
                    anim.setDuration(1000); //You can manage the blinking time with this parameter
                    anim.setStartOffset(20);
                    anim.setRepeatCount(Animation.INFINITE);
                    startTimeView.startAnimation(anim);

                    //set the button to player image, if the player is "not" playing
                    playPauseButton.setImageResource(R.drawable.play);
                }

                // After start this restarts the progress loop. After pause isPlaying is false, so
                // nothing is posted and the loop stays stopped.
                updateProgress();

            }

        });
    }

    @Override
    public void onBackPressed() {

        // loadedAd stays null until onAdLoaded fires, so the interstitial is shown only after it
        // has loaded.
        if (loadedAd == interstitialAd) {
            interstitialAd.show();
        }
        super.onBackPressed();
        mediaPlayer.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
//hides the title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.songplayactivity);

        bannerAd = new AdView(this, getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);

        LinearLayout container = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        container.addView(bannerAd);

        // Request an ad
        bannerAd.loadAd();

        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstial));

        interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                loadedAd = ad;
            }
        });

        // Request an ad
        interstitialAd.loadAd();

        headingView = findViewById(R.id.heading);
        lyricsView = findViewById(R.id.songyrics);
        startTimeView = findViewById(R.id.starttimer);
        endTimeView = findViewById(R.id.endtimer);
        seekBar = findViewById(R.id.seekBar1);
        playPauseButton = findViewById(R.id.playpause);

        Bundle extras = getIntent().getExtras();
        // The launching intent must carry a "position" extra, and it must be a valid index into
        // all three static arrays.
        position = extras.getInt("position");
        headingView.setText(titles[position]);

        String aaratext = lyrics[position];
        aaratext = Html.fromHtml(aaratext).toString();
        lyricsView.setText(aaratext);

        mediaPlayer = MediaPlayer.create(getApplicationContext(), audioResourceIds[position]);

        setupPlayPauseButton();

        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Touches seek the player only while it is playing. Returning false still lets the
                // SeekBar move its thumb.
                if (mediaPlayer.isPlaying()) {
                    SeekBar seekbar = (SeekBar) view;
                    int progress = seekbar.getProgress();
                    mediaPlayer.seekTo(progress);
                }
                return false;
            }
        });

        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
                seekBar.setSecondaryProgress(percent);
            }
        });

        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Only the icon resets here. The progress loop already stops because isPlaying
                // turns false.
                playPauseButton.setImageResource(R.drawable.play);
            }
        });
    }


    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
}
