/*
 * Draws a background as two filled rectangles. The first fills the whole clip area with a fixed
 * color. The second is drawn on top in the saved "bgcolor" preference, or black if none is saved.
 * It is inset 16 pixels from the top and 13 from the bottom, so bands of the first color stay
 * visible above and below it.
 */
package com.lorlarel.messagati;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;

public class LinearLayoutOutlined extends Drawable {

	Context con = null;

	public LinearLayoutOutlined(Context context) {
		con = context;
	}

	@Override
	public void draw(Canvas canvas) {

		// The preference is read on every draw, so a changed bgcolor shows on the next redraw
		// without building a new drawable.
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
		int cur_color = sharedPref.getInt("bgcolor", Color.BLACK);

		Rect r = canvas.getClipBounds();

		Paint strokePaint = new Paint();
		strokePaint.setColor(Color.rgb(68, 157, 239));
		strokePaint.setStyle(Paint.Style.FILL);
		// Both layers start at the origin and end at the clip's right and bottom edges. For
		// example, a 200x100 clip gives an outer layer of 0,0..200,100 and an inner one of
		// 0,16..200,87.
		RectF outline = new RectF(0, 0, r.right, r.bottom);
		canvas.drawRect(outline, strokePaint);
		
		Paint strokePaint2 = new Paint();
		strokePaint2.setColor( cur_color );
		strokePaint2.setStyle( Paint.Style.FILL_AND_STROKE);
		RectF outline2 = new RectF(0, 16, r.right, r.bottom -13);
		canvas.drawRect(outline2, strokePaint2 );
	}

	@Override
	public void setAlpha(int alpha) {
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
	}

	@Override
	public int getOpacity() {
		return 0;
	}
}
