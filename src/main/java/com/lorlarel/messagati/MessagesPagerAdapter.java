/*
 * Supplies a ViewPager with one page per CatModel. Each page inflates msg_record and shows the
 * model's title in a right-aligned TextMessage. setMessages must run before the pager asks for a
 * count or a page, because the list stays null until then. Pages are matched to their objects by
 * identity and removed from the pager when destroyed.
 */
package com.lorlarel.messagati;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class MessagesPagerAdapter extends PagerAdapter {

	Context con;

	public List<CatModel> list ;

	/**
	 * Holds only the text view of the page instantiated most recently.
	 */
	TextMessage textView;

	public MessagesPagerAdapter(Context context){
		con = context;
	}

	// Stores the messages in reverse order
	public void setMessages(List<CatModel> list){
		this.list = new ArrayList<CatModel>();

		for (int s = list.size()-1; s >= 0; s--) {
			this.list.add(list.get(s));
		}
	}

	@Override
    public int getCount() {
        return list.size();
    }

	@Override
    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) view);
    }

	@Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

	@Override
    public Object instantiateItem(View container, int pos) {
        LayoutInflater inflater = (LayoutInflater)container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View imageLayout = inflater.inflate(R.layout.msg_record, null);

		textView = (TextMessage)imageLayout.findViewById(R.id.text1);
		textView.setGravity(  Gravity.RIGHT | Gravity.CENTER_VERTICAL );


		CatModel cm = list.get(pos);

		textView.setText(cm.title);

        ((ViewPager)container).addView(imageLayout, 0);
		// The tag is the page's index in the reversed list.
		imageLayout.setTag(pos);

        return imageLayout;
    }
}
