/*
 * Plays one mantra chosen by the "position" extra. The same index picks its heading, its HTML text
 * and its raw audio from three parallel static arrays, and onCreate binds the views, loads a
 * banner and an interstitial ad, and creates the MediaPlayer. The play/pause click handler reads
 * the "count" extra and shows how many plays remain. On start it installs a completion listener
 * that replays the track until playedCount reaches totalCount. updateProgress runs a 100 ms
 * Handler loop that moves the seek bar and the elapsed-time label while the player plays, and
 * onDestroy clears that loop before releasing the player.
 */
package com.evvovo.aartisangrah;

import android.annotation.SuppressLint;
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
 * The suppression covers the seek bar's touch listener below, which never calls performClick.
 */
@SuppressLint("ClickableViewAccessibility")
public class Soundvedic extends Activity {
    /**
     * Created during construction of the activity on the main thread, so posted progress ticks run
     * on the UI thread where the views may be updated.
     */
    private final Handler handler = new Handler();
    /**
     * Index into mantraTitles, mantraTexts and mantraResIds, read from the "position" extra in
     * onCreate.
     */
    int songPosition;
    ImageView playPauseButton;
    TextView headingView;
    TextView lyricsView;
    TextView startTimer;
    TextView endTimer;
    SeekBar seekBar;
    AdView bannerAd;
    InterstitialAd interstitialAd;
    /**
     * Set only by the interstitial's listener once an ad finishes loading; onBackPressed compares
     * it with interstitialAd to decide whether to show the ad.
     */
    Ad loadedAd;
    private TextView countView; // counter TextView
    /**
     * Starts at 1 because the first start counts as the first play, so with a count of 3 the label
     * on the first tap shows 2 remaining.
     */
    private int playedCount = 1; // times played so far

