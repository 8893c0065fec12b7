/*
 * Plain holder of two public fields, dbv starting at 0 and dbpath empty.
 */
package com.lorlarel.messagati.main;

public class DownloadFile {
	public int dbv=0;
	public String dbpath="";
}
