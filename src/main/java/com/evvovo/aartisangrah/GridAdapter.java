/*
 * Binds a list of GridItem objects to grid cells inflated from the gridphotoitem layout, putting
 * each item's bitmap in the cover image and its title in the title text. Cells are reused when the
 * grid passes back a recycled view. setItemHeight replaces the shared image layout parameters with
 * a fixed pixel height and asks the grid to rebind, so each visible cell picks up the new height
 * on its next getView call. The column count is only stored and handed back through its getter.
 */
package com.evvovo.aartisangrah;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class GridAdapter extends ArrayAdapter<GridItem> {

    /**
     * Reassigned to the constructor's list, so getView reads by position from the same list the
     * superclass was given.
     */
    ArrayList<GridItem> items = new ArrayList<GridItem>();

    private LayoutInflater inflater;
    /**
     * One instance is shared by every cell; setItemHeight swaps in a new object instead of
     * changing this one.
     */
    private LinearLayout.LayoutParams layoutParams;

    /**
     * Stays 0 until setItemHeight is called, and until then images fill their parent with
     * MATCH_PARENT.
     */
    private int itemHeight = 0;
    private int columnCount = 0;

    public GridAdapter(Context context, int resource, ArrayList<GridItem> items) {
        super(context, resource, items);
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    public int getColumnCount() {
        return columnCount;
    }

    /**
     * For example, setItemHeight(300) makes every image 300 px tall and full width once the grid
     * redraws after notifyDataSetChanged.
     */
    public void setItemHeight(int height) {
        itemHeight = height;
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
        notifyDataSetChanged();
    }

    public void setColumnCount(int columnCount) {
        this.columnCount = columnCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	if (convertView == null) {
    		// A new cell is inflated only when there is no recycled view to reuse.
    		convertView = inflater.inflate(R.layout.gridphotoitem, null);
        }
        
        ImageView imageView = convertView.findViewById(R.id.cover);
        TextView textView = convertView.findViewById(R.id.title);
        // Applied on every bind so that a recycled cell built before a height change still gets
        // the current size.
        imageView.setLayoutParams(layoutParams);

        if (imageView.getLayoutParams().height != itemHeight) {
            imageView.setLayoutParams(layoutParams);
        }

        
        // position must be below items.size(), or get throws.
        GridItem item = items.get(position);

       textView.setText(item.getTitle());
       imageView.setImageBitmap(item.getBitmap());
        
        return convertView;
    }

}
