/*
 * Plays one of the built-in recitations selected by the "position" extra, showing its title, its
 * lyric text, a seek bar and elapsed and total times. onCreate loads the banner and interstitial
 * ads, binds the views, creates the MediaPlayer and installs the listeners, in that order. The
 * play button toggles playback, and each press starts updateProgress, which reposts itself every
 * 100 ms through the shared handler while the player is playing. Leaving with back may show the
 * interstitial first, and onDestroy clears the handler queue before releasing the player and ads.
 */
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

public class SoundVed  extends Activity
 {
	// ten slots each, only the first four are filled
	public static String[] titles={"॥ऋग्वेद॥","॥यजुर्वेद॥","॥सामवेद॥","॥अथर्ववेद॥",null,null,null,null,null,null};
	public static String[] lyrics={"ऋग्वेद","यजुर्वेद","सामवेद","अथर्ववेद",null,null,null,null,null,null};
	/**
	 * The three arrays are indexed by the same position, so an entry in one lines up with the same
	 * index in the others.
	 */
	public static int[] AudioIds={R.raw.rigved,R.raw.yjurved,R.raw.saamved,R.raw.athravved,0,0,0,0,0,0};

	TextView headingView,startTimer,endTimer,lyricsView;
	int position;
	ImageView playPauseButton;
	SeekBar seekBar;
	private MediaPlayer mediaPlayer;
	Runnable progressRunnable;
	private int duration;
	private final Handler handler = new Handler();

	AdView bannerAd;        // banner Ad
	InterstitialAd interstitialAd;  // Interstitial Ad
	/**
	 * Set by the ad listener and compared to interstitialAd by reference in onBackPressed.
	 */
	Ad loadedAd;            // this will be used with interstial ad is loaded


	/**
	 * Each run of the posted runnable calls this method again before updating the timer, so the
	 * loop continues only while isPlaying stays true and stops by itself on pause or completion.
	 */
	private void updateProgress(){

		if (mediaPlayer.isPlaying()) {

			progressRunnable = new Runnable(){

				@Override
				public void run() {
					updateProgress();
					int timer=SoundVed.this.mediaPlayer.getCurrentPosition();
					// These are the seconds within the minute and the whole minutes: 125000 ms
					// gives minutes 2 and seconds 5, shown as "02.05". Minutes wrap after an hour.
					int seconds=timer/1000% 60;
					int minutes=timer/60000% 60;
					StringBuilder sb = new StringBuilder();
					sb.append((minutes < 10 ? "0" : "")+minutes);
					sb.append(".");
					sb.append((seconds < 10 ? "0" : "")+seconds);
					String timerPlay=String.valueOf(sb);
					startTimer.setText(timerPlay);

				}
			};
			// Progress is in milliseconds because the play button sets the seek bar max to the
			// duration in milliseconds.
			seekBar.setProgress(mediaPlayer.getCurrentPosition());
			handler.postDelayed(progressRunnable, 100);
		}
	}

	public void initPlayButton(){
		playPauseButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The duration is read on every press and formatted the same way as the running
				// timer, so 245000 ms shows as "04.05".
				duration=mediaPlayer.getDuration();
				int seconds=duration/1000% 60;
				int minutes=duration/60000% 60;
				StringBuilder sb = new StringBuilder();
				sb.append((minutes < 10 ? "0" : "")+minutes);
				sb.append(".");
				sb.append((seconds < 10 ? "0" : "")+seconds);
				String timerPlay=String.valueOf(sb);
				endTimer.setText(timerPlay);
				seekBar.setMax(mediaPlayer.getDuration());
				if (!mediaPlayer.isPlaying()) {
					mediaPlayer.start();
					playPauseButton.setImageResource(R.drawable.pause);
					startTimer.clearAnimation();

				}else {
					mediaPlayer.pause();
					// While paused, the elapsed time fades in over 1000 ms and repeats
					// indefinitely, which makes it blink; resuming clears the animation.
					AlphaAnimation anim=new AlphaAnimation(0.0f,1.0f);
					anim.setDuration(1000);
					anim.setStartOffset(20); //You can manage the time of the blink with this parameter
					anim.setRepeatCount(Animation.INFINITE);
					startTimer.startAnimation(anim);
					playPauseButton.setImageResource(R.drawable.play);
				}
				updateProgress();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// The interstitial is shown only when the listener has recorded this same object as
		// loaded; otherwise the reference check fails and back proceeds at once.
		if (loadedAd==interstitialAd) {
			interstitialAd.show();
		}
		super.onBackPressed();
		mediaPlayer.stop();
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because window features cannot be requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		super.onCreate(savedInstanceState);

		setContentView(R.layout.songplayactivity);

		// Banner AD
		bannerAd = new AdView(this, getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
		// Find the Ad Container
		LinearLayout adContainer = findViewById(R.id.banner_container);
		// Add the ad view to your activity layout
		adContainer.addView(bannerAd);
		// Request an ad
		bannerAd.loadAd();

		// Interstial AD
		interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstial));

		// Set listeners for the Interstitial Ad
		interstitialAd.setAdListener(new AbstractAdListener() {

			@Override
			public void onAdLoaded(Ad ad) {
				// Interstitial ad is loaded and ready to be displayed
				loadedAd=ad;
			}
		});

		interstitialAd.loadAd();

		headingView=findViewById(R.id.heading);
		lyricsView=findViewById(R.id.songyrics);
		startTimer=findViewById(R.id.starttimer);
		endTimer=findViewById(R.id.endtimer);
		seekBar=findViewById(R.id.seekBar1);
		playPauseButton=findViewById(R.id.playpause);


		Bundle extras=getIntent().getExtras();
		// An absent "position" key reads as 0. The value must select one of the first four slots,
		// since the later ones hold null titles and no audio resource.
		position=extras.getInt("position");
		headingView.setText(titles[position]);
		// The lyric is parsed as HTML and only its plain text is kept.
		String lyrics1=Html.fromHtml(lyrics[position]).toString();
		lyricsView.setText(lyrics1);



		mediaPlayer = MediaPlayer.create(getApplicationContext(),AudioIds[position]);



		// Called after the player is created, since the click listener uses mediaPlayer right
		// away.
		initPlayButton();



		//Seekbar

		seekBar.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mediaPlayer.isPlaying()) {
					SeekBar seekBar = (SeekBar) v;
					int playposition=seekBar.getProgress();
					mediaPlayer.seekTo(playposition);
				}
				// Returning false leaves the touch unconsumed, so the SeekBar still handles the
				// drag itself.
				return false;
			}
		});
		mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {

			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				seekBar.setSecondaryProgress(percent);
			}
		});
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mediaPlayer) {
				// Only the icon is reset on completion; the next press starts playback again
				// through the play button's toggle.
				playPauseButton.setImageResource(R.drawable.play);
			}
		});
	}


	// Release the player and the ads when the activity is destroyed

	@Override
	protected void onDestroy() {
		// Clears every pending progress runnable so none runs against the player after it is
		// released on the next line.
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
