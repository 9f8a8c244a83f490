/*
 * Gathers the game's shared constants: app identity and version, billing and purchase result
 * codes, state and key enums, language and country codes, and in-app product IDs. Interface fields
 * are implicitly public, static and final, so implementing or referencing classes read them
 * directly. Each enum adds a valueOf(int) overload that turns a stored ordinal back into a
 * constant, which makes the declaration order of constants part of every stored or passed value.
 */
package com.daldavel.kingdomtactics.normal.freefull.google.global.android.common;

public interface ManoDefinedVariables {

	public final static String	APPID				= "com.daldavel.kingdomtactics.normal.freefull.google.global.android.common";
	public final static int		APP_VERSIONCODE		= 6;
	public final static String	APP_VERSION			= "1.0.3";
	public final static String	GAMEINDEX			= "2496";
	/**
	 * Matches the Android API level of Gingerbread, for comparison against the running SDK
	 * version.
	 */
	public final static int		ANDROID_BUILD_GINGERBREAD	= 9;

	public final static String	TAG					= "kingdomtactics";

	public final static int		LANG_KOREAN			= 0;

	/**
	 * Billing outcomes are success 2, cancel -1 and fail -2; cancel and fail share their values
	 * with the MIAP results below.
	 */
	public final static int		BILLING_RESULT_SUCCESS	= 2;
	public final static int		BILLING_RESULT_CANCEL	= -1;
	public final static int		BILLING_RESULT_FAIL		= -2;
	
	public enum GAMESTATE
	{
		GST_LOGO,
		GST_TITLE,
		GST_PLAY,
		GST_MAP,
		GST_STATUS,
		GST_SHOP,
		GST_EVENT,
		;

		/**
		 * Indexes values() directly, so an ordinal outside 0 to 6 throws
		 * ArrayIndexOutOfBoundsException instead of falling back; values() also builds a fresh
		 * array on each call.
		 */
		public static GAMESTATE valueOf(int ordinal) {
		    GAMESTATE[] values = GAMESTATE.values();
		    return values[ordinal];
		}
	}
	
	public enum PLAYSTATE {
		PLAY_INTRO,		// 인트로
		PLAY_TROOP,		// 트룹 열차 전진 상태
		PLAY_READY,		// 일시 정지
		PLAY_BATTLE,	// 전투시작
		PLAY_VICTORY,	// 승리
		PLAY_DEFEAT,	// 실패
		PLAY_TIMEOUT,	// 시간 체크(스테이지 클리어용)
		PLAY_HUNT_FINISH,		// 사냥 끝
		PLAY_MENU;		// 메뉴 보기

		/**
		 * Same unchecked lookup as GAMESTATE: valueOf(3) returns PLAY_BATTLE (INTRO 0, TROOP 1,
		 * READY 2, BATTLE 3), and reordering the constants changes what a stored number means.
		 */
		public static PLAYSTATE valueOf(int ordinal) {
		    PLAYSTATE[] values = PLAYSTATE.values();
		    return values[ordinal];
		}
	}

	public enum KEY_DEFINE {
		KEY_NONE,
		KEY_PLAY,
		KEY_BACK,
		KEY_NEXT,
		KEY_PREV,
		KEY_QUIT,
		KEY_CANCEL,
		KEY_YES,
		KEY_NO,
		KEY_OK,
		KEY_RESUME,
		KEY_RESET,
		KEY_CLOSE,
		KEY_INFO,
		KEY_UPGRADE,
		KEY_TRAIN,
		KEY_HUNT,
		KEY_RESEARCH,
		KEY_BATTLE,
		KEY_DELETE,
		KEY_DELETE_WROLD,
		KEY_MAGIC_RESEARCH,
		KEY_CITY_ACTION,
		KEY_MILITARY,
		KEY_GIVEUP,
		KEY_UPGRADE_OK,
		KEY_WORLDMAP_EDIT,
		KEY_EDIT_BUILD,
		KEY_EDIT_MOVE,
		KEY_EDIT_LINK,
		KEY_EDIT_FIELD,
		KEY_EDIT_DELETE,
		KEY_EDIT_FIELDMAP,
		KEY_FIELDMAP_EDIT,
		KEY_FIELDMAP_EDIT_SIZE,
		KEY_FIELDMAP_EDIT_BG,
		KEY_FIELDMAP_EDIT_FIELD_OBJ,
		KEY_FIELDMAP_EDIT_DEFENSE,
		KEY_FIELDMAP_EDIT_TROOP,
		KEY_ADD_WIDTH,
		KEY_DEC_WIDTH,
		KEY_ADD_HEIGHT,
		KEY_DEC_HEIGHT,
		KEY_FINISH,
		KEY_SHOP,
		KEY_TROOP,
		KEY_SKILL,
		KEY_OPTION,
		KEY_SOLDIER,
		KEY_CASH_SHOP,
		KEY_TROOPFIELD,
		KEY_ATTACK,
		KEY_KING,
		KEY_RETURN,
		KEY_FOLLOW,
		KEY_FREE,
		KEY_PREPAIR,
		KEY_PREPAIR_CASH,
		KEY_CENCLE,
		KEY_TAPJOY,
		KEY_SLOT1,
		KEY_SLOT2,
		KEY_SLOT3,
		KEY_LIST;