    /**
     * The same index selects the heading here, the text in mantraTexts and the audio in
     * mantraResIds, so an entry added to one array needs a matching entry at the same index in the
     * other two.
     */
    public static String[] mantraTitles = {
            "\u0965\u0935\u0915\u094d\u0930\u0924\u0941\u0923\u094d\u0921 \u092e\u0939\u093e\u0915\u093e\u092f \u0965",
            "\u0965\u0917\u0923\u092a\u0924\u093f \u0936\u0941\u092d \u0932\u093e\u092d \u092e\u0902\u0924\u094d\u0930\u0965",
            "\u0965\u092e\u0939\u093e \u092e\u0943\u0924\u094d\u092f\u0941\u0928\u094d\u091c\u092f \u092e\u0902\u0924\u094d\u0930\u0965",
            "\u0965\u0930\u0942\u0926\u094d\u0930 \u0917\u093e\u092f\u0924\u094d\u0930\u0940 \u092e\u0902\u0924\u094d\u0930\u0965",
            "\u0965\u0939\u0928\u0941\u092e\u093e\u0928 \u0917\u093e\u092f\u0924\u094d\u0930\u0940 \u092e\u0902\u0924\u094d\u0930\u0965",
            "\u0965\u092e\u0928\u094b\u091c\u0935\u092e\u094d \u092e\u093e\u0930\u0941\u0924\u0924\u0941\u0932\u094d\u092f\u0935\u0947\u0917\u092e\u094d \u092e\u0902\u0924\u094d\u0930\u0965",
            "\u0965 \u0930\u093e\u092e \u0924\u093e\u0930\u0915 \u092e\u0902\u0924\u094d\u0930 \u0965",
            "\u0965\u0930\u093e\u092e \u0917\u093e\u092f\u0924\u094d\u0930\u0940 \u092e\u0902\u0924\u094d\u0930\u0965",
            "\u0965\u0915\u094b\u0902\u0921\u093e\u0928\u093e \u0930\u093e\u092e \u092e\u0902\u0924\u094d\u0930 \u0965",
            "\u0965\u0936\u094d\u0930\u0940 \u0935\u093f\u0937\u094d\u0923\u0941 \u092e\u0942\u0932 \u092e\u0902\u0924\u094d\u0930\u0965",
            "\u0965\u0936\u094d\u0930\u0940 \u0935\u093f\u0937\u094d\u0923\u0941 \u092e\u0941\u0915\u094d\u0924\u093f \u092e\u0902\u0924\u094d\u0930\u0965",
            "\u0965\u0936\u094d\u0930\u0940 \u0935\u093f\u0937\u094d\u0923\u0941 \u0917\u093e\u092f\u0924\u094d\u0930\u0940 \u092e\u0902\u0924\u094d\u0930\u0965",
            "\u0965\u0936\u094d\u0930\u0940 \u0935\u093f\u0937\u094d\u0923\u0941 \u0936\u093e\u0928\u094d\u0924\u093e\u0915\u093e\u0930\u092e \u092e\u0902\u0924\u094d\u0930\u0965",
            "\u0965\u092e\u0919\u094d\u0917\u0932\u092e\u094d \u092d\u0917\u0935\u093e\u0928 \u0935\u093f\u0937\u094d\u0923\u0941\u0903 \u092e\u0902\u0924\u094d\u0930\u0965",
            "\u0965\u0932\u0915\u094d\u0937\u094d\u092e\u0940 \u092c\u0940\u091c \u092e\u0902\u0924\u094d\u0930\u0965",
            "\u0965\u092e\u0939\u093e\u0932\u0915\u094d\u0937\u094d\u092e\u0940 \u092e\u0902\u0924\u094d\u0930\u0965",
            "\u0965\u0932\u0915\u094d\u0937\u094d\u092e\u0940 \u0917\u093e\u092f\u0924\u094d\u0930\u0940 \u092e\u0902\u0924\u094d\u0930\u0965",
            "\u0965\u0917\u093e\u092f\u0924\u094d\u0930\u0940 \u092e\u0902\u0924\u094d\u0930 \u0935\u093f\u0927\u093f \u0938\u0939\u093f\u0924\u0965",
            "\u0965\u0936\u093e\u0902\u0924\u093f \u092a\u093e\u0920 \u092e\u0902\u0924\u094d\u0930\u0965",
            "\u0965\u0932\u0915\u094d\u0937\u094d\u092e\u0940 \u0935\u093f\u0928\u093e\u092f\u0915 \u092e\u0902\u0924\u094d\u0930\u0965",
            "\u0965\u090b\u0923 \u0939\u0930\u0924\u093e \u0917\u0923\u092a\u0924\u093f \u092e\u0902\u0924\u094d\u0930\u0965",
            "\u0965\u0917\u093e\u092f\u0924\u094d\u0930\u0940 \u092e\u0902\u0924\u094d\u0930\u0965"
    };


