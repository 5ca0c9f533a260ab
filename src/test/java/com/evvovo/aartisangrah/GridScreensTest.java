/*
 * Checks the four grid screens under Robolectric in a 480 dp wide mdpi window. Each screen runs
 * through its full lifecycle, and the tests then read its heading, its GridView's GridAdapter and
 * what a tile tap starts. The helpers open and adapter are shared by all the tests. Tables of
 * Object rows pair each screen with its expected heading, tile count, first and last titles, or
 * target player. The Vedic screen also has a count field that must hold a valid number before a
 * tap starts anything, so tapVedic fills it in, taps, and reads back any dialog.
 */
package com.evvovo.aartisangrah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * At mdpi one dp is one pixel, so w480dp gives a 480 px wide window. The column and tile-size
 * arithmetic below depends on that width.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public class GridScreensTest {

    /**
     * setup() runs create, start, postCreate, resume and visible, so layout is done and views have
     * sizes by the time a test reads them.
     */
    private static Activity open(Class<? extends Activity> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * The cast fails with ClassCastException if a screen's grid holds any adapter other than
     * GridAdapter.
     */
    private static GridAdapter adapter(Activity activity) {
        return (GridAdapter) ((GridView) activity.findViewById(R.id.gridview)).getAdapter();
    }

    @Test
    public void eachGridShowsItsHeadingInTheAssetFontAndOneTilePerEntry() {
        // Each row holds the screen, its heading, its tile count, its first tile's title and its
        // last tile's title. The Vedic first title's trailing space must match exactly.
        Object[][] grids = {
                {MainVed.class, "॥ॐ श्री वेदं॥", 4, "ऋग्वेद", "अथर्ववेद"},
                {MainVedic.class, "॥वैदिक मंत्रोचारण॥", 22, "श्री वक्रतुण्ड महाकाय ", "गायत्री मंत्र"},
                {MainAarti.class, "॥आरती संग्रह॥", 22, "श्री गणेशजी की आरती", "ब्रहस्पति जी की आरती"},
                {MainChalisa.class, "॥चालीसा संग्रह॥", 14, "श्री हनुमान चालीसा", "श्री ललिता माता चालीसा"},
        };
        for (Object[] grid : grids) {
            @SuppressWarnings("unchecked")
            Activity activity = open((Class<? extends Activity>) grid[0]);
            TextView heading = activity.findViewById(R.id.maintext);
            assertEquals(grid[1], heading.getText().toString());
            // This only shows that a non-default typeface was set. It does not check which font.
            assertNotEquals(Typeface.DEFAULT, heading.getTypeface());
            GridAdapter adapter = adapter(activity);
            int count = (Integer) grid[2];
            assertEquals(count, adapter.getCount());
            assertEquals(grid[3], adapter.getItem(0).getTitle());
            // count - 1 is the last index, for example 21 when there are 22 tiles.
            assertEquals(grid[4], adapter.getItem(count - 1).getTitle());
            assertNotNull(adapter.getItem(count - 1).getBitmap());
        }
    }

    @Test
    public void tilesAreSizedToTheGridWidthOnceLaidOut() {
        for (Class<? extends Activity> screen : new Class[] {MainVed.class, MainVedic.class,
                MainAarti.class, MainChalisa.class}) {
            Activity activity = open(screen);
            GridView grid = activity.findViewById(R.id.gridview);
            // The grid must fill the whole 480 px window width.
            assertEquals(480, grid.getWidth());
            MainActivityTest.assertOnScreen(activity.findViewById(R.id.maintext));
            MainActivityTest.assertOnScreen(grid);
            // Only the Vedic screen has the count field.
            if (screen == MainVedic.class) {
                MainActivityTest.assertOnScreen(activity.findViewById(R.id.editText));
            }
            // photo_size 90dp and photo_spacing 8dp at mdpi: 480 / 98 = 4 columns, 480 / 4 - 8 = 112.
            GridAdapter adapter = adapter(activity);
            assertEquals(4, adapter.getColumnCount());
            // A null convertView makes the adapter build a fresh cell, so this checks the
            // inflation path rather than a recycled view.
            View cell = adapter.getView(0, null, grid);
            assertEquals(adapter.getItem(0).getTitle(), ((TextView) cell.findViewById(R.id.title)).getText().toString());
            assertEquals(112, cell.findViewById(R.id.cover).getLayoutParams().height);
        }
    }

    @Test
    public void aTapOpensTheMatchingPlayerAtThatPosition() {
        // Each row holds the grid, the player it must start and a tapped position. Each position
        // is the grid's last tile: 3 of 4, 21 of 22 and 13 of 14. The Vedic grid is left out
        // because it needs a count first.
        Object[][] grids = {{MainVed.class, SoundVed.class, 3}, {MainAarti.class, SoundAarti.class, 21},
                {MainChalisa.class, SoundChalisa.class, 13}};
        for (Object[] grid : grids) {
            @SuppressWarnings("unchecked")
            Activity activity = open((Class<? extends Activity>) grid[0]);
            int position = (Integer) grid[2];
            ((GridView) activity.findViewById(R.id.gridview)).performItemClick(null, position, position);
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(((Class<?>) grid[1]).getName(), started.getComponent().getClassName());
            assertEquals(position, started.getIntExtra("position", -1));
            // The shadow records the enter animation passed to overridePendingTransition, so the
            // transition is checked without running it.
            assertEquals(R.anim.rightin, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        }
    }

    /**
     * Returns the message of the dialog the tap showed, or null if none is showing.
     * ShadowDialog.getLatestDialog keeps returning the last dialog ever shown, so the isShowing()
     * check tells a stale, already dismissed dialog apart from a new one.
     */
    private static String tapVedic(Activity activity, String count, int position) {
        ((EditText) activity.findViewById(R.id.editText)).setText(count);
        ((GridView) activity.findViewById(R.id.gridview)).performItemClick(null, position, position);
        Dialog alert = ShadowDialog.getLatestDialog();
        if (alert == null || !alert.isShowing()) {
            return null;
        }
        // Dismissing here means a later tap that shows no dialog returns null instead of this
        // dialog's message.
        alert.dismiss();
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void vedicAsksForANumberWhenTheCountIsBlank() {
        Activity activity = open(MainVedic.class);
        // A count of only spaces must count as blank, not as a number.
        assertEquals("आगे बढ़ने से पहले कृपया वैध नंबर प्रविष्ट करें", tapVedic(activity, "  ", 0));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void vedicTakesOnlyCountsFrom1To1100() {
        Activity activity = open(MainVedic.class);
        // 0 and 1101 lie just outside 1..1100. 12345678901 is beyond Integer.MAX_VALUE
        // (2147483647) yet must get the same range message, which ends in a space.
        for (String outside : new String[] {"0", "1101", "12345678901"}) {
            assertEquals("कृपया 1 से 1100 तक नंबर प्रविष्ट करें ", tapVedic(activity, outside, 0));
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        // 1100, the upper bound itself, shows no dialog and starts Soundvedic with both the
        // position and the count as extras.
        assertNull(tapVedic(activity, "1100", 5));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Soundvedic.class.getName(), started.getComponent().getClassName());
        assertEquals(5, started.getIntExtra("position", -1));
        assertEquals(1100, started.getIntExtra("count", -1));
    }
}