		/**
		 * Unchecked lookup, so inserting a key anywhere but the end shifts every later ordinal.
		 */
		public static KEY_DEFINE valueOf(int ordinal) {
		    KEY_DEFINE[] values = KEY_DEFINE.values();
		    return values[ordinal];
		}
	}

	/**
	 * MIAP results use 1 for OK and 0 for wait, unlike the billing success code of 2, so the two
	 * code sets are not interchangeable.
	 */
	public final static int		MIAP_RESULT_OK			= 1;
	public final static int		MIAP_RESULT_FAIL		= -2;
	public final static int		MIAP_RESULT_CANCEL		= -1;
	public final static int		MIAP_RESULT_WAIT		= 0;
	
	/**
	 * Equals the value of Android's ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE.
	 */
	public final static int		SCREEN_ORIENTATION_SENSOR_LANDSCAPE=6;
	
	public enum CountryCode {
		KOR,
		ENG,
		SPN,
		
		;

		/**
		 * Range-checked unlike the enums above: valueOf(5) or valueOf(-1) returns ENG, since only
		 * ordinals 0 to 2 exist.
		 */
		public static CountryCode valueOf(int ordinal) {
		    CountryCode[] values = CountryCode.values();
		    return (ordinal>=0 && ordinal<values.length ? values[ordinal] : ENG);
		}
	}
	
	public enum LanguageCode {
		KOREAN,
		ENGLISH, 
		JAPANISH,
		CHINESE_TW,
		CHINESE_CN,
		SPANISH;
		
		
		
		/**
		 * Falls back to ENGLISH for any ordinal outside 0 to 5, for example valueOf(6).
		 */
		public static LanguageCode valueOf(int ordinal) {
		    LanguageCode[] values = LanguageCode.values();
		    return (ordinal>=0 && ordinal<values.length ? values[ordinal] : ENGLISH);
		}
	}
	
	public final static String	KEY_FLURRY			= "YOUR_FLURRY_API_KEY";
	
	
	public final static String GOOGLE_MARKET_LINK = "http://goo.gl/vCZBE";

	public final static String URI_FACEBOOK_ILIKE = "http://m.gamestudio.example/r?c=5821";
	public final static String URI_RATE = "http://m.gamestudio.example/r?c=5835";
	
	/**
	 * Each product ID is the APPID string followed by an item suffix.
	 */
	public final static String IAP_ITEM_GEMS_FORGOOGLE = "com.daldavel.kingdomtactics.normal.freefull.google.global.android.common.gem01";
	public final static String IAP_ITEM_SMALLGEMSACK_FORGOOGLE	= "com.daldavel.kingdomtactics.normal.freefull.google.global.android.common.gem02";
	public final static String IAP_ITEM_LARGEGEMSACK_FORGOOGLE	= "com.daldavel.kingdomtactics.normal.freefull.google.global.android.common.gem03";
	public final static String IAP_ITEM_SMALLGEMBOX_FORGOOGLE = "com.daldavel.kingdomtactics.normal.freefull.google.global.android.common.gem04";
	public final static String IAP_ITEM_BIGGEMBOX_FORGOOGLE = "com.daldavel.kingdomtactics.normal.freefull.google.global.android.common.gem05";
	
	public final static String IAP_ITEM_FULLREVIVAL_FORGOOGLE = "com.daldavel.kingdomtactics.normal.freefull.google.global.android.common.revival01";
	
	public final static String IAP_ITEM_PURCHASEGOLD_FORGOOGLE = "com.daldavel.kingdomtactics.normal.freefull.google.global.android.common.gold01";
	public final static String	IAP_ITEM_PURCHASELABOR_FORGOOGLE	= "com.daldavel.kingdomtactics.normal.freefull.google.global.android.common.labor01";
}
