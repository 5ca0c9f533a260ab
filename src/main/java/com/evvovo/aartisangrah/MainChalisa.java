/*
 * Shows fourteen titled image tiles in a grid, together with a banner ad and a title in a custom
 * font. onCreate inflates the layout, starts the ad load, fills the photos list and hands it to a
 * GridAdapter. A layout listener then sets the column count once the grid has a real width.
 * Tapping a tile starts SoundChalisa with the tile's zero-based position, so the order of the adds
 * decides what each index means.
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

public class MainChalisa extends Activity 
{
	AdView adView;
	GridAdapter adapter;
	GridView gridView;
	private int photoSize;
	private int photoSpacing;
	ArrayList<GridItem> photos = new ArrayList<GridItem>();
	TextView mainText;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Must come before setContentView, since window features cannot be requested once content
		// has been added; the platform throws otherwise.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainscreenactivity);
		// The placement id comes from a string resource, and the AdSize fixes the banner at 50dp
		// tall.
		adView = new AdView(this, getString(R.string.facebook_banner), AdSize.BANNER_HEIGHT_50);
		LinearLayout adContainer = findViewById(R.id.banner_container);
		// Add the ad view to your activity layout
		adContainer.addView(adView);
		// Request an ad
		adView.loadAd();
		// Set the view to use that font
		Typeface mTypeFace= Typeface.createFromAsset(getAssets(), "AGENCYB.TTF");
		mainText=findViewById(R.id.maintext);
		mainText.setTypeface(mTypeFace);
		mainText.setText("॥चालीसा संग्रह॥");	
	final Bitmap icon1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.hanuman);	
	final Bitmap icon2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.hanuman);	
	final Bitmap icon3 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ganesh);
	final Bitmap icon4 = BitmapFactory.decodeResource(this.getResources(), R.drawable.shiv);		
	final Bitmap icon5 = BitmapFactory.decodeResource(this.getResources(), R.drawable.shni);
	final Bitmap icon6 = BitmapFactory.decodeResource(this.getResources(), R.drawable.krishan);	
	final Bitmap icon7 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ram);		
	final Bitmap icon8 = BitmapFactory.decodeResource(this.getResources(), R.drawable.surya);
	final Bitmap icon9 = BitmapFactory.decodeResource(this.getResources(), R.drawable.durga);
	final Bitmap icon10 = BitmapFactory.decodeResource(this.getResources(), R.drawable.om);	
	final Bitmap icon11 = BitmapFactory.decodeResource(this.getResources(), R.drawable.lakshmi);
	final Bitmap icon12 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ganga);
	final Bitmap icon13 = BitmapFactory.decodeResource(this.getResources(), R.drawable.srswati);
	final Bitmap icon14 = BitmapFactory.decodeResource(this.getResources(), R.drawable.durga);
		// The order of these adds fixes each tile's position: this entry is position 0 and the
		// last is 13, the index later passed to SoundChalisa.
		photos.add( new GridItem(icon1, "श्री हनुमान चालीसा"));
		photos.add( new GridItem(icon2, "श्री बजरंग बाण"));
		photos.add( new GridItem(icon3, "श्री गणेश चालीसा"));
		photos.add( new GridItem(icon4, "श्री शिव चालीसा"));
		photos.add( new GridItem(icon5, "श्री शनि चालीसा"));
		photos.add( new GridItem(icon6, "श्री कृष्ण चालीसा"));
		photos.add( new GridItem(icon7, "श्री राम चालीसा"));
		photos.add( new GridItem(icon8, "श्री सूर्य देव चालीसा"));
		photos.add( new GridItem(icon9, "श्री दुर्गा चालीसा"));
		photos.add(new GridItem(icon10, "श्री गायत्री चालीसा"));
		photos.add(new GridItem(icon11, "श्री लक्ष्मी चालीसा"));
		photos.add(new GridItem(icon12, "श्री गंगा चालीसा"));
		photos.add(new GridItem(icon13, "श्री सरस्वती चालीसा"));
		photos.add(new GridItem(icon14, "श्री ललिता माता चालीसा"));
		gridView = findViewById(R.id.gridview);
		adapter = new GridAdapter(this, R.layout.gridphotoitem, photos);
		gridView.setAdapter(adapter);
		photoSize = getResources().getDimensionPixelSize(R.dimen.photo_size);
		photoSpacing = getResources().getDimensionPixelSize(R.dimen.photo_spacing);
// Once the grid is laid out, fit as many columns as its width allows
gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
@Override public void onGlobalLayout() 
{
// The listener fires on every layout pass, so this guard sizes the grid only while the adapter
// still reports zero columns. Before the first real layout the width is 0, columnCount comes out
// 0, and the next pass tries again.
if (adapter.getColumnCount() == 0)
{
// Integer division already truncates: a width of 1080 with size 300 and spacing 20 gives 1080 /
// 320 = 3 columns.
int columnCount = (int) Math.floor(gridView.getWidth() / (photoSize + photoSpacing));
if (columnCount > 0) 
{
// Each item's height is its column share minus one spacing, so the example above gives 1080 / 3 -
// 20 = 340 pixels.
int itemHeight = gridView.getWidth()/columnCount - photoSpacing;
adapter.setColumnCount(columnCount);
adapter.setItemHeight(itemHeight); 
}}}
});
gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
{		
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
	{
		Intent intent = new Intent(getApplicationContext(),SoundChalisa.class);
		// The extra carries the zero-based grid index, which matches the order the items were
		// added to photos.
		intent.putExtra("position", position);
		startActivity(intent);
		// Called right after startActivity so the slide animations apply to this transition.
		MainChalisa.this.overridePendingTransition(R.anim.rightin,R.anim.rightout);
	}
	
});
				}

	@Override
	protected void onDestroy() {
		// Releases the ad view before the activity is torn down; the null check covers teardown
		// before onCreate assigned it.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
			}
