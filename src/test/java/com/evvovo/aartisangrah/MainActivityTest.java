/*
 * Drives the launcher screen under Robolectric. launch() resolves the manifest's launcher activity
 * and runs it through setup. The tests check the toolbar, drawer, banner and buttons, what each
 * click or drawer item starts, and the quit dialog shown on Back. Started intents are taken from
 * the shadow activity's queue in order, so each check consumes the next one. Closing the drawer
 * and dialog button clicks both need the main looper to run, which idle() and settle() provide.
 * assertOnScreen is also used by the grid and player tests.
 */
package com.evvovo.aartisangrah;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Prefix shared by every store link the app sends, both the developer page and the details
     * pages.
     */
    private static final String STORE = "https://play.google.com/store/apps/";

    /** Starts the app as the host does: the manifest's launcher activity. */
    @SuppressWarnings("unchecked")
    private static MainActivity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // The cast fails if the launcher is any class other than MainActivity.
        return (MainActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    @Test
    public void launcherShowsToolbarDrawerBannerAndButtons() throws Exception {
        MainActivity activity = launch();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        assertNotNull(activity.getSupportActionBar());
        // Having a navigation icon on the toolbar is the visible sign that the drawer toggle was
        // set up.
        assertNotNull("drawer toggle icon", toolbar.getNavigationIcon());
        LinearLayout banner = activity.findViewById(R.id.banner_container);
        // Only the type of the container's first child is checked.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        for (int id : new int[] {R.id.ved, R.id.vedic, R.id.aarti, R.id.chalisa, R.id.more}) {
            assertOnScreen(activity.findViewById(id));
        }
    }

    @Test
    public void buttonsOpenTheirScreens() throws Exception {
        MainActivity activity = launch();
        int[] ids = {R.id.ved, R.id.vedic, R.id.aarti, R.id.chalisa};
        Class<?>[] screens = {MainVed.class, MainVedic.class, MainAarti.class, MainChalisa.class};
        // ids and screens are parallel arrays: the i-th button must start the i-th screen.
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        activity.findViewById(R.id.more).performClick();
        assertBrowsable(shadowOf(activity).getNextStartedActivity(), STORE + "developer?id=ExampleApps");
    }

    @Test
    public void drawerItemsSendTheirIntentsAndCloseTheDrawer() throws Exception {
        MainActivity activity = launch();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView nav = activity.findViewById(R.id.nav_view);

        // Passing false opens the drawer without animation, so it is open at once when the item is
        // chosen.
        drawer.openDrawer(GravityCompat.START, false);
        // performIdentifierAction calls the NavigationView's selection listener just as a tap
        // would.
        nav.getMenu().performIdentifierAction(R.id.item_share, 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("सम्पूर्ण आरती संग्रह " + STORE));
        // The drawer only reports closed after its animated slide has finished, which settle()
        // steps through.
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        drawer.openDrawer(GravityCompat.START, false);
        nav.getMenu().performIdentifierAction(R.id.item_more, 0);
        assertBrowsable(shadowOf(activity).getNextStartedActivity(), STORE + "developer?id=ExampleApps");
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        drawer.openDrawer(GravityCompat.START, false);
        nav.getMenu().performIdentifierAction(R.id.sundar, 0);
        assertBrowsable(shadowOf(activity).getNextStartedActivity(),
                STORE + "details?id=com.example.sundarkandpath");
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backAsksBeforeQuittingAndOkFinishes() throws Exception {
        MainActivity activity = launch();
        // Returning true means the key was consumed, so the system does not finish the activity on
        // its own.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are You Sure You Want To Quit?", shadowOf(dialog).getMessage().toString());
        assertFalse(activity.isFinishing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The dialog delivers button clicks through a message on the main looper, so the listener
        // runs only once the looper idles.
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateAppOpensTheStoreAppOrElseTheStorePage() throws Exception {
        MainActivity activity = launch();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The negative button is the rate-app action.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Without checkActivities, startActivity records the market intent even though nothing
        // could resolve it.
        assertEquals("market://details?id=com.evvovo.aartisangrah",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // Nothing takes market://, only a browser takes https://.
        Application app = RuntimeEnvironment.getApplication();
        // With checkActivities(true), startActivity throws ActivityNotFoundException for intents
        // no known activity resolves. The market intent then fails, and the app's fallback to the
        // https page is exercised.
        shadowOf(app).checkActivities(true);
        ComponentName browser = new ComponentName("test.browser", "test.browser.Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        // Implicit activity intents only match filters that include CATEGORY_DEFAULT, so without
        // it the browser would not resolve either.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(STORE + "details?id=com.evvovo.aartisangrah",
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    /** Lets the main looper run what clicks and the drawer's slide posted. */
    private static void idle() {
        // idleFor moves the looper clock forward one second and runs every task due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The host draws no frames: step the drawer's slide as a drawn frame would, then let it settle. */
    private static void settle(DrawerLayout drawer) {
        idle();
        // The first idle moves the clock past the slide's duration. computeScroll then finds the
        // slide finished, and the second idle runs the idle-state change that it posts, after
        // which isDrawerOpen gives false.
        drawer.computeScroll();
        idle();
    }

    /** After the layout pass the view has a height and lies within the window, not pushed below it. */
    static void assertOnScreen(View view) {
        // at[1] is the view's top in window coordinates. For example, a 50 px view at y=760 in an
        // 800 px high window fails, because 810 > 800. Only the vertical position is checked.
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue("height of " + view, view.getHeight() > 0);
        assertTrue("bottom of " + view, at[1] + view.getHeight() <= view.getRootView().getHeight());
    }

    /**
     * Only the action, the BROWSABLE category and the exact data string are checked. Flags and
     * target package are not.
     */
    private static void assertBrowsable(Intent intent, String url) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(url, intent.getDataString());
    }
}
