/*
 * Draws a rounded, bordered background. A gray rounded rectangle first fills the clip area. A
 * second rounded rectangle is drawn on top in the saved "bgcolor" preference, or black if none is
 * saved. It is inset 3 pixels on every side, leaving a 3-pixel gray rim.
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

public class LinearLayoutOutlined2 extends Drawable {

	Context con = null;

	public LinearLayoutOutlined2(Context context) {
		con = context;
	}

	@Override
	public void draw(Canvas canvas) {

		// The preference is read on each draw, so a new color appears on the next redraw.
		SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(con);
		int cur_color = sharedPref.getInt("bgcolor", Color.BLACK);

		Rect r = canvas.getClipBounds();

		Paint strokePaint = new Paint();
		strokePaint.setColor( Color.rgb(128, 128, 128) );
		strokePaint.setStyle( Paint.Style.FILL_AND_STROKE);
		RectF outline = new RectF(0, 0, r.right, r.bottom);
		canvas.drawRoundRect(outline, 6, 6, strokePaint);
		
		Paint strokePaint2 = new Paint();
		strokePaint2.setColor( cur_color );
		strokePaint2.setStyle( Paint.Style.FILL_AND_STROKE);
		// Both shapes use 6-pixel corner radii. For example, a 200x100 clip gives an inner
		// rectangle of 3,3..197,97.
		RectF outline2 = new RectF(3, 3, r.right-3, r.bottom-3);
		canvas.drawRoundRect(outline2, 6, 6, strokePaint2);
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