    /**
     * Entries are HTML fragments whose <br> tags become line breaks when onCreate passes them
     * through Html.fromHtml.
     */
    public static String[] mantraTexts = {
            "\u0936\u094d\u0930\u0940 \u0935\u0915\u094d\u0930\u0924\u0941\u0923\u094d\u0921 \u092e\u0939\u093e\u0915\u093e\u092f \u0938\u0942\u0930\u094d\u092f \u0915\u094b\u091f\u0940 \u0938\u092e\u092a\u094d\u0930\u092d\u093e | <br>\u0928\u093f\u0930\u094d\u0935\u093f\u0918\u094d\u0928\u0902 \u0915\u0941\u0930\u0941 \u092e\u0947 \u0926\u0947\u0935 \u0938\u0930\u094d\u0935-\u0915\u093e\u0930\u094d\u092f\u0947\u0936\u0941 \u0938\u0930\u094d\u0935\u0926\u093e\u0965 <br>",

            "\u0950 \u0936\u094d\u0930\u0940\u092e \u0917\u092e \u0938\u094c\u092d\u093e\u0917\u094d\u092f \u0917\u0923\u092a\u0924\u092f\u0947 <br>\u0935\u0930\u094d\u0935\u0930\u094d\u0926 \u0938\u0930\u094d\u0935\u091c\u0928\u094d\u092e \u092e\u0947\u0902 \u0935\u0937\u092e\u093e\u0928\u094d\u092f \u0928\u092e\u0903\u0965 <br><br>",

            "\u0950 \u0924\u094d\u0930\u094d\u092f\u092e\u094d\u092c\u0915\u0902 \u092f\u091c\u093e\u092e\u0939\u0947 \u0938\u0941\u0917\u0928\u094d\u0927\u093f\u0902 \u092a\u0941\u0937\u094d\u091f\u093f\u0935\u0930\u094d\u0927\u0928\u092e\u094d<br>\u0909\u0930\u094d\u0935\u093e\u0930\u0941\u0915\u092e\u093f\u0935 \u092c\u0928\u094d\u0927\u0928\u093e\u0928\u094d \u092e\u0943\u0924\u094d\u092f\u094b\u0930\u094d\u092e\u0941\u0915\u094d\u0937\u0940\u092f \u092e\u093e\u092e\u0943\u0924\u093e\u0924\u094d\u0965 <br>",

            "\u0950 \u092d\u0942\u0930\u094d\u092d\u0941\u0935\u0903 \u0938\u094d\u0935: \u0950 \u0924\u0924\u094d\u092a\u0941\u0930\u0941\u0937\u093e\u092f \u0935\u093f\u0926\u094d\u092e\u0939\u0947 \u092e\u0939\u093e\u0926\u0947\u0935\u093e\u092f \u0927\u0940\u092e\u0939\u093f<br>\u0924\u0928\u094d\u0928\u094b \u0930\u0941\u0926\u094d\u0930\u0903 \u092a\u094d\u0930\u091a\u094b\u0926\u092f\u093e\u0924\u094d\u0965 ",

            "\u0950 \u0906\u091e\u094d\u091c\u0928\u0947\u092f\u093e\u092f \u0935\u093f\u0926\u094d\u092e\u0939\u0947 \u0935\u093e\u092f\u0941\u092a\u0941\u0924\u094d\u0930\u093e\u092f \u0927\u0940\u092e\u0939\u093f\u0964 <br>\u0924\u0928\u094d\u0928\u094b \u0939\u0928\u0941\u092e\u0924\u094d \u092a\u094d\u0930\u091a\u094b\u0926\u092f\u093e\u0924\u094d\u0965 <br>",

            "\u092e\u0928\u094b\u091c\u0935\u092e\u094d \u092e\u093e\u0930\u0941\u0924\u0924\u0941\u0932\u094d\u092f\u0935\u0947\u0917\u092e\u094d \u091c\u093f\u0924\u0947\u0928\u094d\u0926\u094d\u0930\u093f\u092f\u092e\u094d \u092c\u0941\u0926\u094d\u0927\u093f\u092e\u0924\u093e\u092e\u094d \u0935\u0930\u093f\u0937\u094d\u0920\u092e\u094d\u0964 <br>\u0935\u093e\u0924\u093e\u0924\u094d\u092e\u091c\u092e\u094d \u0935\u093e\u0928\u0930\u092f\u0942\u0925\u092e\u0941\u0916\u094d\u092f\u092e\u094d \u0936\u094d\u0930\u0940\u0930\u093e\u092e\u0926\u0942\u0924\u092e\u094d \u0936\u0930\u0923\u092e\u094d \u092a\u094d\u0930\u092a\u0926\u094d\u092f\u0947\u0965 <br>",

            "\u0936\u094d\u0930\u0940 \u0930\u093e\u092e \u091c\u092f \u0930\u093e\u092e \u091c\u092f \u091c\u092f \u0930\u093e\u092e\u0965 <br><br>",

            "\u0950 \u0926\u093e\u0936\u0930\u0925\u092f\u0947 \u0935\u093f\u0926\u094d\u092e\u0939\u0947 \u0938\u0940\u0924\u093e\u0935\u0932\u094d\u0932\u092d\u093e\u092f \u0927\u0940\u092e\u0939\u093f | <br> \u0924\u0928\u094d\u0928\u094b \u0930\u093e\u092e \u092a\u094d\u0930\u091a\u094b\u0926\u092f\u093e\u0924\u094d\u0965 <br><br>",

            "\u0936\u094d\u0930\u0940 \u0930\u093e\u092e \u091c\u092f \u0930\u093e\u092e \u0915\u094b\u0926\u0923\u094d\u0921 \u0930\u093e\u092e\u0965 <br>",

            "\u0950 \u0928\u092e\u094b\u0903 \u0928\u093e\u0930\u093e\u092f\u0923\u093e\u092f\u0965 <br><br>",

            "\u0950 \u0928\u092e\u094b\u0903 \u092d\u0917\u0935\u0924\u0947 \u0935\u093e\u0938\u0941\u0926\u0947\u0935\u093e\u092f\u0965 <br>",

            "\u0950 \u0928\u093e\u0930\u093e\u092f\u0923\u093e\u092f \u0935\u093f\u0926\u094d\u092e\u0939\u0947 \u0935\u093e\u0938\u0941\u0926\u0947\u0935\u093e\u092f \u0927\u0940\u092e\u0939\u093f\u0964 <br>\u0924\u0928\u094d\u0928\u094b \u0935\u093f\u0937\u094d\u0923\u0941\u0903 \u092a\u094d\u0930\u091a\u094b\u0926\u092f\u093e\u0924\u094d\u0965 <br><br>",

            "\u0936\u093e\u0928\u094d\u0924\u093e\u0915\u093e\u0930\u092e\u094d \u092d\u0941\u091c\u0917\u0936\u092f\u0928\u092e\u094d \u092a\u0926\u094d\u092e\u0928\u093e\u092d\u092e\u094d \u0938\u0941\u0930\u0947\u0936\u092e\u094d <br>\u0935\u093f\u0936\u094d\u0935\u093e\u0927\u093e\u0930\u092e\u094d \u0917\u0917\u0928\u0938\u0926\u0943\u0936\u092e\u094d \u092e\u0947\u0918\u0935\u0930\u094d\u0923\u092e\u094d \u0936\u0941\u092d\u093e\u0919\u094d\u0917\u092e\u094d\u0964 <br>\u0932\u0915\u094d\u0937\u094d\u092e\u0940\u0915\u093e\u0928\u094d\u0924\u092e\u094d \u0915\u092e\u0932\u0928\u092f\u0928\u092e\u094d \u092f\u094b\u0917\u093f\u092d\u093f\u0930\u094d\u0927\u094d\u092f\u093e\u0928\u0917\u092e\u094d\u092f\u092e\u094d <br>\u0935\u0928\u094d\u0926\u0947 \u0935\u093f\u0937\u094d\u0923\u0941\u092e\u094d \u092d\u0935\u092d\u092f\u0939\u0930\u092e\u094d \u0938\u0930\u094d\u0935\u0932\u094b\u0915\u0948\u0915\u0928\u093e\u0925\u092e\u094d\u0965 <br>",

            "\u092e\u0919\u094d\u0917\u0932\u092e\u094d \u092d\u0917\u0935\u093e\u0928 \u0935\u093f\u0937\u094d\u0923\u0941\u0903 \u092e\u0902\u0924\u094d\u0930 <br>\u092e\u0919\u094d\u0917\u0932\u092e\u094d \u092d\u0917\u0935\u093e\u0928 \u0935\u093f\u0937\u094d\u0923\u0941\u0903, \u092e\u0919\u094d\u0917\u0932\u092e\u094d \u0917\u0930\u0941\u0923\u0927\u094d\u0935\u091c\u0903\u0964 <br>\u092e\u0919\u094d\u0917\u0932\u092e\u094d \u092a\u0941\u0923\u094d\u0921\u0930\u0940 \u0915\u093e\u0915\u094d\u0937\u0903, \u092e\u0919\u094d\u0917\u0932\u093e\u092f \u0924\u0928\u094b \u0939\u0930\u093f\u0903\u0965 <br>",

            "\u0950 \u0939\u094d\u0930\u0940\u0902 \u0936\u094d\u0930\u0940\u0902 \u0932\u0915\u094d\u0937\u094d\u092e\u0940\u092d\u092f\u094b \u0928\u092e\u0903\u0965 <br>",

            "\u0950 \u0936\u094d\u0930\u0940\u0902 \u0939\u094d\u0930\u0940\u0902 \u0936\u094d\u0930\u0940\u0902 \u0915\u092e\u0932\u0947 \u0915\u092e\u0932\u093e\u0932\u092f\u0947 \u092a\u094d\u0930\u0938\u0940\u0926 \u092a\u094d\u0930\u0938\u0940\u0926 \u0950 \u0936\u094d\u0930\u0940\u0902 \u0939\u094d\u0930\u0940\u0902 \u0936\u094d\u0930\u0940\u0902 \u092e\u0939\u093e\u0932\u0915\u094d\u0937\u094d\u092e\u092f\u0948 \u0928\u092e:\u0965 <br>",

            "\u0950 \u0936\u094d\u0930\u0940 \u092e\u0939\u093e\u0932\u0915\u094d\u0937\u094d\u092e\u094d\u092f\u0948 \u091a \u0935\u093f\u0926\u094d\u092e\u0939\u0947 \u0935\u093f\u0937\u094d\u0923\u0941 \u092a\u0924\u094d\u0928\u094d\u092f\u0948 \u091a \u0927\u0940\u092e\u0939\u093f \u0924\u0928\u094d\u0928\u094b \u0932\u0915\u094d\u0937\u094d\u092e\u0940 \u092a\u094d\u0930\u091a\u094b\u0926\u092f\u093e\u0924\u094d \u0950\u0965 <br>",

            "\u0950 \u092d\u0942\u0930\u094d\u092d\u0941\u0935\u0903 \u0938\u094d\u0935\u0903 \u0924\u0924\u094d\u0938\u0935\u093f\u0924\u0941\u0930\u094d\u0935\u0930\u0947\u0923\u094d\u092f\u0902 \u092d\u0930\u094d\u0917\u094b \u0926\u0947\u0935\u0938\u094d\u092f\u0903 \u0927\u0940\u092e\u0939\u093f \u0927\u093f\u092f\u094b \u092f\u094b \u0928\u0903 \u092a\u094d\u0930\u091a\u094b\u0926\u092f\u093e\u0924\u094d\u0965 <br>",

            "\u0950 \u0926\u094d\u092f\u094c: \u0936\u093e\u0928\u094d\u0924\u093f\u0930\u0928\u094d\u0924\u0930\u093f\u0915\u094d\u0937\u0901 \u0936\u093e\u0928\u094d\u0924\u093f:, <br>\u092a\u0943\u0925\u094d\u0935\u0940 \u0936\u093e\u0928\u094d\u0924\u093f\u0930\u093e\u092a: \u0936\u093e\u0928\u094d\u0924\u093f\u0930\u094b\u0937\u0927\u092f: \u0936\u093e\u0928\u094d\u0924\u093f:\u0964 <br>\u0935\u0928\u0938\u094d\u092a\u0924\u092f: \u0936\u093e\u0928\u094d\u0924\u093f\u0930\u094d\u0935\u093f\u0936\u094d\u0935\u0947 \u0926\u0947\u0935\u093e: \u0936\u093e\u0928\u094d\u0924\u093f\u0930\u094d\u092c\u094d\u0930\u0939\u094d\u092e \u0936\u093e\u0928\u094d\u0924\u093f:, <br>\u0938\u0930\u094d\u0935\u0901 \u0936\u093e\u0928\u094d\u0924\u093f:, \u0936\u093e\u0928\u094d\u0924\u093f\u0930\u0947\u0935 \u0936\u093e\u0928\u094d\u0924\u093f:, \u0938\u093e \u092e\u093e \u0936\u093e\u0928\u094d\u0924\u093f\u0930\u0947\u0927\u093f\u0965 <br>\u0950 \u0936\u093e\u0928\u094d\u0924\u093f: \u0936\u093e\u0928\u094d\u0924\u093f: \u0936\u093e\u0928\u094d\u0924\u093f:\u0965 <br>",

            "\u0950 \u0936\u094d\u0930\u0940\u0902 \u0917\u0902 \u0938\u094c\u092e\u094d\u092f\u093e\u092f \u0917\u0923\u092a\u0924\u092f\u0947 \u0935\u0930 \u0935\u0930\u0926 \u0938\u0930\u094d\u0935\u091c\u0928\u0902 \u092e\u0947 \u0935\u0936\u092e\u093e\u0928\u092f \u0938\u094d\u0935\u093e\u0939\u093e\u0965 <br>",

            "\u0950 \u0917\u0923\u0947\u0936 \u090b\u0923\u0902 \u091b\u093f\u0928\u094d\u0927\u093f \u0935\u0930\u0947\u0923\u094d\u092f\u0902 \u0939\u0941\u0902 \u0928\u092e\u0903 \u092b\u091f\u094d\u0965 <br>",

            "\u0950 \u092d\u0942\u0930\u094d\u092d\u0941\u0935\u0903 \u0938\u094d\u0935\u0903 \u0924\u0924\u094d\u0938\u0935\u093f\u0924\u0941\u0930\u094d\u0935\u0930\u0947\u0923\u094d\u092f\u0902 \u092d\u0930\u094d\u0917\u094b \u0926\u0947\u0935\u0938\u094d\u092f\u0903 \u0927\u0940\u092e\u0939\u093f \u0927\u093f\u092f\u094b \u092f\u094b \u0928\u0903 \u092a\u094d\u0930\u091a\u094b\u0926\u092f\u093e\u0924\u094d\u0965 <br>"
    };


