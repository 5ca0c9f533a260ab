/*
 * Serves as the app's home screen, with a toolbar, a navigation drawer, a banner ad and five
 * buttons. Four of the buttons start the Ved, Vedic, Aarti and Chalisa screens, and the fifth
 * opens a store listing in a browser. Drawer items either share a text link, open store pages, or
 * do nothing, and the drawer closes after every pick. The back key is caught so the user must
 * confirm quitting or can choose to rate the app. onDestroy releases the banner ad.
 */
package com.evvovo.aartisangrah;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Reused for every button lookup in onCreate, so after setup it refers only to the last button
     * found (R.id.more).
     */
    Button button;
    NavigationView navigationView;
    AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Built, added to its container and loaded in that order; the view must be attached before
        // the ad can be seen.
        adView = new AdView(this, getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        Toolbar toolbar = findViewById(R.id.toolbar);
         // The toolbar has to be the support action bar before the drawer toggle below attaches
         // its indicator to it.
         setSupportActionBar(toolbar);
        DrawerLayout mDrawerLayout = findViewById(R.id.drawer_layout);
        button=findViewById(R.id.ved);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openVed();
            }
        });
        button=findViewById(R.id.vedic);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openVedic();
            }
        });
        button=findViewById(R.id.aarti);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAarti();
            }
        });
        button=findViewById(R.id.chalisa);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openChalisa();
            }
        });
        button=findViewById(R.id.more);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openMoreApps();
            }
        });

        // The toggle links the toolbar's navigation icon to the drawer; the two string resources
        // are its accessibility texts for opening and closing.
        androidx.appcompat.app.ActionBarDrawerToggle drawerToggle = new androidx.appcompat.app.ActionBarDrawerToggle(this,mDrawerLayout,toolbar, R.string.navigation_drawer_open,R.string.navigation_drawer_close);
        mDrawerLayout.addDrawerListener(drawerToggle);
        // syncState sets the toolbar indicator to match the drawer's current open or closed state.
        drawerToggle.syncState();
        navigationView=findViewById(R.id.nav_view);
        // This activity handles drawer item taps itself in onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {


        // Only the back key is intercepted; every other key goes to the default handling at the
        // end.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setTitle(getString(R.string.app_name));
            builder.setIcon(R.drawable.start);
            builder.setMessage("Are You Sure You Want To Quit?");
            builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int id) {
                    // Only this button ends the activity; dismissing the dialog any other way
                    // leaves the user on this screen.
                    finish();

                }
            });

            builder.setNegativeButton("RateApp", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog, int which) {
                    final String appPackageName = getPackageName();
                    // Tries the store app's market scheme first, and opens the web store page if
                    // no app on the device can handle it.
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                    }
                }
            });
            builder.show();
            // Returning true consumes the back press, so the default back behaviour, which would
            // close the activity, does not run.
            return true;

        }


        return super.onKeyDown(keyCode, event);


    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int itemId=item.getItemId();
        if(itemId==R.id.item_share) {
            // Clears the checked state of the menu item at index 1 so the share entry does not
            // stay highlighted after use.
            navigationView.getMenu().getItem(1).setChecked(false);
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "सम्पूर्ण आरती संग्रह");
            intent.putExtra(Intent.EXTRA_TEXT, "सम्पूर्ण आरती संग्रह https://play.google.com/store/apps/details?id=com.example.aartisangrah");
            // Wrapping the send intent in a chooser makes the system show the list of apps to
            // share with.
            intent = Intent.createChooser(intent, "Share via");
            startActivity(intent);

        }
        else if(itemId==R.id.item_more){
            Intent intenti = new Intent();
            intenti.setAction(Intent.ACTION_VIEW);
            // CATEGORY_BROWSABLE limits the match to activities that accept links, such as
            // browsers or the store app.
            intenti.addCategory(Intent.CATEGORY_BROWSABLE);
            intenti.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleApps"));
            startActivity(intenti);
        }
        else if(itemId==R.id.sundar){
            Intent intenti = new Intent();
            intenti.setAction(Intent.ACTION_VIEW);
            intenti.addCategory(Intent.CATEGORY_BROWSABLE);
            intenti.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.sundarkandpath"));
            startActivity(intenti);
        }
        // Runs after every selection, including ids that match no branch, so the drawer always
        // closes.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        // Returning true tells NavigationView the selection was handled.
        return true;
    }

    private void openVed()
    {
        Intent in = new Intent(MainActivity.this, MainVed.class);
        startActivity(in);
    }
    private void openVedic()
    {
        Intent in = new Intent(MainActivity.this, MainVedic.class);
        startActivity(in);
    }
    private void openAarti()
    {
        Intent in = new Intent(MainActivity.this,  MainAarti.class);
        startActivity(in);
    }
    private void openChalisa()
    {
        Intent in = new Intent(MainActivity.this,  MainChalisa.class);
        startActivity(in);
    }
    private void openMoreApps()
    {

        // Same intent as the drawer's "more" item, so a change to the target page has to be made
        // in both places.
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleApps"));
        startActivity(i);

    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            // Releases the banner when the activity is destroyed; the null check covers an adView
            // that was never assigned.
            adView.destroy();
        }
        super.onDestroy();
    }
}
