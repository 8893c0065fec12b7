package com.lorlarel.messagati;

public class CatModel {

	public String id;
	public String title;
	public String cat_id; //分類 id
	public String cat_title;  //分類名
	/**
	 * Stored as text like the ids, so parse it before any arithmetic.
	 */
	public String msg_count;
	// for category
	public boolean isFav = false;
	public boolean isNew = false;
}