    /**
     * Raw audio resources handed to MediaPlayer.create, aligned by index with the titles and
     * texts.
     */
    public static int[] mantraResIds = {
            R.raw.vkrtund,
            R.raw.shubhlabh,
            R.raw.mahamrityunjaya,
            R.raw.rudragayatrimantra,
            R.raw.hanumaangayatrimantra,
            R.raw.manojavammarutatulyavegammantra,
            R.raw.ramtarakamantra,
            R.raw.ramagayatrimantra,
            R.raw.ramakodanda,
            R.raw.vishnumoolamantra,
            R.raw.vishnumuktimantra,
            R.raw.vishnugayatrimantra,
            R.raw.vishnushantakarammantra
            , R.raw.mangalambhagwanvishnumantra,
            R.raw.lakshmibeejmantra,
            R.raw.mahalakshmimantra,
            R.raw.lakshmigayatrimantra,
            R.raw.gayatrimantra,
            R.raw.shantipathmantra,
            R.raw.lakshmivinayakamantra,
            R.raw.rinhartaganapatimantra,
            R.raw.onlygaytrimantr
    };

    private MediaPlayer mediaPlayer;
    /**
     * Stays 0 unless a tap finds a "count" extra; with 0 the label shows -1 and the completion
     * listener does not replay the track.
     */
    private int totalCount; // how many times to play

