/*
 * Backs the message list with CatModel rows and filters them by title substring. setMessages
 * stores one list both as the shown items and as originalItems, which every filter pass searches,
 * so filtering never loses rows. publishResults swaps in the matches and refreshes the list, and
 * getView binds the current items by position.
 */
package com.lorlarel.messagati.msg;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlarel.messagati.CatModel;
import com.lorlarel.messagati.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MessagesListAdapter extends BaseAdapter {
	Context con = null;
	public List<CatModel> items;
	/**
	 * Static, so every adapter instance shares it and the last setMessages call decides what all
	 * filters search.
	 */
	private static List<CatModel> originalItems;
	Random r = new Random();
		
	public MessagesListAdapter(Context c) 
	{
		con = c;
	}
	
	public void setMessages(List<CatModel> l)
	{
		// Both fields start as the same list; filtering only replaces items, leaving originalItems
		// as the full source.
		items = l;    	
    	originalItems = l;
	}
		
	public int getCount() {
		return items.size();
	}

	public Object getItem(int pos) {
		return items.get(pos);
	}
	
	/**
	 * One filter for the adapter, so each new search text cancels the one still pending.
	 */
	private Filter filter;

	public Filter getFilter()
	{
		if (filter == null)
		filter = new Filter()
		{
			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence constraint,
					FilterResults results) {
				// Filter calls this on the UI thread after performFiltering has run on a worker
				// thread, so items is swapped only here.
				items = (List<CatModel>) results.values;
				notifyDataSetChanged();
			}
			
			@Override
			protected FilterResults performFiltering(CharSequence constraint) {
				
				List<CatModel> filteredResults = getFilteredResults(constraint);
				
				FilterResults results = new FilterResults();
				results.values = filteredResults;
				
				return results;
			}
			
		};
		
		return filter;
	}
	
	private List<CatModel> getFilteredResults(CharSequence text)
	{
		List<CatModel> list = new ArrayList<CatModel>();
		
		for (CatModel item : originalItems)
		{
			// Case-sensitive substring match on title; an empty constraint matches every item and
			// restores the full list.
			if (item.title.contains(text))
				list.add(item);
		}
		
		return list;
	}

	public long getItemId(int position) {
		// Returns the row position, not the message id, which goes into the view tag instead.
		return position;
	}
	
	private int getRand()
	{
		int min = 1, max = 255;
		int rand;
				
		// nextInt(255) yields 0 to 254, so the result spans 1 to 255.
		rand = r.nextInt(max) + min;
		
		return rand;
	}
	
	public void restoreText(int pos)
	{
	}
	
	public void setFormatted(String text, int pos) {		
		// Changes the model object itself, which the filtered and full lists share, so the new
		// title survives later filtering.
		items.get(pos).title = text;  		
	}

	public View getView(int position, View convertView, ViewGroup parent) {  

		LinearLayout view;
		TextView title;
		ImageView icon;
		ImageView nicon;
		LayoutInflater inflater = LayoutInflater.from(con);
		
		if (convertView == null) {  // if it's not recycled, instantiate and initialize 
			view = (LinearLayout)inflater.inflate(R.layout.messages_list_item, parent, false);
			
			title = (TextView) view.findViewById(R.id.title);
            icon = (ImageView) view.findViewById(R.id.icon);            
            
		} else {
			view = (LinearLayout) convertView;
			
			title = (TextView) view.findViewById(R.id.title);
            icon = (ImageView) view.findViewById(R.id.icon);
		}
		
		// Alternates text color by row: even positions white, odd ones light blue, so row 3 gets
		// rgb(177,212,247).
		if (position % 2 == 0)
			title.setTextColor(Color.WHITE);
		else
			title.setTextColor(Color.rgb(177,212,247));
		
		// Any failure reading the title falls back to a single dot.
		try {
			if (items.size() > 0)
				title.setText(items.get(position).title);
			else
				title.setText(".");
			
		} catch (Exception e)
		{
			title.setText(".");
		}
		
		nicon = (ImageView) view.findViewById(R.id.new_icon);
		// The new badge is set visible or gone on every bind, since a recycled view keeps the last
		// row's state.
		if (items.get(position).isNew)
			nicon.setVisibility(View.VISIBLE);
		else
			nicon.setVisibility(View.GONE);
		
		// Tag carries the message id for code that reads the row view.
		view.setTag(items.get(position).id);
		
		return view;
    }	

}
