/*
 * Integer codes for the kinds of link in a group.
 */
package com.lorlarel.messagati;

// 群組內的 link 類型
public class MessageType {
	public static int NORMAL = 1;
	public static int FAV    = 2;
	public static int TOP    = 3;
	public static int NEW = 4;
}
