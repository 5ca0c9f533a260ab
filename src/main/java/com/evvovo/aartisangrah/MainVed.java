/*
 * Shows four titled tiles in a grid, each decoded from the same drawable, together with a banner
 * ad and a custom-font title. onCreate fills the photos list before building the GridAdapter, and
 * a layout listener fits the column count to the grid's width. A tap starts SoundVed with the
 * tapped tile's position. onDestroy releases the ad view.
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

public class  MainVed extends Activity 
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
		// Must run before setContentView, because window features can no longer be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainscreenactivity);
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
		mainText.setText("॥ॐ श्री वेदं॥");
		final Bitmap icon1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ved);	
		final Bitmap icon2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ved);	
		final Bitmap icon3 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ved);		
		final Bitmap icon4 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ved);	
		// Positions 0 to 3 follow this add order, and that index is what reaches SoundVed.
		photos.add( new GridItem(icon1, "ऋग्वेद"));
		photos.add( new GridItem(icon2, "यजुर्वेद"));
		photos.add( new GridItem(icon3, "सामवेद"));
		photos.add( new GridItem(icon4, "अथर्ववेद"));												
		gridView = findViewById(R.id.gridview);
		adapter = new GridAdapter(this, R.layout.gridphotoitem, photos);
		gridView.setAdapter(adapter);
		photoSize = getResources().getDimensionPixelSize(R.dimen.photo_size);
		photoSpacing = getResources().getDimensionPixelSize(R.dimen.photo_spacing);
// Once the grid is laid out, fit as many columns as its width allows
gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
@Override public void onGlobalLayout() 
{
// The column count is set only while the adapter still reports zero. For example, a width of 720
// with size 300 and spacing 20 gives 720 / 320 = 2 columns, each 720 / 2 - 20 = 340 pixels high. A
// width of 0 before layout leaves the count unset until a later pass.
if (adapter.getColumnCount() == 0)
{
	int columnCount = (int) Math.floor(gridView.getWidth() / (photoSize + photoSpacing));
if (columnCount > 0) 
	{
		int itemHeight = gridView.getWidth()/columnCount - photoSpacing;
adapter.setColumnCount(columnCount);
adapter.setItemHeight(itemHeight); 
}}}
});
gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
{			
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) 
	{
		Intent intent = new Intent(getApplicationContext(),SoundVed.class);
		// The extra carries the tapped tile's zero-based index into photos.
		intent.putExtra("position", position);
		startActivity(intent);
		// The slide animations apply only when called directly after startActivity.
		MainVed.this.overridePendingTransition(R.anim.rightin,R.anim.rightout);
	}});
				}

	@Override
	protected void onDestroy() {
		// Destroys the banner before the activity goes away; the null check covers a teardown that
		// happens before the ad view was created.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
			}
