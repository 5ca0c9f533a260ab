/*
 * Opens each player activity with position and count extras and drives playback through its own
 * play button and seek bar. Robolectric's ShadowMediaPlayer makes every track 125 s long and
 * passes each newly created player to a listener. That listener overwrites media and player on
 * every creation, so they always hold the latest player, and the tests read them only after the
 * screen under test has made one. Idling the main looper moves both the simulated playback and the
 * activity's posted timer updates forward.
 */
package com.evvovo.aartisangrah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PlayersTest {
    /**
     * 125000 ms is 2 min 5 s, shown on the end timer as "02.05".
     */
    private static final int DURATION = 125000;
    private static final String LEFT = "मन्त्र बचे हैं : ";
    private MediaPlayer media;
    private ShadowMediaPlayer player;

    @Before
    public void deviceMediaPlayer() {
        // The host's media player knows every track as 125 s long and tells which one was created.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        // The listener is static in ShadowMediaPlayer, so it is set again before each test.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
            media = mediaPlayer;
            player = shadow;
        });
    }

    private static Activity open(Class<? extends Activity> screen, int position, int count) {
        // Every player gets both extras. The tests vary count only for the Vedic player.
        Intent intent = new Intent().putExtra("position", position).putExtra("count", count);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int icon(Activity activity) {
        // getCreatedFromResId gives the drawable resource the icon was loaded from, so the play
        // and pause icons can be compared by R.drawable id.
        return shadowOf(((ImageView) activity.findViewById(R.id.playpause)).getDrawable()).getCreatedFromResId();
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Strips the ॥ marks, "श्री" and spaces, so a tile title and a heading match even when one
     * adds these around the same words.
     */
    private static String plain(String title) {
        return title.replace("॥", "").replace("श्री", "").replace(" ", "");
    }

    @Test
    public void everyTileOpensItsOwnTitleTextAndTrack() {
        Object[][] grids = {{MainVed.class, SoundVed.class}, {MainVedic.class, Soundvedic.class},
                {MainAarti.class, SoundAarti.class}, {MainChalisa.class, SoundChalisa.class}};
        // Every tile across all four grids must have its own track: 4 + 22 + 22 + 14 = 62 distinct
        // resource ids.
        Set<Integer> tracks = new HashSet<>();
        Set<String> titles = new HashSet<>();
        for (Object[] grid : grids) {
            @SuppressWarnings("unchecked")
            Activity screen = Robolectric.buildActivity((Class<? extends Activity>) grid[0]).setup().get();
            GridAdapter adapter = (GridAdapter) ((GridView) screen.findViewById(R.id.gridview)).getAdapter();
            for (int i = 0; i < adapter.getCount(); i++) {
                @SuppressWarnings("unchecked")
                Activity activity = open((Class<? extends Activity>) grid[1], i, 1);
                String tile = adapter.getItem(i).getTitle();
                String heading = text(activity, R.id.heading);
                assertEquals(plain(tile), plain(heading));
                // Vedic headings and lyrics differ from their tile titles, so for them only the
                // stripped forms must match.
                if (grid[1] != Soundvedic.class) {
                    assertEquals("॥" + tile.trim() + "॥", heading);
                    assertEquals(tile.trim(), text(activity, R.id.songyrics));
                }
                // No literal <br> may reach the displayed lyrics.
                assertFalse(text(activity, R.id.songyrics).contains("<br>"));
                // Set.add gives false on a duplicate, so every heading must be unique across all
                // grids.
                assertTrue(titles.add(heading));
                // player is the one this activity created when it opened.
                assertTrue(tracks.add(player.getSourceResId()));
            }
        }
        assertEquals(62, tracks.size());
    }

    /** Play, follow, seek, pause, resume and play to the end, through the player's own controls. */
    private void playPauseAndComplete(Activity activity) {
        ImageView button = activity.findViewById(R.id.playpause);
        SeekBar seekBar = activity.findViewById(R.id.seekBar1);
        MainActivityTest.assertOnScreen(activity.findViewById(R.id.heading));
        // The lyrics' parent is checked rather than the lyrics themselves, so the text may run
        // taller than the window.
        MainActivityTest.assertOnScreen((View) activity.findViewById(R.id.songyrics).getParent());
        MainActivityTest.assertOnScreen(seekBar);
        MainActivityTest.assertOnScreen(button);
        button.performClick();
        assertTrue(media.isPlaying());
        assertEquals(R.drawable.pause, icon(activity));
        assertEquals("02.05", text(activity, R.id.endtimer));
        assertEquals(DURATION, seekBar.getMax());

        // After 2.5 s the start timer shows whole seconds only, so "00.02".
        idle(2500);
        assertEquals("00.02", text(activity, R.id.starttimer));
        assertTrue(seekBar.getProgress() >= 2000);

        seekBar.setProgress(60000);
        long now = SystemClock.uptimeMillis();
        // The touch is what must trigger the seek: the pending seek must be the 60000 ms that was
        // set just before it.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertEquals(60000, player.getPendingSeek());
        idle(500);
        // 60000 ms is shown as "01.00".
        assertEquals("01.00", text(activity, R.id.starttimer));

        button.performClick();
        assertEquals(State.PAUSED, player.getState());
        assertEquals(R.drawable.play, icon(activity));
        // An animation is attached to the start timer while paused and cleared on resume.
        assertNotNull(activity.findViewById(R.id.starttimer).getAnimation());

        button.performClick();
        assertTrue(media.isPlaying());
        assertNull(activity.findViewById(R.id.starttimer).getAnimation());
        // Resumed from about 60 s, a further 125 s runs past the end, so completion fires and the
        // icon returns to play.
        idle(DURATION);
        assertEquals(State.PLAYBACK_COMPLETED, player.getState());
        assertEquals(R.drawable.play, icon(activity));
    }

    @Test
    public void vedPlayerPlaysPausesSeeksAndCompletes() {
        playPauseAndComplete(open(SoundVed.class, 2, 0));
    }

    @Test
    public void aartiPlayerPlaysPausesSeeksAndCompletes() {
        playPauseAndComplete(open(SoundAarti.class, 5, 0));
    }

    @Test
    public void chalisaPlayerPlaysPausesSeeksAndCompletes() {
        playPauseAndComplete(open(SoundChalisa.class, 7, 0));
    }

    @Test
    public void vedicPlayerPlaysPausesSeeksAndCompletes() {
        // With count 1 the Vedic track plays once and completes, like the other players.
        playPauseAndComplete(open(Soundvedic.class, 9, 1));
    }

    @Test
    public void vedicPlayerRepeatsTheMantraCountTimesThenStops() {
        // With count 3 the track plays three times. The count shows 2 as the first run starts,
        // then 1 and 0 as the second and third begin. After the third run ends, playback stops,
        // and a further 125 s shows it stays completed rather than starting again.
        Activity activity = open(Soundvedic.class, 3, 3);
        activity.findViewById(R.id.playpause).performClick();
        assertEquals(LEFT + 2, text(activity, R.id.txtCount));
        for (int left = 1; left >= 0; left--) {
            idle(DURATION);
            assertTrue(media.isPlaying());
            assertEquals(LEFT + left, text(activity, R.id.txtCount));
        }
        idle(DURATION);
        assertFalse(media.isPlaying());
        assertEquals(LEFT + 0, text(activity, R.id.txtCount));
        idle(DURATION);
        assertEquals(State.PLAYBACK_COMPLETED, player.getState());
    }

    @Test
    public void backStopsPlaybackAndClosesEachPlayer() {
        for (Class<? extends Activity> screen : new Class[] {SoundVed.class, Soundvedic.class,
                SoundAarti.class, SoundChalisa.class}) {
            // Count 2 gives the Vedic player a valid count, so every player starts on the tap.
            Activity activity = open(screen, 0, 2);
            activity.findViewById(R.id.playpause).performClick();
            activity.onBackPressed();
            assertEquals(State.STOPPED, player.getState());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void destroyingEachPlayerReleasesItsAudio() {
        for (Class<? extends Activity> screen : new Class[] {SoundVed.class, Soundvedic.class,
                SoundAarti.class, SoundChalisa.class}) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen,
                    new Intent().putExtra("position", 0).putExtra("count", 2)).setup();
            controller.get().findViewById(R.id.playpause).performClick();
            assertTrue(media.isPlaying());
            controller.destroy();
            // END is the state a player reaches after release(), so destroying the activity must
            // release its audio.
            assertEquals(State.END, player.getState());
        }
    }
}
