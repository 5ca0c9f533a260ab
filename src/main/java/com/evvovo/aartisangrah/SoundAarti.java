/*
 * Plays one bundled aarti recording picked by the launching intent's "position" index, and shows
 * its heading and lyric text with a seek bar and elapsed and total time labels. onCreate binds the
 * views, loads a banner and an interstitial ad, creates the player and wires its listeners.
 * Playback starts only when the play/pause button is tapped. Each tap toggles the player and
 * restarts the updateProgress loop on the shared handler, which reposts itself every 100 ms while
 * the player is playing. onDestroy empties that handler queue before releasing the player and the
 * ads.
 */
package com.evvovo.aartisangrah;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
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

public class SoundAarti extends Activity {

	/**
	 * Created in onCreate and released in onDestroy, and every listener below reads it, so none of
	 * them should run after onDestroy.
	 */
	private MediaPlayer mediaPlayer;
	TextView headingView, endTimer, lyricsView, currentTimeView;
	SeekBar seekBar;
	ImageView playPauseButton;
	AdView bannerAd;
	InterstitialAd interstitialAd;
	Ad loadedAd;
	private int duration;
	/**
	 * Replaced by a new instance on every updateProgress call that finds the player playing.
	 */
	Runnable progressRunnable;
	/**
	 * The no-argument Handler binds to the creating thread's looper, so posted runnables run on
	 * the UI thread and may touch views.
	 */
	private final Handler handler = new Handler();
	// One entry per aarti, in the order of MainAarti's tiles.
	public static String titles[]={
		"॥श्री गणेशजी की आरती॥",
		"॥गजबदन विनायककी आरती॥",
		"॥श्री गणपति जी आरती॥",
		"॥श्री हनुमानजी आरती॥",
		"॥कुंजबिहारी की आरती॥",
		"॥श्री बाँकेबिहारी की आरती॥",
		"॥श्री रामचन्द्रजी आरती॥",
		"॥श्री रामायणजी की आरती॥",
		"॥शिवजी की आरती॥",
		"॥श्री जगदीशजी आरती॥",
		"॥श्री सत्यनारायणजी आरती॥",
		"॥श्री सूर्य जी आरती॥",
		"॥शनिदेव की आरती॥",
		"॥श्री सन्तोषी माँ आरती॥",
		"॥श्री लक्ष्मी जी आरती॥",
		"॥श्री सरस्वती जी आरती॥",
		"॥श्री गंगाजी आरती॥",
		"॥श्री दुर्गाजी आरती॥",
		"॥श्री तुलसी जी की आरती॥",
		"॥श्री खाटू श्यामजी की आरती॥",
		"॥युगल किशोरे की आरती॥",
		"॥ब्रहस्पति जी की आरती॥"},
		lyrics[]={
		"श्री गणेशजी की आरती",
		"गजबदन विनायककी आरती",
		"श्री गणपति जी आरती",
		"श्री हनुमानजी आरती",
		"कुंजबिहारी की आरती",
		"श्री बाँकेबिहारी की आरती",
		"श्री रामचन्द्रजी आरती",
		"श्री रामायणजी की आरती",
		"शिवजी की आरती",
		"श्री जगदीशजी आरती",
		"श्री सत्यनारायणजी आरती",
		"श्री सूर्य जी आरती",
		"शनिदेव की आरती",
		"श्री सन्तोषी माँ आरती",
		"श्री लक्ष्मी जी आरती",
		"श्री सरस्वती जी आरती",
		"श्री गंगाजी आरती",
		"श्री दुर्गाजी आरती",
		"श्री तुलसी जी की आरती",
		"श्री खाटू श्यामजी की आरती",
		"युगल किशोरे की आरती",
		"ब्रहस्पति जी की आरती"};
	/**
	 * Must keep the same length and order as titles and lyrics, 22 entries each.
	 */
	public static int audioIds[]={
		R.raw.ganeshaarti,
		R.raw.gajbadanvinayakaarti,
		R.raw.ganpatiaarti,
		R.raw.hanumanaarti,
		R.raw.kunjbihariaarti,
		R.raw.bankebihariaarti,
		R.raw.ramchandraaarti,
		R.raw.ramayanaarti,
		R.raw.shivaarti,
		R.raw.jagdishaarti,
		R.raw.satyanarayanaarti,
		R.raw.suryaaarti,
		R.raw.shanidevaarti,
		R.raw.santoshimaaarti,
		R.raw.lakshmiaarti,
		R.raw.saraswatiaarti,
		R.raw.gangaaarti,
		R.raw.durgaaarti,
		R.raw.tulsiaarti,
		R.raw.khatushyamaarti,
		R.raw.yugalkishoreaarti,
		R.raw.brahaspatiaarti};
	int currentTrack;