    /**
     * Holds the tick most recently posted, because each assignment in updateProgress is followed
     * by its post, so removeCallbacks with this field cancels the loop's one pending tick.
     */
    Runnable progressUpdater;
    private int duration;

    /**
     * While the player is playing, each call moves the seek bar to the current position and posts
     * a new tick 100 ms later. That tick calls this method again before updating the elapsed-time
     * label. The loop therefore ends by itself on the first tick that finds the player paused or
     * stopped. Calling it while a tick is still pending starts a second chain, which is why the
     * completion listener cancels the pending tick before calling it.
     */
    private void updateProgress() {
        if (mediaPlayer.isPlaying()) {
            progressUpdater = new Runnable() {
                @Override
                public void run() {
                    updateProgress(); // recursive call

                    int currentPosition = mediaPlayer.getCurrentPosition();
                    // Example: 75000 ms gives minute 1 and seconds 15, shown as "01.15". The
                    // minute and the seconds are each padded to two digits.
                    int seconds = ((currentPosition / 1000) % 60);
                    int minute = ((currentPosition / 60000) % 60);
                    String mints = (minute < 10 ? "0" : "") + minute;
                    String secondtimer = mints + "." + (seconds < 10 ? "0" : "") + seconds;
                    startTimer.setText(secondtimer);
                }
            };

            // The seek bar's max is the duration in milliseconds, so the position in milliseconds
            // maps straight onto it.
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            handler.postDelayed(progressUpdater, 100);
        }
    }


