/*
 * Holds constants for the game's hub service client: request paths, session property keys, dialog
 * ids and page labels. The app id and game index repeat the values of APPID and GAMEINDEX in
 * ManoDefinedVariables, so a change to one must be made in both.
 */
package com.daldavel.kingdomtactics.normal.freefull.google.global.android.common;

/**
 * Defines various constant variables that are used throughout the application
 * 
 */
public class PeppermintConstant {

	public final static String GAME_APPID = "com.daldavel.kingdomtactics.normal.freefull.google.global.android.common";
	public final static String GAME_INDEX = "2496";

	/**
	 * Dialog ids must stay distinct so the two alert dialogs can be told apart.
	 */
	public static final int GAME_DATA_ALERT_DIALOG = 0;
	public static final int RESPONSE_ALERT_DIALOG = 1;

	
	public static final CharSequence PAGE_LOADING = "Loading...";
	public static final CharSequence PAGE_TITLE = "Title";
	public static final CharSequence PAGE_TUTORIAL = "Tutorial";
	public static final CharSequence PAGE_GAME = "Game";
	public static final CharSequence PAGE_FACEBOOK = "Facebook";
	
	public static final String HUB_PATH_ME = "user/me";
	public static final String HUB_PATH_LOGIN = "login";
	public static final String HUB_PATH_GUEST_BIND = "guest/bind";
	public static final String HUB_PATH_GUEST_CREATE = "guest/create";
	public static final String HUB_PATH_GUEST_ACQUIRE = "guest/candidate_uid";
	public static final String HUB_PATH_GUEST_AUTH = "guest/auth";
	public static final String HUB_PATH_GUEST_STATUS_SAVEDATA = "guest/status_savedata";
	public static final String HUB_PATH_LOGOUT = "logout";
	/**
	 * HUB_PATH_WRITE_MESSAGE and HUB_PATH_MESSAGE_WRITE hold the same path, so either name reaches
	 * the same endpoint.
	 */
	public static final String HUB_PATH_WRITE_MESSAGE = "message/write";
	public static final String HUB_PATH_GUEST_GAMES = "guest/games";
	public static final String HUB_PATH_DATA_DOWNLOAD = "savedata/download";
	public static final String HUB_PATH_DATA_UPLOAD = "savedata/upload";
	public static final String HUB_PATH_DATA_DELETE = "savedata/delete";
	public static final String HUB_PATH_ACCOUNT_INFO = "account/info";
	public static final String HUB_PATH_MESSAGE_WRITE = "message/write";
	public static final String	HUB_PATH_ME_NOTIFICATION = "user/me/notifications";
	public static final String HUB_PATH_REGISTERED_DEVICE = "device/registered";
	
	public static final String HUB_PROPERTY_HUB_DID = "hubdid";
	public static final String HUB_PROPERTY_HUB_SESSIONKEY = "hubsessionkey";
	public static final String HUB_PROPERTY_HUB_UID = "hubuid";
	public static final String HUB_PROPERTY_HUB_AUTHORIZED = "authorized";
	public static final String HUB_PROPERTY_GUEST_UID = "guestuid";
	
	/**
	 * The lowercase l makes this a long literal, though 900000000 would also fit in an int.
	 */
	public static final long HUB_GUEST_UID_BASE = 900000000l;
	
	/**
	 * A compile-time constant, so any branch on it is fixed when the code is built.
	 */
	public static final boolean USE_HUB_TESTSERVER = false;
	

}
