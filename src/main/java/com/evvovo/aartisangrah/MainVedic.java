/*
 * Lists twenty-two titled tiles in a grid under a number field, and opens Soundvedic for the
 * tapped tile with both its position and the typed number. Unlike a plain listing screen it
 * inflates the counter layout, which must hold editText next to the grid, the title and the ad
 * container. Each tap re-validates the field. Empty input, input that does not parse and numbers
 * outside the accepted range each show an AlertHelper alert instead of starting the activity. The
 * column count is set once, after the first layout with a usable width.
 */
package com.evvovo.aartisangrah;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;

public class MainVedic extends Activity 
{
/**
 * Bound in onCreate by bindEditText and read on every grid click, so it has to be bound before any
 * click can arrive.
 */
private EditText editText;
	AdView adView;
	GridAdapter adapter;
	GridView gridView;
	private int photoSize;
	private int photoSpacing;
	/**
	 * Holds the last parsed number. Each click that finds non-empty text overwrites it before use,
	 * so the initial 1 is never sent.
	 */
	private int count=1;
	ArrayList<GridItem> photos = new ArrayList<GridItem>();
	TextView mainText;

	/**
	 * Works only after setContentView, since findViewById searches the inflated counter layout.
	 */
	private void bindEditText()
	{
	editText = findViewById(R.id.editText);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.counter);
		// Has to follow setContentView so the lookup finds the field; the listener set on the next
		// line needs a non-null editText.
		bindEditText();
		// Returning false leaves the editor action unhandled, so the keyboard's default handling
		// of that action still runs.
		editText.setOnEditorActionListener(new TextView.OnEditorActionListener(){
		public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
		{
		// The event is null when the action does not come from an enter key, for example from an
		// IME action button, so it is checked before use.
		if (event != null)
		{
		int keyCode = event.getKeyCode();
		}
		return false; }
	}); 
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
		mainText.setText("॥वैदिक मंत्रोचारण॥");
		final Bitmap icon1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ganesh);	
		final Bitmap icon2 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ganesh);	
		final Bitmap icon3 = BitmapFactory.decodeResource(this.getResources(), R.drawable.shiv);		
		final Bitmap icon4 = BitmapFactory.decodeResource(this.getResources(), R.drawable.shiv);	
		final Bitmap icon5 = BitmapFactory.decodeResource(this.getResources(), R.drawable.hanuman);	
		final Bitmap icon6 = BitmapFactory.decodeResource(this.getResources(), R.drawable.hanuman);		
		final Bitmap icon7 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ram);
		final Bitmap icon8 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ram);
		final Bitmap icon9 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ram);		
		final Bitmap icon10 = BitmapFactory.decodeResource(this.getResources(), R.drawable.vishnu);	
		final Bitmap icon11 = BitmapFactory.decodeResource(this.getResources(), R.drawable.vishnu);
		final Bitmap icon12 = BitmapFactory.decodeResource(this.getResources(), R.drawable.vishnu);
		final Bitmap icon13 = BitmapFactory.decodeResource(this.getResources(), R.drawable.vishnu);
		final Bitmap icon14 = BitmapFactory.decodeResource(this.getResources(), R.drawable.vishnu);	
		final Bitmap icon15 = BitmapFactory.decodeResource(this.getResources(), R.drawable.lakshmi);	
		final Bitmap icon16 = BitmapFactory.decodeResource(this.getResources(), R.drawable.lakshmi);		
		final Bitmap icon17 = BitmapFactory.decodeResource(this.getResources(), R.drawable.lakshmi);	
		final Bitmap icon18 = BitmapFactory.decodeResource(this.getResources(), R.drawable.om);
		final Bitmap icon19 = BitmapFactory.decodeResource(this.getResources(), R.drawable.om);		
		final Bitmap icon20 = BitmapFactory.decodeResource(this.getResources(), R.drawable.lakshmi);	
		final Bitmap icon21 = BitmapFactory.decodeResource(this.getResources(), R.drawable.ganesh);
		final Bitmap icon22 = BitmapFactory.decodeResource(this.getResources(), R.drawable.om);										
		// The add order sets each tile's position from 0 to 21, and the click handler sends that
		// value as the position extra.
		photos.add( new GridItem(icon1, "श्री वक्रतुण्ड महाकाय "));
		photos.add( new GridItem(icon2, "गणपति शुभ लाभ मंत्र"));
		photos.add( new GridItem(icon3, "महा मृत्युन्जय मंत्र"));
		photos.add( new GridItem(icon4, "रूद्र गायत्री मंत्र"));
		photos.add( new GridItem(icon5, "हनुमान गायत्री मंत्र"));
		photos.add( new GridItem(icon6, "मनोजवम् मारुततुल्यवेगम् मंत्र"));
		photos.add( new GridItem(icon7, "राम तारक मंत्र"));
		photos.add( new GridItem(icon8, "राम गायत्री मंत्र"));
		photos.add( new GridItem(icon9, "कोंडाना राम मंत्र"));
		photos.add( new GridItem(icon10, "श्री विष्णु मूल मंत्र"));
		photos.add( new GridItem(icon11, "श्री विष्णु मुक्ति मंत्र"));
		photos.add( new GridItem(icon12, "श्री विष्णु गायत्री मंत्र"));
		photos.add( new GridItem(icon13, "श्री विष्णु शान्ताकारम मंत्र"));
		photos.add( new GridItem(icon14, "मङ्गलम् भगवान विष्णुः मंत्र "));
		photos.add( new GridItem(icon15, "लक्ष्मी बीज मंत्र "));
		photos.add( new GridItem(icon16, "महालक्ष्मी मंत्र"));
		photos.add( new GridItem(icon17, "लक्ष्मी गायत्री मंत्र"));
		photos.add( new GridItem(icon18, "गायत्री मंत्र विधि सहित "));
		photos.add( new GridItem(icon19, "शांति पाठ मंत्र"));
		photos.add( new GridItem(icon20, "लक्ष्मी विनायक मंत्र"));
		photos.add( new GridItem(icon21, "ऋण हरता गणपति मंत्र"));
		photos.add( new GridItem(icon22, "गायत्री मंत्र"));
		gridView = findViewById(R.id.gridview);
		adapter = new GridAdapter(this, R.layout.gridphotoitem, photos);
		gridView.setAdapter(adapter);
		photoSize = getResources().getDimensionPixelSize(R.dimen.photo_size);
		photoSpacing = getResources().getDimensionPixelSize(R.dimen.photo_spacing);