    /**
     * Needs the layout to be set already, so onCreate calls it right after setContentView.
     */
    private void initCountView() {
        countView = findViewById(R.id.txtCount);
    }

    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    public void setupPlayButton() {


        playPauseButton.setOnClickListener(v -> {
            // Get count from intent
            if (getIntent().hasExtra("count")) {
                // Read again on every tap; when the extra is absent, totalCount keeps its previous
                // value, which is 0 at first.
                totalCount = getIntent().getExtras().getInt("count");
            }
            // Remaining plays: with count 3 and playedCount 1, the label ends in 2.
            countView.setText("\u092e\u0928\u094d\u0924\u094d\u0930 \u092c\u091a\u0947 \u0939\u0948\u0902 : " + (totalCount - playedCount));

            // Set duration
            duration = mediaPlayer.getDuration();
            // Example: a 185000 ms track gives minute1 3 and seconds1 5, shown in endTimer as
            // "03.05".
            int seconds1 = duration / 1000 % 60;
            int minute1 = ((duration / 60000) % 60);
            String mints = (minute1 < 10 ? "0" : "") + minute1;
            String secondtimer = mints + "." + (seconds1 < 10 ? "0" : "") + seconds1;
            endTimer.setText(secondtimer);
            // Max and progress share the millisecond scale used by updateProgress and by the touch
            // listener.
            seekBar.setMax(mediaPlayer.getDuration());

            if (!mediaPlayer.isPlaying()) {
                // The player comes prepared from MediaPlayer.create, so start needs no prepare
                // call and also resumes from a paused position. The listener set next replaces the
                // one from onCreate, which only reset the icon.
                mediaPlayer.start();

                // Completion Listener
                mediaPlayer.setOnCompletionListener(mp -> {
                    // This repeats until playedCount reaches totalCount. With count 3 the mantra
                    // plays three times, with remaining counts shown as 2, 1, 0, and then playback
                    // stays stopped with the play icon back.
                    if (playedCount < totalCount) {
                        playedCount++;
                        // Rewinding before start plays the completed track again from its
                        // beginning.
                        mp.seekTo(0);
                        mp.start();
                        // A tick that ran between the track's end and this callback found the
                        // player stopped and ended the progress loop, so it starts again here.
                        handler.removeCallbacks(progressUpdater);
                        updateProgress();
                        countView.setText("\u092e\u0928\u094d\u0924\u094d\u0930 \u092c\u091a\u0947 \u0939\u0948\u0902 : " + (totalCount - playedCount));
                    } else {
                        // The last play leaves playedCount equal to totalCount, so a later tap
                        // plays the track once more, with the label showing 0.
                        playPauseButton.setImageResource(R.drawable.play);
                    }
                });

                playPauseButton.setImageResource(R.drawable.pause);
                // Stops the blinking that a pause started on the elapsed-time label.
                startTimer.clearAnimation();
            } else {
                mediaPlayer.pause();

                // Fades the elapsed-time label in over 1000 ms, repeating until the next start
                // clears it, so the paused state is visible.
                Animation anim = new AlphaAnimation(0.0f, 1.0f);
                anim.setDuration(1000);
                anim.setStartOffset(20);
                anim.setRepeatCount(Animation.INFINITE);
                startTimer.startAnimation(anim);

                playPauseButton.setImageResource(R.drawable.play);
            }

            // After a start this begins the 100 ms loop. After a pause it does nothing, since the
            // player is not playing, and the old loop's pending tick ends that loop.
            updateProgress();
        });
    }


