/*
 * Shows a grid of aarti titles, each paired with a deity picture, under a banner ad and a styled
 * heading, and opens SoundAarti for whichever entry is tapped. onCreate decodes the pictures,
 * fills the items list in display order and hands it to a GridAdapter. A layout listener then
 * sizes the grid cells from the measured grid width. The click handler passes the tapped index on,
 * so the order of the items.add calls fixes which index each title gets. onDestroy releases the
 * banner ad.
 */
package com.evvovo.aartisangrah;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class MainAarti extends Activity {
    GridView gridView;
    /**
     * Width budget of one grid cell in pixels, read from a dimension resource; together with
     * photoSpacing it sets how many columns fit across the grid.
     */
    private int photoSize;
    private int photoSpacing;
    /**
     * Backing list for the grid adapter; its order is the on-screen order and the source of the
     * position sent on a tap.
     */
    ArrayList<GridItem> items=new ArrayList<>();
    GridAdapter adapter;
    TextView titleView;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is set, so this call comes ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainscreenactivity);
        // The banner is built here but only shows once it is added to the container and loadAd is
        // called below.
        adView = new AdView(this, getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
        // Loads the custom font from the app's assets folder, so the file name must match an asset
        // exactly.
        Typeface typeFace=Typeface.createFromAsset(getAssets(),"AGENCYB.TTF");
        titleView=findViewById(R.id.maintext);
        titleView.setTypeface(typeFace);
        titleView.setText("॥आरती संग्रह॥");

        // Each call decodes its own Bitmap, so a drawable used by several entries is decoded once
        // per entry.
        Bitmap ganesh = BitmapFactory.decodeResource(this.getResources(),R.drawable.ganesh);
        Bitmap ganesh2 = BitmapFactory.decodeResource(this.getResources(),R.drawable.ganesh);
        Bitmap ganesh3 = BitmapFactory.decodeResource(this.getResources(),R.drawable.ganesh);
        Bitmap hanuman = BitmapFactory.decodeResource(this.getResources(),R.drawable.hanuman);
        Bitmap krishna = BitmapFactory.decodeResource(this.getResources(),R.drawable.krishan);
        Bitmap krishna2 = BitmapFactory.decodeResource(this.getResources(),R.drawable.krishan);
        Bitmap ram = BitmapFactory.decodeResource(this.getResources(),R.drawable.ram);
        Bitmap ram2 = BitmapFactory.decodeResource(this.getResources(),R.drawable.ram);
        Bitmap shiv = BitmapFactory.decodeResource(this.getResources(),R.drawable.shiv);
        Bitmap vishnu = BitmapFactory.decodeResource(this.getResources(),R.drawable.vishnu);
        Bitmap vishnu2 = BitmapFactory.decodeResource(this.getResources(),R.drawable.vishnu);
        Bitmap surya = BitmapFactory.decodeResource(this.getResources(),R.drawable.surya);
        Bitmap shani = BitmapFactory.decodeResource(this.getResources(),R.drawable.shni);
        Bitmap santoshi = BitmapFactory.decodeResource(this.getResources(),R.drawable.santoshi);
        Bitmap lakshmi = BitmapFactory.decodeResource(this.getResources(),R.drawable.lakshmi);
        Bitmap saraswati = BitmapFactory.decodeResource(this.getResources(),R.drawable.srswati);
        Bitmap ganga= BitmapFactory.decodeResource(this.getResources(),R.drawable.ganga);
        Bitmap durga = BitmapFactory.decodeResource(this.getResources(),R.drawable.durga);
        Bitmap tulsi = BitmapFactory.decodeResource(this.getResources(),R.drawable.tulsi);
        Bitmap khatushyam = BitmapFactory.decodeResource(this.getResources(),R.drawable.khatu);
        Bitmap krishna3 = BitmapFactory.decodeResource(this.getResources(),R.drawable.krishan);
        Bitmap brihaspati = BitmapFactory.decodeResource(this.getResources(),R.drawable.brshspt);
        // The 22 entries added here get positions 0 to 21 in this order, and that index is what
        // SoundAarti receives when an entry is tapped.
        items.add(new GridItem(ganesh,"श्री गणेशजी की आरती"));
        items.add(new GridItem(ganesh2,"गजबदन विनायककी आरती"));
        items.add(new GridItem(ganesh3,"श्री गणपति जी आरती"));
        items.add(new GridItem(hanuman,"श्री हनुमानजी आरती"));
        items.add(new GridItem(krishna,"कुंजबिहारी की आरती"));
        items.add(new GridItem(krishna2,"श्री बाँकेबिहारी की आरती "));
        items.add(new GridItem(ram,"श्री रामचन्द्रजी आरती"));
        items.add(new GridItem(ram2,"श्री रामायणजी की आरती"));
        items.add(new GridItem(shiv,"शिवजी की आरती"));
        items.add(new GridItem(vishnu,"श्री जगदीशजी आरती"));
        items.add(new GridItem(vishnu2,"श्री सत्यनारायणजी आरती"));
        items.add(new GridItem(surya,"श्री सूर्य जी आरती"));
        items.add(new GridItem(shani,"शनिदेव की आरती"));
        items.add(new GridItem(santoshi,"श्री सन्तोषी माँ आरती"));
        items.add(new GridItem(lakshmi,"श्री लक्ष्मी जी आरती"));
        items.add(new GridItem(saraswati,"श्री सरस्वती जी आरती"));
        items.add(new GridItem(ganga,"श्री गंगाजी आरती"));
        items.add(new GridItem(durga,"श्री दुर्गाजी आरती"));
        items.add(new GridItem(tulsi,"श्री तुलसी जी की आरती"));
        items.add(new GridItem(khatushyam,"श्री खाटू श्यामजी की आरती"));
        items.add(new GridItem(krishna3,"युगल किशोरे की आरती"));
        items.add(new GridItem(brihaspati,"ब्रहस्पति जी की आरती"));
        gridView = findViewById(R.id.gridview);
        adapter=new GridAdapter(this,R.layout.gridphotoitem,items);
        gridView.setAdapter(adapter);
        // These sizes are only read by the layout listener below, which runs after the grid has
        // been measured.
        photoSize=getResources().getDimensionPixelSize(R.dimen.photo_size);
        photoSpacing=getResources().getDimensionPixelSize(R.dimen.photo_spacing);
        // The grid width is not known until layout, so cell sizing waits for a global layout
        // callback instead of running in onCreate.
        gridView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener fires on every layout pass; the work runs only while the
                        // adapter still reports zero columns.
                        if (adapter.getColumnCount()==0) {
                            // Worked example: a grid 1080 px wide with a 300 px photo and 10 px
                            // spacing gives 1080 / 310 = 3 columns, since integer division already
                            // drops the remainder.
                            int columnCount = (int) Math.floor(gridView.getWidth() /
                                    (photoSize+photoSpacing));
                            // A grid narrower than one cell, including width 0 before measuring,
                            // gives 0 columns; skipping it avoids dividing by zero below and
                            // leaves the adapter unset, so a later layout pass tries again.
                            if (columnCount>0) {
                                // Continuing the example, each column gets 1080 / 3 = 360 px, and
                                // subtracting the 10 px spacing gives a 350 px item height.
                                int rowsize = gridView.getWidth() / columnCount - photoSpacing;

                                adapter.setColumnCount(columnCount);
                                adapter.setItemHeight(rowsize);
                            }
                        }
                    }}
        );
gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        Intent intent=new Intent(MainAarti.this.getApplicationContext(),SoundAarti.class);
        // The tapped index i is passed under the key "position", which is how SoundAarti knows
        // which entry was chosen.
        intent.putExtra("position",i);
        startActivity(intent);
        // Called straight after startActivity so the custom slide animations apply to this
        // transition.
        overridePendingTransition(R.anim.rightin,R.anim.rightout);
    }
});
    }

    @Override
    protected void onDestroy() {
        // Frees the banner's resources before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
