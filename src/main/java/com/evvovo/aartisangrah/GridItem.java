/*
 * Holds one grid cell's bitmap and title, set once and read by GridAdapter through getters.
 */
package com.evvovo.aartisangrah;

import android.graphics.Bitmap;

public class GridItem  {

    Bitmap bitmap;
    String title;

    public GridItem(Bitmap bitmap, String title) {
        this.bitmap = bitmap;
        this.title = title;
    }

    public Bitmap getBitmap() {
    	return bitmap;
    }

    public String getTitle() {
    	return title;
    }
}