    @Override
    public void onBackPressed() {
        // loadedAd is set only once the interstitial has loaded, so the ad is shown only after a
        // successful load.
        if (this.loadedAd == this.interstitialAd) {
            this.interstitialAd.show();
        }
        // Playback stops after the activity starts finishing; the player itself is released later
        // in onDestroy.
        super.onBackPressed();
        this.mediaPlayer.stop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, and the framework throws
        // otherwise, so this comes before setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.songplayactivity);
        initCountView();
        // The banner is created in code and added to the layout's container before it loads.
        this.bannerAd = new AdView(this, getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
        ((LinearLayout) findViewById(R.id.banner_container)).addView(this.bannerAd);
        this.bannerAd.loadAd();
        this.interstitialAd = new InterstitialAd(this, getString(R.string.facebook_interstial));
        // The listener only records the loaded ad for onBackPressed; no other ad event is handled.
        this.interstitialAd.setAdListener(new AbstractAdListener() {
            @Override
            public void onAdLoaded(Ad ad) {
                loadedAd = ad;
            }
        });
        this.interstitialAd.loadAd();

        this.headingView = findViewById(R.id.heading);
        this.lyricsView = findViewById(R.id.songyrics);
        this.startTimer = findViewById(R.id.starttimer);
        this.endTimer = findViewById(R.id.endtimer);
        this.seekBar = findViewById(R.id.seekBar1);
        this.playPauseButton = findViewById(R.id.playpause);
        // getInt yields 0 when the key is absent, which selects the first mantra. The value must
        // be a valid index into all three arrays.
        this.songPosition = getIntent().getExtras().getInt("position");
        this.headingView.setText(mantraTitles[this.songPosition]);

        // fromHtml turns the <br> tags into line breaks, and toString drops any styling, leaving
        // plain text for the view.
        String mantraText = Html.fromHtml(mantraTexts[this.songPosition]).toString();
        this.lyricsView.setText(mantraText);
        // MediaPlayer.create returns an already prepared player, which lets the click handler read
        // its duration straight away.
        this.mediaPlayer = MediaPlayer.create(getApplicationContext(), mantraResIds[this.songPosition]);
        setupPlayButton();
        // Touches seek only while playing, so a paused player keeps its position even if the thumb
        // is dragged.
        this.seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            @SuppressLint("ClickableViewAccessibility")
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.seekTo(((SeekBar) view).getProgress());
                }
                // Returning false lets the SeekBar still handle the touch and move its thumb.
                return false;
            }
        });
        this.mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                // i is the buffered share reported by the player as a percentage.
                seekBar.setSecondaryProgress(i);
            }
        });
        // Only resets the icon. The first start from the play button replaces this listener with
        // the repeating one.
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                playPauseButton.setImageResource(R.drawable.play);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removing every pending tick first keeps a queued tick from calling into the player after
        // it is released.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
        // The null checks skip ad cleanup for an ad that was never created.
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        if (this.bannerAd != null) {
            this.bannerAd.destroy();
        }
        super.onDestroy();
    }
}