	// Keeps the seek bar and the elapsed time in step with playback while it runs.
	private void updateProgress() {
		if (mediaPlayer.isPlaying()) {

			progressRunnable = new Runnable() {
				@Override
				public void run() {
					updateProgress();
					int position = mediaPlayer.getCurrentPosition();
					// Example: 125000 ms gives minutes 2 and seconds 5, shown as "02.05".
					int seconds = position / 1000 % 60;
					// Minutes wrap at 60, so a position of 61 minutes shows as "01.xx".
					int minutes = position / (1000 * 60) % 60;
					String time = (minutes < 10 ? "0" : "") + minutes + "." + (seconds < 10 ? "0" : "") + seconds;
					currentTimeView.setText(String.valueOf(time));

				}
			};
			seekBar.setProgress(mediaPlayer.getCurrentPosition());
			// A delay of 100 ms gives about ten updates a second.
			handler.postDelayed(progressRunnable, 100);

		}

	}

	public void setupPlayPauseButton() {
		playPauseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The total time and the seek bar range are refreshed on every tap, both in ms, so
				// seek bar progress matches the player position.
				duration = mediaPlayer.getDuration();
				int seconds = duration / 1000 % 60;
				int minutes = duration / (1000 * 60) % 60;
				String time = (minutes < 10 ? "0" : "") + minutes + "." + (seconds < 10 ? "0" : "") + seconds;
				endTimer.setText(String.valueOf(time));
				seekBar.setMax(mediaPlayer.getDuration());
				if (!mediaPlayer.isPlaying()) {

					mediaPlayer.start();
					playPauseButton.setImageResource(R.drawable.pause);
					// Stops the blink that was started on pause.
					currentTimeView.clearAnimation();

				} else {
					mediaPlayer.pause();

					// Blink the elapsed time while paused
					AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
					anim.setDuration(1000);
					anim.setStartOffset(20);
					anim.setRepeatCount(Animation.INFINITE);
					currentTimeView.startAnimation(anim);
					playPauseButton.setImageResource(R.drawable.play);

				}

				// After start this begins the progress loop. After pause it posts nothing.
				updateProgress();

			}
		});
	}





	@Override
	public void onBackPressed() {

		// loadedAd is only set from onAdLoaded, so the interstitial is shown only once it has
		// loaded.
		if(loadedAd==interstitialAd) {
			interstitialAd.show();
		}
		super.onBackPressed();
		mediaPlayer.stop();


	}

	@Override
	protected void onCreate(Bundle arg0) {
		// This must come before setContentView, because the window feature cannot be requested
		// once content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(arg0);
		setContentView(R.layout.songplayactivity);

		// A 50 dp banner whose placement id comes from a string resource. It is added to its
		// container before it is loaded.
		bannerAd = new AdView(this, this.getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
		LinearLayout adContainer = findViewById(R.id.banner_container);
		adContainer.addView(bannerAd);
		bannerAd.loadAd();




		interstitialAd = new InterstitialAd(this, this.getString(R.string.facebook_interstial));

		interstitialAd.setAdListener(new AbstractAdListener() {
			@Override
			public void onAdLoaded(Ad ad) {
				loadedAd=ad;
			}
		});

		interstitialAd.loadAd();


		headingView = findViewById(R.id.heading);
		lyricsView = findViewById(R.id.songyrics);
		currentTimeView = findViewById(R.id.starttimer);
		endTimer = findViewById(R.id.endtimer);
		seekBar = findViewById(R.id.seekBar1);
		playPauseButton = findViewById(R.id.playpause);

		Bundle bundle = getIntent().getExtras();
		// The "position" extra indexes titles, lyrics and audioIds together.
		int pos = bundle.getInt("position");

		currentTrack = pos;
		headingView.setText(titles[pos]);
		// fromHtml parses any markup, and toString then drops the spans, so only plain text is
		// shown.
		Spanned spanned = Html.fromHtml(lyrics[pos]);
		lyricsView.setText(spanned.toString());

		// create returns a player that is already prepared, so the button can start it directly.
		mediaPlayer = MediaPlayer.create(getApplicationContext(), audioIds[pos]);
		setupPlayPauseButton();
		// Returning false lets the seek bar handle the touch as well. Each touch event seeks to
		// the bar's current progress, but only while playing.
		seekBar.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				if (mediaPlayer.isPlaying()) {
					SeekBar seekBar1 = (SeekBar) v;
					int playPositionInMillisecconds = seekBar1.getProgress();
					mediaPlayer.seekTo(playPositionInMillisecconds);

				}
				return false;
			}


		});

		mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			@Override
			public void onBufferingUpdate(MediaPlayer mp, int percent) {
				// The percent value, from 0 to 100, is shown as secondary progress.
				seekBar.setSecondaryProgress(percent);

			}
		});

		// On completion only the icon is reset. The time labels keep their last values.
		mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				playPauseButton.setImageResource(R.drawable.play);
			}

		});
	}

	@Override
	protected void onDestroy() {
		// Removing all pending callbacks ends the progress loop before release, so no runnable
		// reads a released player.
		handler.removeCallbacksAndMessages(null);
		mediaPlayer.release();
		if (interstitialAd  != null) {
			interstitialAd .destroy();
		}
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		super.onDestroy();
	}
}
