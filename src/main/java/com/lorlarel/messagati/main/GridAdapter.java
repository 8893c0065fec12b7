/*
 * Feeds a grid with one new_cat_cell view per CatModel passed to setCats, showing its title,
 * msg_count, and an image only when isNew is true. As in FavGridAdapter, the list is a static
 * field shared by every GridAdapter, so setCats on one instance changes what all of them show. The
 * context must be a GridActivity, and getView loads the asset font on every call, then colors text
 * by row parity, white on even rows and light blue on odd ones.
 */
package com.lorlarel.messagati.main;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlarel.messagati.CatModel;
import com.lorlarel.messagati.R;

import java.util.List;
import java.util.Random;

public class GridAdapter extends BaseAdapter {
 
        /**
         * The constructor casts the context, so passing a Context that is not a GridActivity
         * throws ClassCastException.
         */
        private GridActivity mContext;
        /**
         * Static, so one list serves all instances; setCats must run before getCount, which calls
         * size on it.
         */
        private static List<CatModel> items;
        Random r=new Random();
       public GridAdapter(Context c) {
                mContext = (GridActivity) c;
        }
        
        public void setCats(List<CatModel> cats){
        	items=cats;
        }
        

      

        @Override
        public int getCount() {
                return items.size();
        
        }
        @Override
        public Object getItem(int position) {
                return items.get(position);
        }
        @Override
        public long getItemId(int position) {
                return 0;
        }
        
        /**
         * Returns a value from 1 to 255 inclusive: nextInt(255) gives 0 to 254, then 1 is added.
         */
        private int getRand(){
        	int min=1;
        	int max=255;
        	int random=r.nextInt(max)+min;
        	return random;
        }
      
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
                LinearLayout view;
                if (convertView == null) {
                        view = (LinearLayout) ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                                .inflate(R.layout.new_cat_cell, parent, false);
                } else {
                        view = (LinearLayout) convertView;
                }
                
                
                // The font is loaded from assets on every call, for new and recycled cells alike.
                Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "fonts/105.ttf");
                 
                 TextView title=(TextView) view.findViewById(R.id.cellText);
                 title.setTypeface(tf);
                 title.setTextColor(getFColor());
                 
                 title.setText(items.get(position).title);
                 ImageView img = (ImageView) view.findViewById(R.id.imageView1);
                 TextView msgCount=(TextView) view.findViewById(R.id.msgCount);
                 msgCount.setText(items.get(position).msg_count);
                 
                 // The image shows only for new categories; GONE also removes its space from the
                 // row.
                 if(items.get(position).isNew)
                 img.setVisibility(View.VISIBLE);
                 else
                	 img.setVisibility(View.GONE);
                 
                 // Even positions get white text and odd ones rgb(177, 212, 247); for example,
                 // position 3 gets the blue.
                 if(position%2==0){
                	 title.setTextColor(Color.WHITE);
                	 msgCount.setTextColor(Color.WHITE);
                 }
                 else {
                	 title.setTextColor(Color.rgb(177, 212, 247));
                	 msgCount.setTextColor(Color.rgb(177, 212, 247));
                 }
                 // The row's CatModel is kept as the cell's tag, so it can be read from the view
                 // alone.
                 view.setTag(items.get(position));
                return view;
        }
        
        
	    /**
	     * Reads the "fcolor" preference, defaulting to white.
	     */
	    private int getFColor(){
	    	final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
	    	int color = sharedPref.getInt("fcolor", Color.WHITE);
			return color;
	    }
}