// Once the grid is laid out, fit as many columns as its width allows
gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
@Override public void onGlobalLayout() 
{
// The columns are sized only while the adapter reports zero of them. A width of 0 before layout
// gives 0 columns, so a later pass retries.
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
		// The text is trimmed before the emptiness test, so whitespace-only input counts as empty
		// and gets the valid-number alert.
		if(editText.getText().toString().trim()!=null && !editText.getText().toString().trim().equals(""))
		{
		// Letters, or a value past the int range such as 99999999999, throw here and fall back to
		// 0, which the range check then rejects.
		try { count=Integer.parseInt(editText.getText().toString().trim()); }
		catch (NumberFormatException e) { count=0; }
		// The accepted range is 1 to 1100 inclusive. Zero, negatives, 1101 or more and text that
		// no int holds show the range alert and open nothing.
		if(count>0 && count < 1101)
		{
		Intent intent = new Intent(getApplicationContext(),Soundvedic.class);
		intent.putExtra("position", position);	
		// count travels next to position, so typing 50 and tapping the third tile sends position 2
		// and count 50.
		intent.putExtra("count", count);
		startActivity(intent);
		MainVedic.this.overridePendingTransition(R.anim.rightin,R.anim.rightout);
		}
		else
		{
			// Reached for parsed values outside the range, including the 0 that a failed parse
			// produces.
			AlertHelper.showAlert(MainVedic.this, "ERROR","कृपया 1 से 1100 तक नंबर प्रविष्ट करें ", "OK", android.R.drawable.stat_sys_warning);		
		}}
		else
		{
		// Reached only when the trimmed field is empty, before any parsing is tried.
		AlertHelper.showAlert(MainVedic.this, "ERROR","आगे बढ़ने से पहले कृपया वैध नंबर प्रविष्ट करें", "OK", android.R.drawable.stat_sys_warning);		
		}	}});}

	@Override
	protected void onDestroy() {
		// Releases the banner before the activity is destroyed; the null check guards a teardown
		// that happens before the ad view was assigned.
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
}
