/*
 * Collects device and app identity on an Android device and exchanges it with one remote HTTP
 * service for login, tokens, play and purchase logs, ads, version checks, rankings, gifts, notices
 * and recommendations. doInit fills the identity and device fields, and every request method then
 * builds a JSONObject from those fields plus its own arguments, POSTs it to a "/v3/...jsp" path
 * under m_Server_Mobile_Dir and reads the reply into a string. Replies are either returned raw or
 * parsed into instance fields and the two static data holders. A small state value gates
 * serverLogin, getPublicKey and serverLogout, so the order constructor, setters, doInit,
 * serverLogin, serverLogout matters there. Each request runs on the caller's thread, can block for
 * its connect and read timeouts, and catches its own exceptions, at most printing them in debug
 * mode.
 */
package com.melmedex.appsmoacenter;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.melmedex.appsmoacenter.data.GiftItemData;
import com.melmedex.appsmoacenter.data.NoticeInfoData;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

/**
 * Keeps all connection settings and server results as mutable instance fields with no
 * synchronization, so an instance should be driven from one thread at a time.
 */
public class AppsmoaCenterConnector extends Util {
	
	/**
	 * Receives the "m_result" string of a getPublicKey reply, called synchronously on the thread
	 * that ran getPublicKey.
	 */
	public interface OnPublicKeyCb {
		void OnPublicKey(String publicKey);
	}
	
	/**
	 * getPublicKey calls this without a null check, so it must be set before that call; with no
	 * callback set, the resulting exception is caught and only logged.
	 */
	private OnPublicKeyCb myOnPublicKey;
	
	public void setOnPublicKey(OnPublicKeyCb callback) {
		myOnPublicKey = callback;
	}
	
	/**
	 * Static, so every instance shares it: getGiftItem replaces it with a new object and
	 * setGiftItemLog sets it back to null; getNotice and setNoticeLog do the same for
	 * m_NoticeData.
	 */
	public static GiftItemData m_GiftData = null;
	public static NoticeInfoData m_NoticeData = null; 
	
	protected static final String BASE64_PUBLIC_KEY = "";
	
	/**
	 * Rank and score are the "user_rank" and "user_score" values from the last successful
	 * setRankingTotal or setRankingStage reply, 0 before that.
	 */
	public int getMyRank() {
		return m_MyRank;
	}
	
	public int getMyScore() {
		return m_MyScore;
	}
	
	/**
	 * Only clears the local copies; nothing is sent to the server.
	 */
	public void initMyScore() {
		 m_MyScore = 0;
		 m_MyRank = 0;
	}
	
	/**
	 * Compares the app's own code with the one stored by doVersionCheck. m_NewVersionCode starts
	 * at 0 and m_AppVersionCode at 1, so this is true until doVersionCheck stores a higher code;
	 * for example app code 5 against server code 6 gives false.
	 */
	public boolean isThisNewVersion() {
		return (m_AppVersionCode>= m_NewVersionCode);
	}
	
	/**
	 * Empty until doVersionCheck stores the reply's "notice" value; getNewVersionLink likewise
	 * returns the "link" value.
	 */
	public String getNewVersionNotice() {
		return m_NewVersionNotice;
	}
	
	public String getNewVersionLink() {
		return m_NewVersionLink;
	}
	
	/**
	 * Width and height stay 0 unless set, and are sent as screen_width and screen_height in the
	 * ad, version, ranking, gift and notice requests.
	 */
	public void setScreenWidth(int SCRW) {
		m_Screen_Width= SCRW;
	}
	
	public void setScreenHeight(int SCRH) {
		m_Screen_Height= SCRH;
	}
	
	/**
	 * Must run after construction and before serverLogin or getPublicKey, since it is the only
	 * place that sets ST_INITED. The user ID is chosen by falling back step by step: the encrypted
	 * account name or Wi-Fi MAC first, then the plain phone-based string, then the encrypted MAC
	 * when the text holds "null".
	 */
	public void doInit(){
		
		//안드로이드 구글 아이디가 있으면 login id처럼 등록을 해서 사용한다.
		try {
			// getUsername already returns the Wi-Fi MAC when there is no com.google account. If
			// encryption throws, m_UserID keeps its previous value ("" on a first call), which the
			// empty check below then catches.
			byte[] encrypted = SecurityUtil.encryptBlowfish( getUsername(),"YOUR_BLOWFISH_KEY");
			setDeviceUserID( SecurityUtil.toHexString( encrypted ) );
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		// The "" + prefix means the result is never null, even when getMyPhoneNumber hits an
		// exception and returns "".
		if(getDeviceUserID()== null ){
			setDeviceUserID("" + getMyPhoneNumber()); 
		}else{
			if(getDeviceUserID().equals("")) setDeviceUserID("" + getMyPhoneNumber());
		}
		// A null concatenated into a string becomes the text "null"; for example a missing device
		// ID on a "kr" SIM yields "kr_null" from getMyPhoneNumber, which sends the ID through the
		// encrypted-MAC path instead.
		if(getDeviceUserID().contains("null")){
			try {
				byte[] encrypted = SecurityUtil.encryptBlowfish( getWifiMacAdress(),"YOUR_BLOWFISH_KEY");
				setDeviceUserID( SecurityUtil.toHexString( encrypted ) );
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// Prefixes the Android release string, giving values such as "And:4.4.2"; it is sent as
		// "dos" in nearly every request.
		setDeviceOS("And:"+android.os.Build.VERSION.RELEASE);	
		setDeviceModel("" + android.os.Build.MODEL);		
		// getSimCountryIso already falls back to the locale's country when the SIM reports none.
		setDeviceCountry("" + getSimCountryIso());
		// The three-letter ISO language of the default locale, such as "eng", sent as "lang".
		setDeviceLanguage("" + Locale.getDefault().getISO3Language());
		
		printDebugText("init() 되었습니다.");
		
		setState( ST_INITED );
	}

	/**
	 * Replaces the ID that doInit chose with the encrypted, hex form of the given one; on an
	 * exception the earlier ID stays. The state value is not changed.
	 */
	public void setUserID(String USERID) {
		try {
			byte[] encrypted = SecurityUtil.encryptBlowfish(USERID,"YOUR_BLOWFISH_KEY");
			setDeviceUserID( SecurityUtil.toHexString(encrypted) );
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	public String getUser_Email(){
		return m_UserEmail;
	}
	/**
	 * Stored unchanged and sent as "email" only by serverPlayLogForGame and serverIAPLog, without
	 * the "" + conversion the other fields get.
	 */
	public void setUser_Email(String USERID){
		m_UserEmail = USERID;
	}
	
	/**
	 * Stored as plain text; a null argument becomes the string "null" because of the "" + prefix.
	 */
	public void setUserID_NonEncryption(String USERID) {
		setDeviceUserID("" + USERID);
	}
	
	/**
	 * Not encrypted: an argument "abc" becomes the user ID "daldavel_abc".
	 */
	public void setUser_DaldavelID(String USERID) {
		setDeviceUserID("daldavel_" + USERID);
	}
	
	/**
	 * Kept apart from the user ID and sent as "hubid" in the play, purchase and gift log requests.
	 */
	public void setUser_DaldavelUID(String UID) {
		m_DaldavelUID= UID;
	}
	
	/**
	 * Computed once and cached in m_UniqID; later calls return the cache. The source is the
	 * account name or Wi-Fi MAC, else the phone-based string, encrypted and hex-encoded. If
	 * encryption throws, the literal "10" is cached. This value is independent of m_UserID and is
	 * not sent by any request here.
	 */
	public String getUDID() {
		String udid;
		if( m_UniqID.equals("")){
			udid = getUsername();		
			if(udid== null ){
				udid = getMyPhoneNumber(); 
			}else if(udid.equals("")){
				udid = getMyPhoneNumber();
			}
			
			try {
				byte[] encrypted = SecurityUtil.encryptBlowfish( udid,"YOUR_BLOWFISH_KEY");
				udid = SecurityUtil.toHexString( encrypted );
			} catch (Exception e) {
				e.printStackTrace();
				udid = "10";
			}		
			
			m_UniqID = udid;
		}else{
			udid = m_UniqID;
		}
	
		return udid; 
	}
	/**
	 * Empty until serverLogin stores "m_userindexcode"; sendRecommendation sends it as
	 * "userindexid".
	 */
	public String getUserIndexCode(){
		return m_UserIndexCode;
	}
	
	
	
	/**
	 * Instance constants for m_State. doInit moves to ST_INITED, a successful serverLogin to
	 * ST_LOGIN and a successful serverLogout to ST_LOGOUT; after a logout, serverLogin refuses
	 * until doInit runs again.
	 */
	public final int ST_BEFOREINIT = 0;
	public final int ST_INITED = 1;
	public final int ST_LOGIN = 2;
	public final int ST_LOGOUT = 3;
	
	private int m_State = ST_BEFOREINIT;

	/**
	 * Set only by the constructor and used for every system service lookup and toast.
	 */
	private Context context= null;
	/**
	 * Refreshed by checkNetwork, and each request method reads this field right after calling it.
	 * If checkNetwork throws, the field keeps its previous value.
	 */
	private boolean isConnected= false;
	private final String m_AppsmoaCenterVersion = "1.0.0";

	/**
	 * Base for every endpoint; each request appends a "/v3/...jsp" path.
	 */
	private final String m_Server_Mobile_Dir = "http://center.gameserver.example:30288/svc/jsp/m";
	
	/**
	 * Controls debug printing and the debug toasts, and adds the "D" prefix in getAppVersion and
	 * getAppVersionOnly.
	 */
	private boolean m_DebugMode = false;
	private String m_AppId= "";
	private int m_AppVersionCode = 1;
	private String m_Market = "all";
	private String m_AppVer="";
	private String m_UserID= "";
	private String m_DaldavelUID= "";
	private String m_UserEmail= "";
	private String m_UserIndexCode ="";
	private String m_Device_OS= "";
	private String m_Device_Model= "";
	private String m_Device_Country= "";
	private String m_Device_Lang= "";
	private int m_Screen_Width = 0;
	private int m_Screen_Height = 0;
	
	private int m_NewVersionCode= 0;
	private String m_NewVersionNotice= "";
	private String m_NewVersionLink= "";
	
	private int m_MyRank= 0;
	private int m_MyScore=0;
	
	/**
	 * Set from "m_no" by serverLogin and also by setToken, then sent as "no" by serverLogout,
	 * which skips the request when it is negative; the default 0 passes that check.
	 */
	private int m_login_no= 0;	
	/**
	 * Set from "m_ctime" by serverLogin and setToken alongside m_login_no.
	 */
	public long m_login_ctime= 0;	
	
	/**
	 * Each ad group holds the number and URLs from the last reply of its request; on a failed
	 * request only the number is set to -1 and the URLs keep their earlier values.
	 */
	public int m_ExitWinAD_no = 0;
	public String m_ExitWinAD_banner_url= "";
	public String m_ExitWinAD_link_url= "";
	
	public int m_NewsAD_no = 0;
	public String m_NewsAD_banner_url= "";
	public String m_NewsAD_link_url= "";
	
	public int m_ADmob_no = 0;
	public String m_ADmob_banner_url= "";
	public String m_ADmob_link_url= "";
	
	/**
	 * Cache for getUDID; the empty string means not yet computed.
	 */
	String m_UniqID = "";
	
	public int getState(){
		return m_State;
	}
	
	private void setState(int ST){
		m_State = ST;
	}
	
	public void setDebugMode(boolean TF){
		m_DebugMode =TF;
	}

	
	
	private boolean isDebugMode(){
		return m_DebugMode ;
	}
	
	/**
	 * Prints to standard output only in debug mode, prefixed with the module version; in normal
	 * mode all error reports from the catch blocks are dropped.
	 */
	private void printDebugText(String TEXT){
		if(isDebugMode()==true){
			System.out.println(" Appsmoa Center Module(" + m_AppsmoaCenterVersion +") : " +TEXT);
		}
	}
	
	public String getVersion(){
		return m_AppsmoaCenterVersion ;
	}
	
	
	public void setAppid(String APPID){
		m_AppId = APPID;
	}
	
	public void setAppVersionCode(int VCODE){
		m_AppVersionCode = VCODE;
	}
	
	public void setMarket(String MARKET){
		m_Market = MARKET;
	}
	
	public void setAppVersion(String VERSION){
		m_AppVer = VERSION;  
	}
	
	/**
	 * Sent as "appver" by login, ads and play logs. The version and market are joined with "_" and
	 * cut to 14 characters when 15 or longer: "1.2.3" with market "marketname1" gives
	 * "1.2.3_marketna", and in debug mode "D1.2.3_marketn".
	 */
	public String getAppVersion(){
		String AVER =  m_AppVer+"_"+m_Market;
		if(m_DebugMode){
			AVER = "D"+ m_AppVer+"_"+m_Market;
			if(AVER.length()>= 15) AVER = AVER.substring(0, 14);
		}else{
			if(AVER.length()>= 15) AVER = AVER.substring(0, 14);
		}
		
		return AVER; 
	}
	
	/**
	 * Only the version, "D"-prefixed in debug mode, with no market suffix and no length cut; used
	 * by serverPlayLogForGame.
	 */
	public String getAppVersionOnly() {
		String AVER =  m_AppVer;
		if(m_DebugMode){
			AVER = "D"+ m_AppVer;
		}
		
		return AVER; 
	}
	
	
	 /**
	  * Returns the name of the first account of type com.google; with no such account, or a null
	  * first name, it returns the Wi-Fi MAC, which may itself be null.
	  */
	 @SuppressWarnings("deprecation")
	public String getUsername() {
		  AccountManager manager = AccountManager.get(context);
	    Account[] accounts = manager.getAccountsByType("com.google");
	    List<String> possibleEmails = new LinkedList<String>();
	 
	    for (Account account : accounts) {
	      possibleEmails.add(account.name);	      
	    }

	    return (possibleEmails.isEmpty() || possibleEmails.get(0) == null) ? getWifiMacAdress() : possibleEmails.get(0); 
	}
	 
	 /**
	  * Reads the MAC of the current Wi-Fi connection info. It has no try block of its own, so
	  * callers' catch blocks handle any exception.
	  */
	 public String getWifiMacAdress(){
		 WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);        
	     WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
	     String wlanMacAdress = wifiInfo.getMacAddress();
		 return wlanMacAdress; 
	 }
	
	
	/**
	 * Builds "<sim country>_<line number>", or just the number when the country is empty; for SIM
	 * country "kr" and number "123" the result is "kr_123". Returns "" when any step throws.
	 */
	private  String getMyPhoneNumber(){
		String RESULT_UNIQID= "";
		try{
			TelephonyManager tMgr =(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
			String mPhoneNumber = tMgr.getLine1Number();
			String SIMISO = getSimCountryIso();

			// The device ID is the fallback for a null or empty line number; "" + turns a null ID
			// into "null".
			if(mPhoneNumber==null) mPhoneNumber = "" + tMgr.getDeviceId();
			if(mPhoneNumber.equals("")) mPhoneNumber = "" + tMgr.getDeviceId();

			if(!SIMISO.equals("")){
				RESULT_UNIQID = SIMISO+"_"+mPhoneNumber;
			}else{
				RESULT_UNIQID = mPhoneNumber;
			}
		}catch(Exception e){
			printDebugText("ERROR getMyPhoneNumber() : " + e);
		}
		return RESULT_UNIQID;

	}
	
	/**
	 * The "" + turns a null from the telephony call into "null", so the empty test below only
	 * catches an empty string or an exception; then the locale's three-letter country is passed to
	 * convertIO3toISO2_CountryCode.
	 */
	private  String getSimCountryIso(){	    	    
		String simCountryIso = "";
		try{
			TelephonyManager tMgr =(TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			simCountryIso = tMgr.getSimCountryIso()+"";
		}catch(Exception e){
			printDebugText("ERROR getSimCountryIso() : " + e);
		}
		
		
		if(simCountryIso.equals("")){
			simCountryIso =   convertIO3toISO2_CountryCode(Locale.getDefault().getISO3Country()+"");
		}
		
		
		return simCountryIso;
	}
	/**
	 * Counts a network that is connected or still connecting as available and stores the result in
	 * isConnected. On an exception it returns false but leaves isConnected unchanged.
	 */
	private  boolean checkNetwork(){  
		
		boolean RET = false;
		try{
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo activeNetwork = cm.getActiveNetworkInfo(); 
			if ( activeNetwork != null){			
				isConnected = activeNetwork.isConnectedOrConnecting();	
				
			} else {              
				isConnected = false; 
			}	
			RET = isConnected;
		}catch(Exception e){
			printDebugText("ERROR checkNetwork() : " + e);
		}
	
       
		return RET;
	}
	 /**
	  * Stricter than checkNetwork: only a mobile or Wi-Fi network in the CONNECTED state counts,
	  * and isConnected is not touched. The request methods in this class do not call it.
	  */
	 public boolean isNetworkOnline() {
		 
			boolean status=false;			 
			try{
				ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				if (netInfo != null && netInfo.getState()==NetworkInfo.State.CONNECTED) {
					status= true;
				} else {
					netInfo= cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
					if(netInfo!=null && netInfo.getState()==NetworkInfo.State.CONNECTED)
						status= true;
				}
			}catch(Exception e){
				e.printStackTrace();  
			}			 
			    return status;

		    }
	
	
	
	
	
	
	

	/**
	 * m_DebugMode is still false while the constructor runs, so neither debug message here prints.
	 * The network probe only primes isConnected, since every request checks again.
	 */
	public AppsmoaCenterConnector(Context CONTEXT){		
		printDebugText("Appsmoa Center Module이 생성되었습니다.");
		this.context = CONTEXT;
		
		boolean TF = checkNetwork();
		printDebugText("네트워크 상태 : " + TF);
	}

	private void setDeviceOS(String DOS){
		m_Device_OS = DOS ;
	}
	private void setDeviceModel(String DMODEL){
		m_Device_Model = DMODEL ;
	}
	
	
	/**
	 * The only writer of m_UserID, which requests send as "uid" or "userid".
	 */
	private void setDeviceUserID(String USERID){
		m_UserID = USERID ;
	}
	public String getDeviceUserID(){
		return m_UserID;
	}
	
	private void setDeviceCountry(String DCOUNTRY){
		m_Device_Country = DCOUNTRY ;
	}
	private void setDeviceLanguage(String DLANG){
		m_Device_Lang = DLANG ;
	}
	public String getDeviceLanguage(){
		return m_Device_Lang;
	}
	
	
	
	
	/**
	 * Runs only in ST_INITED and returns silently when offline. On success it stores the login
	 * number, time and user index code and moves to ST_LOGIN. A reply missing one of the keys
	 * throws after the earlier fields are already written, and the state stays ST_INITED.
	 */
	public void serverLogin(){	
		if(this.getState()!= ST_INITED) {
			if(this.isDebugMode()){
				Toast.makeText(context, "Appsmoa Center Module is not inited.!", 3000).show();
			}
			return;			
		}
		this.checkNetwork();
		if(this.isConnected ==false) return;

		JSONObject JO = new JSONObject();		
		StringBuilder sb = new StringBuilder();	
		try {
			JO.put("appid", m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + getAppVersion());
			JO.put("uid", "" + m_UserID);
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);

			printDebugText("serverLogin() : JO.toString()=" + JO.toString());
			URL url = new URL(m_Server_Mobile_Dir + "/v3/doLogin.jsp");	
			
			
			// Proxy.NO_PROXY bypasses any system proxy; each phase may wait up to three seconds.
			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			// Enabling output makes HttpURLConnection send the request as a POST carrying the JSON
			// text as its body.
			conn.setDoOutput(true);
			
			// The writer uses the platform default charset, which on Android is UTF-8, matching
			// the UTF-8 reader used for the reply.
			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			// getInputStream throws for HTTP error statuses, so a server error ends in the catch
			// block without touching the state.
			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));

			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				// Each line gets a "\n", so the reply text always ends in a newline; JSON parsing
				// ignores the trailing whitespace.
				sb.append(inputLine + "\n");	
			}
			conn.disconnect(); 
			// 앱서버로부터 받은 로그인 번호를 저장해 두도록 한다.
			String JSON_DATA = sb.toString();
			JSONObject json = new JSONObject(JSON_DATA);
			m_login_no = json.getInt("m_no");
			m_login_ctime = json.getLong("m_ctime");
			m_UserIndexCode = json.getString("m_userindexcode");
	
			printDebugText("serverLogin() : m_login_no=" + m_login_no + "/m_login_ctime=" + m_login_ctime);
			printDebugText("serverLogin() : m_UserIndexCode=" + m_UserIndexCode);
			setState( ST_LOGIN );

		}catch(Exception e){
			printDebugText("ERROR serverLogin() : " + e);
		}
	}
	
	/**
	 * Shares serverLogin's gate, so it does nothing once serverLogin has moved the state to
	 * ST_LOGIN. The "m_result" value is cast to String and handed to the callback on this thread;
	 * a non-string value throws and is caught, and then the callback is not called.
	 */
	public void getPublicKey() {
		if(this.getState()!= ST_INITED) {
			if(this.isDebugMode()){
				Toast.makeText(context, "Appsmoa Center Module is not inited.!", 3000).show();
			}
			return;			
		}
		this.checkNetwork();
		if(this.isConnected ==false) return;
		
		JSONObject JO = new JSONObject();		
		StringBuilder sb = new StringBuilder();	
		try {
			JO.put("appid", m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("market", "" + m_Market);
			
			
			URL url = new URL(m_Server_Mobile_Dir + "/v3/getPublicKey.jsp");	
			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);
			
			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));

			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}
			conn.disconnect(); 

			String JSON_DATA = sb.toString();		
			JSONObject json = new JSONObject(JSON_DATA);
			String PUBKEY= (String) json.get("m_result");
			
			myOnPublicKey.OnPublicKey(PUBKEY);

		}catch(Exception e){
			printDebugText("ERROR serverLogin() : " + e);
		}		
		
	}
	

	/**
	 * Runs only in ST_LOGIN and sends the stored login number; the state moves to ST_LOGOUT only
	 * after the whole reply has been read without an exception.
	 */
	public void serverLogout(){
		if(this.getState()!= ST_LOGIN) {
			if(this.isDebugMode()){
				Toast.makeText(context, "Appsmoa Center Module : do login to logout.!", 3000).show();
			}
			return;			
		}
		this.checkNetwork();
		if(this.isConnected ==false) return;		
		if(m_login_no< 0) return;

		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("uid", ""+ m_UserID);
			JO.put("no", m_login_no);

			printDebugText("serverLogout() : JO.toString()="+JO.toString() );
			URL url = new URL(m_Server_Mobile_Dir + "/v3/doLogout.jsp" );	


			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());  
			wr.flush();

			// No charset is given here, so the default charset decodes the reply, which is read
			// only to completion and never used.
			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			// read the response to the end and discard it
			while(rd.readLine() != null) {
			}
			
			wr.close();
			rd.close();
			conn.disconnect(); 
			printDebugText("serverLogout() : ");
			setState( ST_LOGOUT );
		}catch(Exception e){
			printDebugText("ERROR serverLogout() : " + e);
		}
		
	}
	
	
	
	
	
	/**
	 * Has no state gate, so it can run before login. Tokens that are null, empty or a single space
	 * are ignored, while other blank strings such as two spaces are sent. A successful reply
	 * overwrites m_login_no and m_login_ctime, which serverLogout later sends.
	 */
	public void setToken(String TOKEN){		
		
		this.checkNetwork();
		if(this.isConnected ==false) return;
		if(TOKEN== null) return;
		if(TOKEN.equals("")) return;
		if(TOKEN.equals(" ")) return;
		
		JSONObject JO = new JSONObject();		
		StringBuilder sb = new StringBuilder();	
		try {
			JO.put("appid", m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			// Sends the raw version without the market suffix or debug prefix that getAppVersion
			// adds.
			JO.put("appver",  "" + m_AppVer);
			JO.put("uid", "" + m_UserID);
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("market", "" + m_Market);
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);
			JO.put("token", "" + TOKEN);
			
			TimeZone tz = TimeZone.getDefault();
			// Joins the zone's short display name and ID with a comma; for example the name "KST"
			// and the ID "Asia/Seoul" give "KST,Asia/Seoul".
			JO.put("timezone", tz.getDisplayName(false, TimeZone.SHORT)+","+tz.getID());

			URL url = new URL(m_Server_Mobile_Dir + "/v3/setToken.jsp");	

			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));

			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}
			conn.disconnect(); 
			String JSON_DATA = sb.toString();
			JSONObject json = new JSONObject(JSON_DATA);
			m_login_no = json.getInt("m_no");
			m_login_ctime = json.getLong("m_ctime");
			// getString throws when "m_result" is missing, so such a reply ends in the catch after
			// the login number and time have already been replaced.
			json.getString("m_result");
			printDebugText("setToken() : m_result=" +json.getString("m_result"));
			

		}catch(Exception e){
			printDebugText("ERROR setToken() : " + e);
		}
	}
	
	
	/**
	 * Every number is sent as a string, and the gold arguments map to crossed keys: gold goes to
	 * "tgold" and playGold to "ggold". The reply body is never read, and the two-second timeouts
	 * are shorter than most other requests.
	 */
	public void serverPlayLog(String VERSION, String mode, int stageNum, int playTimeSec, int playGold, int gold, int star, int kill, int dead,
			String state, int retryCount, String info){
		
		this.checkNetwork();
		if(this.isConnected ==false) return;		
		

		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + getAppVersion());
			JO.put("uid", "" + m_UserID);
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);

			JO.put("mode", "" + mode);
			JO.put("snum", "" + stageNum);
			JO.put("ptime", "" + playTimeSec);
			JO.put("tgold", "" + gold);
			JO.put("ggold", "" + playGold);
			JO.put("gstar", "" + star);
			JO.put("kill", "" + kill);
			JO.put("dead", "" + dead);
			JO.put("state", "" + state);
			JO.put("rtcnt", "" + retryCount);
			JO.put("info", "" + info);
			
			URL url = new URL(m_Server_Mobile_Dir + "/v3/doPlayLog.jsp");	

			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(2000);
			conn.setReadTimeout(2000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			// Opening the input stream is what makes the connection send the buffered body and
			// wait for the status; the reply body is then closed unread.
			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

			wr.close();
			rd.close();
			conn.disconnect(); 
			printDebugText("serverPlayLog() : JO.toString()=" + JO.toString());

		}catch(Exception e){
			printDebugText("ERROR serverPlayLog() : " + e);
		}
		
	}

	
	/**
	 * Uses the version without the market suffix and sends the identity as "userid", "hubid" and
	 * "email". The reply is read only so it can be printed in debug mode.
	 */
	public void serverPlayLogForGame(String mode, int stageIndex, int totalGold, int gold, int totalLabor, 
			int labor, int totalCristal, int cristal, String cash, int totalScore, int score, int millitary, int playTimeSec, String info){
		
		
		this.checkNetwork();
		if(this.isConnected ==false) return;	
		
		StringBuilder sb = new StringBuilder();	
		JSONObject JO = new JSONObject();	
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + getAppVersionOnly());
			JO.put("userid", "" + m_UserID);
			JO.put("hubid", "" + m_DaldavelUID);
			JO.put("email", getUser_Email());
			JO.put("market", "" + m_Market);	
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);

			// mode and info are put without the "" + conversion used for the other fields, so a
			// null here is handled by JSONObject.put rather than sent as "null".
			JO.put("mode", mode);
			JO.put("stageIndex", "" + stageIndex);
			JO.put("totalGold", "" + totalGold);
			JO.put("gold", "" + gold);
			JO.put("totalLabor", "" + totalLabor);
			JO.put("labor", "" + labor);
			JO.put("totalCristal", "" + totalCristal);
			JO.put("cristal", "" + cristal);
			JO.put("cash", "" + cash);
			JO.put("totalScore", "" + totalScore);
			JO.put("score", "" + score);
			JO.put("millitary", "" + millitary);
			JO.put("playTime", "" + playTimeSec);
			JO.put("info", info);
			
			URL url = new URL(m_Server_Mobile_Dir + "/v3/doPlayLogForGame.jsp");	
			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);
	
			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();
			printDebugText("serverPlayLogForGame() : JO.toString()=" + JO.toString());
			
			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}

			wr.close();
			rd.close();
			conn.disconnect(); 
			String JSON_DATA = sb.toString();
			printDebugText("serverPlayLogForGame() : JSON_DATA=" + JSON_DATA);

		}catch(Exception e){
			printDebugText("ERROR serverPlayLogForGame() : " + e);
		}
	
	}
	
	
	
	

	
	/**
	 * Sends no "apppw" field and the raw version; like serverPlayLog it uses two-second timeouts
	 * and never reads the reply body.
	 */
	public void serverIAPLog(String ITEMNAME, String COST, String STATE, String INFO){
		
		this.checkNetwork();
		if(this.isConnected ==false) return;		

		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("appver",  "" + m_AppVer);
			JO.put("userid", "" + m_UserID);
			JO.put("hubid", "" + m_DaldavelUID);
			JO.put("email", getUser_Email());
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("market", "" + m_Market);	
			JO.put("dos", "" + m_Device_OS);
			
			JO.put("itemname", "" + ITEMNAME);
			JO.put("cost", "" + COST);
			JO.put("state", "" + STATE);
			JO.put("info", "" + INFO);
			
			URL url = new URL(m_Server_Mobile_Dir + "/v3/doIAPLog.jsp");	

			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(2000);
			conn.setReadTimeout(2000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

			wr.close();
			rd.close();
			conn.disconnect(); 
			printDebugText("serverIAPLog() : JO.toString()=" + JO.toString());

		}catch(Exception e){
			printDebugText("ERROR serverIAPLog() : " + e);
		}
		
	}
	
	
	
	
	/**
	 * Returns true only when the reply's "m_result" parses as an integer greater than 0. Being
	 * offline, any exception, a missing key or a value of 0 or less all give false, so callers
	 * cannot tell a rejection from a network failure.
	 */
	public boolean serverIAPOrderCheck(String ORDER_ID, String ORDER_SIG, String ORDER_TOKEN
			, String ORDER_STATE, String PACKAGENAME, String PRODUCTID, String DEVPAYLOAD, String JSON
			, String purchaseData, String dataSignature){
		boolean RET = false;
		
		this.checkNetwork();
		if(this.isConnected ==false) return RET;		

		StringBuilder sb = new StringBuilder();	
		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("userid", "" + m_UserID);
			JO.put("market", "" + m_Market);
			
			JO.put("order_id", "" + ORDER_ID);		
			JO.put("order_signature", "" + ORDER_SIG);		
			JO.put("order_token", "" + ORDER_TOKEN);		
			JO.put("order_state", "" + ORDER_STATE);
			
			// The keys "pckageName" and "developerPlayload" are spelled as the server receives
			// them; renaming them changes the request.
			JO.put("pckageName", "" + PACKAGENAME);		
			JO.put("productId", "" + PRODUCTID);		
			JO.put("developerPlayload", "" + DEVPAYLOAD);
			JO.put("json", "" + JSON);
			JO.put("purchaseData", "" + purchaseData);
			JO.put("dataSignature", "" + dataSignature);
			
			URL url = new URL(m_Server_Mobile_Dir + "/v3/doIAPOrderCheck.jsp");	

			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(2000);
			conn.setReadTimeout(2000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));

			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}


			conn.disconnect(); 

			String JSON_DATA = sb.toString();
			JSONObject json = new JSONObject(JSON_DATA);

			int RESULT = json.getInt("m_result");
			printDebugText("serverIAPOrderCheck() : JO.toString()=" + JO.toString());
			printDebugText("serverIAPOrderCheck() : json.toString()=" + json.toString());
			
			if(RESULT>0){
				return true;
			}else{
				return false;
			}

		}catch(Exception e){
			printDebugText("ERROR serverIAPLog() : " + e);
			return false;
		}
	}
	
	
	
	
	/**
	 * On success it stores the "m_no", "m_banner_url" and "m_link_url" of the reply. Any failure
	 * sets m_ExitWinAD_no to -1 but keeps the old URLs, while being offline returns before that,
	 * leaving all three fields as they were.
	 */
	public void getAdBannerForExitWindow(){
		this.checkNetwork();
		if(this.isConnected ==false) return;

		StringBuilder sb = new StringBuilder();	
		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + getAppVersion());
			JO.put("adtype", "exit");			
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);
			JO.put("market", "" + m_Market);
			JO.put("screen_width", m_Screen_Width);
			JO.put("screen_height", m_Screen_Height);

			URL url = new URL(m_Server_Mobile_Dir + "/v3/getAdForExitWindow.jsp");	

			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));
			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}

			wr.close();
			rd.close();
			conn.disconnect(); 
			printDebugText("getAdBannerForExitWindow() : JO.toString()=" + JO.toString());
			
			
			String JSON_DATA = sb.toString();
			JSONObject json = new JSONObject(JSON_DATA);
			m_ExitWinAD_no = json.getInt("m_no");
			m_ExitWinAD_banner_url = json.getString("m_banner_url");
			m_ExitWinAD_link_url= json.getString("m_link_url");
			
			printDebugText("getAdBannerForExitWindow() : return JSON =" + JSON_DATA);

		}catch(Exception e){
			m_ExitWinAD_no= -1;
			printDebugText("ERROR getAdBannerForExitWindow() : " + e);
			return;
		}
	}
	
	/**
	 * Same flow as getAdBannerForExitWindow with adtype "news", filling the m_NewsAD fields and
	 * setting m_NewsAD_no to -1 on failure.
	 */
	public void getAdBannerForNewsBanner(){
		this.checkNetwork();
		if(this.isConnected ==false) return;		

		StringBuilder sb = new StringBuilder();	
		
		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + getAppVersion());
			JO.put("adtype", "news");
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);
			JO.put("market", "" + m_Market);
			JO.put("screen_width", m_Screen_Width);
			JO.put("screen_height", m_Screen_Height);

			URL url = new URL(m_Server_Mobile_Dir + "/v3/getAdForNewsBanner.jsp");	

			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));
			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}

			wr.close();
			rd.close();
			conn.disconnect(); 

			String JSON_DATA = sb.toString();
			JSONObject json = new JSONObject(JSON_DATA);
			m_NewsAD_no = json.getInt("m_no");
			m_NewsAD_banner_url = json.getString("m_banner_url");
			m_NewsAD_link_url= json.getString("m_link_url");

		}catch(Exception e){
			m_NewsAD_no= -1;
			printDebugText("ERROR getAdBannerForNewsBanner() : " + e);
			return;
		}
	}
	
	/**
	 * Same flow with adtype "admob" and its own endpoint, filling the m_ADmob fields; a failure
	 * sets m_ADmob_no to -1 and keeps the old URLs.
	 */
	public void getAdmobSetting(){
		this.checkNetwork();
		if(this.isConnected ==false) return;		

		StringBuilder sb = new StringBuilder();	
		
		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + getAppVersion());
			JO.put("adtype", "admob");
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);
			JO.put("market", "" + m_Market);
			JO.put("screen_width", m_Screen_Width);
			JO.put("screen_height", m_Screen_Height);

			URL url = new URL(m_Server_Mobile_Dir + "/v3/getAdmobSetting.jsp");	

			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));
			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}

			wr.close();
			rd.close();
			conn.disconnect(); 

			String JSON_DATA = sb.toString();
			JSONObject json = new JSONObject(JSON_DATA);
			m_ADmob_no = json.getInt("m_no");
			m_ADmob_banner_url = json.getString("m_banner_url");
			m_ADmob_link_url= json.getString("m_link_url");

		}catch(Exception e){
			m_ADmob_no= -1;
			printDebugText("ERROR getAdBannerForNewsBanner() : " + e);
			return;
		}
	}
	
	/**
	 * Reports a click on ad number NO with adtype "news" whichever banner it came from, reads the
	 * reply to completion and discards it.
	 */
	public void setAdBannerClick(int NO){
		this.checkNetwork();
		if(this.isConnected ==false) return;		

		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + getAppVersion());
			JO.put("adtype", "news");
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);			
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);
			JO.put("no", NO);

			URL url = new URL(m_Server_Mobile_Dir + "/v3/doAdClicked.jsp");	

			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));
			// read the response to the end and discard it
			while(rd.readLine() != null) {
			}

			wr.close();
			rd.close();
			conn.disconnect(); 
			printDebugText("ERROR setAdBannerClick() JO.toString()= " + JO.toString());

		}catch(Exception e){
			printDebugText("ERROR setAdBannerClick() : " + e);
			return;
		}
	}
	
	/**
	 * Sends both the version string and the numeric version code, then stores "versioncode",
	 * "notice" and "link" for isThisNewVersion and the two getters. The casts throw for non-string
	 * values, which can leave the code already updated while the notice and link keep their old
	 * values.
	 */
	public void doVersionCheck(){
		
		this.checkNetwork();
		if(this.isConnected ==false) return;		

		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + m_AppVer);
			JO.put("appvcode",  m_AppVersionCode);
			JO.put("market", "" + m_Market);
			JO.put("uid",  m_UserID);
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);			
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);
			JO.put("screen_width", m_Screen_Width);
			JO.put("screen_height", m_Screen_Height);

			URL url = new URL(m_Server_Mobile_Dir + "/v3/doVersionCheck.jsp");	
			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));
			StringBuilder sb = new StringBuilder();	
			
			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}

			conn.disconnect(); 

			String JSON_DATA = sb.toString();
			JSONObject json = new JSONObject(JSON_DATA);
			m_NewVersionCode = json.getInt("versioncode");
			m_NewVersionNotice = (String) json.get("notice");
			m_NewVersionLink = (String) json.get("link");
			
			printDebugText("doVersionCheck() : ");
			
		}catch(Exception e){
			printDebugText("ERROR doVersionCheck() : " + e);
			return;
		}
	}
	
	
	
	
	
	/**
	 * Builds a GET URL without any network access: every name and value is URL-encoded (spaces
	 * become "+") and joined with "&". The page name embeds the app ID, so appid "123" gives
	 * ".../v3/getRankInParam123.jsp?appid=123&...". A null PERIOD or KEYWORD makes the encoder
	 * throw, and then the empty string is returned.
	 */
	public String getRankingUrl(String PERIOD, String KEYWORD) {
		String s = "";
		try {
			String data  = URLEncoder.encode("appid", "UTF-8") + "=" + URLEncoder.encode(m_AppId +"", "UTF-8");
			data += "&" + URLEncoder.encode("apppw", "UTF-8") + "=" + URLEncoder.encode("YOUR_APP_PASSWORD", "UTF-8");
			data += "&" + URLEncoder.encode("appver", "UTF-8") + "=" + URLEncoder.encode(m_AppVer+"", "UTF-8");
			data += "&" + URLEncoder.encode("uid", "UTF-8") + "=" + URLEncoder.encode(m_UserID +"", "UTF-8");
			data += "&" + URLEncoder.encode("country", "UTF-8") + "=" + URLEncoder.encode(m_Device_Country +"", "UTF-8");
			data += "&" + URLEncoder.encode("lang", "UTF-8") + "=" + URLEncoder.encode(m_Device_Lang +"", "UTF-8");
			data += "&" + URLEncoder.encode("dmodel", "UTF-8") + "=" + URLEncoder.encode(m_Device_Model +"", "UTF-8");
			data += "&" + URLEncoder.encode("dos", "UTF-8") + "=" + URLEncoder.encode(m_Device_OS +"", "UTF-8");
			data += "&" + URLEncoder.encode("period", "UTF-8") + "=" + URLEncoder.encode(PERIOD, "UTF-8");
			data += "&" + URLEncoder.encode("keyword", "UTF-8") + "=" + URLEncoder.encode(KEYWORD, "UTF-8");

			s = m_Server_Mobile_Dir + "/v3/getRankInParam" + m_AppId + ".jsp?" + data;

		}catch(Exception e){
		}
		return s;
	}
	
	
	
	/**
	 * Same query as getRankingUrl, but the page name is "getStageRankInParam" followed by the app
	 * ID.
	 */
	public String getStageRankingUrl(String PERIOD, String KEYWORD) {
		String s = "";
		try {
			String data  = URLEncoder.encode("appid", "UTF-8") + "=" + URLEncoder.encode(m_AppId +"", "UTF-8");
			data += "&" + URLEncoder.encode("apppw", "UTF-8") + "=" + URLEncoder.encode("YOUR_APP_PASSWORD", "UTF-8");
			data += "&" + URLEncoder.encode("appver", "UTF-8") + "=" + URLEncoder.encode(m_AppVer+"", "UTF-8");
			data += "&" + URLEncoder.encode("uid", "UTF-8") + "=" + URLEncoder.encode(m_UserID +"", "UTF-8");
			data += "&" + URLEncoder.encode("country", "UTF-8") + "=" + URLEncoder.encode(m_Device_Country +"", "UTF-8");
			data += "&" + URLEncoder.encode("lang", "UTF-8") + "=" + URLEncoder.encode(m_Device_Lang +"", "UTF-8");
			data += "&" + URLEncoder.encode("dmodel", "UTF-8") + "=" + URLEncoder.encode(m_Device_Model +"", "UTF-8");
			data += "&" + URLEncoder.encode("dos", "UTF-8") + "=" + URLEncoder.encode(m_Device_OS +"", "UTF-8");
			data += "&" + URLEncoder.encode("period", "UTF-8") + "=" + URLEncoder.encode(PERIOD, "UTF-8");
			data += "&" + URLEncoder.encode("keyword", "UTF-8") + "=" + URLEncoder.encode(KEYWORD, "UTF-8");

			s = m_Server_Mobile_Dir + "/v3/getStageRankInParam" + m_AppId + ".jsp?" + data;

		}catch(Exception e){
		}
		return s;
	}
	
	
	
	
	
	/**
	 * Requests the ranking with period and keyword both fixed to "month" and returns the raw reply
	 * text, newline-terminated, or null when offline or on any exception; the text is not parsed
	 * here.
	 */
	public String getRankingList(){
		String RET = null;
		this.checkNetwork();
		if(this.isConnected ==false) return RET;
	
		StringBuilder sb = new StringBuilder();			
		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + m_AppVer);
			JO.put("uid", m_UserID);
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);
			JO.put("period", "month");
			JO.put("keyword", "month");
			JO.put("screen_width", m_Screen_Width);
			JO.put("screen_height", m_Screen_Height);

			URL url = new URL(m_Server_Mobile_Dir + "/v3/getRank.jsp");	

			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));
			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}

			wr.close();
			rd.close();
			conn.disconnect(); 

			String JSON_DATA = sb.toString();
			RET = JSON_DATA ;
			
		}catch(Exception e){
			printDebugText("ERROR getRankingList() : " + e);
		}
		return RET;
	}
	
	
	/**
	 * Same as the no-argument form but with the caller's period and keyword; a null argument
	 * leaves that key out of the JSON, since JSONObject.put drops null values.
	 */
	public String getRankingList(String PERIOD, String KEYWORD){
		String RET = null;
		this.checkNetwork();
		if(this.isConnected ==false) return RET;
	
		StringBuilder sb = new StringBuilder();			
		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + m_AppVer);
			JO.put("uid", m_UserID);
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);
			JO.put("period", PERIOD);
			JO.put("keyword", KEYWORD);
			JO.put("screen_width", m_Screen_Width);
			JO.put("screen_height", m_Screen_Height);

			URL url = new URL(m_Server_Mobile_Dir + "/v3/getRank.jsp");	

			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));
			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}

			wr.close();
			rd.close();
			conn.disconnect(); 

			String JSON_DATA = sb.toString();
			RET = JSON_DATA ;
			
		}catch(Exception e){
			printDebugText("ERROR getRankingList() : " + e);
		}
		return RET;
	}
	

	/**
	 * Submits SCORE for the period and keyword, then returns the raw reply and copies "user_rank"
	 * and "user_score" into the cached fields. A reply lacking either key returns null even though
	 * the server answered, and the rank may already have been updated when the score key is
	 * missing.
	 */
	public String setRankingTotal(String PERIOD, String KEYWORD, int SCORE){
		String RET = null;
		this.checkNetwork();
		if(this.isConnected ==false) return RET;
	
		StringBuilder sb = new StringBuilder();			
		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + m_AppVer);
			JO.put("uid", m_UserID);
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);
			JO.put("period", PERIOD);
			JO.put("keyword", KEYWORD);
			JO.put("screen_width", m_Screen_Width);
			JO.put("screen_height", m_Screen_Height);
			JO.put("score", SCORE);

			URL url = new URL(m_Server_Mobile_Dir + "/v3/setRank.jsp");	

			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));
			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}

			wr.close();
			rd.close();
			conn.disconnect(); 

			String JSON_DATA = sb.toString();
			RET = JSON_DATA ;
			
			JSONObject json = new JSONObject(JSON_DATA);
			this.m_MyRank = json.getInt("user_rank");
			this.m_MyScore = json.getInt("user_score");
			
		}catch(Exception e){
			printDebugText("ERROR setRankingTotal() : " + e);
			RET = null;
		}
		return RET;
	}
	
	/**
	 * Same as setRankingTotal but posts to the stage ranking endpoint.
	 */
	public String setRankingStage(String PERIOD, String KEYWORD, int SCORE){
		String RET = null;
		this.checkNetwork();
		if(this.isConnected ==false) return RET;
	
		StringBuilder sb = new StringBuilder();			
		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + m_AppVer);
			JO.put("uid", m_UserID);
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);
			JO.put("period", PERIOD);
			JO.put("keyword", KEYWORD);
			JO.put("screen_width", m_Screen_Width);
			JO.put("screen_height", m_Screen_Height);
			JO.put("score", SCORE);

			URL url = new URL(m_Server_Mobile_Dir + "/v3/setRankStage.jsp");	

			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));
			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}

			wr.close();
			rd.close();
			conn.disconnect(); 

			String JSON_DATA = sb.toString();
			RET = JSON_DATA ;
			
			JSONObject json = new JSONObject(JSON_DATA);
			this.m_MyRank = json.getInt("user_rank");
			this.m_MyScore = json.getInt("user_score");
			
		}catch(Exception e){
			printDebugText("ERROR setRankingStage() : " + e);
			RET = null;
		}
		return RET;
	}
	
	
	/**
	 * Returns true only when a gift was parsed. The shared m_GiftData is replaced with a new
	 * object before its fields are read, so a reply missing a later key leaves a partly filled
	 * object and returns false. Offline returns false and keeps the previous object.
	 */
	public boolean getGiftItem(){
		boolean RET = true;
		this.checkNetwork();
		if(this.isConnected ==false) return false;
	
		StringBuilder sb = new StringBuilder();			
		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + m_AppVer);
			JO.put("appvcode",  "" + m_AppVersionCode);
			JO.put("market", "" + m_Market);
			JO.put("uid", m_UserID);
			JO.put("userid", "" + m_UserID);
			JO.put("hubid", "" + m_DaldavelUID);
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);
			JO.put("screen_width", m_Screen_Width);
			JO.put("screen_height", m_Screen_Height);

			URL url = new URL(m_Server_Mobile_Dir + "/v3/getGiftItem.jsp");	

			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));
			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}

			wr.close();
			rd.close();
			conn.disconnect(); 

			String JSON_DATA = sb.toString();			
			JSONObject json = new JSONObject(JSON_DATA);
			this.m_GiftData  = new GiftItemData();
			m_GiftData.m_No= json.getInt("no");
			m_GiftData.m_Item_id = json.getInt("item_id");
			m_GiftData.m_Item_count = json.getInt("item_count");
			m_GiftData.m_Info= (String)json.get("info");
				
		}catch(Exception e){
			printDebugText("ERROR getGiftItem() : " + e);
			RET = false;
		}
		return RET;
	}
	
	/**
	 * Returns the raw gift list reply, newline-terminated, or null when offline or on failure.
	 */
	public String getGiftItemList(){
		String RET = null;
		this.checkNetwork();
		if(this.isConnected ==false) return RET;
	
		StringBuilder sb = new StringBuilder();			
		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + m_AppVer);
			JO.put("appvcode",  "" + m_AppVersionCode);
			JO.put("market", "" + m_Market);
			JO.put("uid", m_UserID);
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);
			JO.put("screen_width", m_Screen_Width);
			JO.put("screen_height", m_Screen_Height);
			
			

			URL url = new URL(m_Server_Mobile_Dir + "/v3/getGiftItemList.jsp");	

			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));
			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}

			wr.close();
			rd.close();
			conn.disconnect(); 

			String JSON_DATA = sb.toString();			
			RET = JSON_DATA ;
			
		}catch(Exception e){
			printDebugText("ERROR getGiftItemList() : " + e);
		}
		return RET;
	}
	
	
	/**
	 * Reports gift number GIFTINFO_NO and, when the reply is valid JSON, clears the shared
	 * m_GiftData; the reply content itself is not checked.
	 */
	public boolean setGiftItemLog(int GIFTINFO_NO){
		boolean RET = true;
		this.checkNetwork();
		if(this.isConnected ==false) return false;
		
	
		StringBuilder sb = new StringBuilder();			
		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + m_AppVer);
			JO.put("appvcode",  "" + m_AppVersionCode);
			JO.put("market", "" + m_Market);
			JO.put("userid", ""+m_UserID);
			JO.put("hubid", ""+m_DaldavelUID);

			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);
			JO.put("screen_width", m_Screen_Width);
			JO.put("screen_height", m_Screen_Height);
			JO.put("giftinfo_no", GIFTINFO_NO);
			
			URL url = new URL(m_Server_Mobile_Dir + "/v3/setGiftItemLog.jsp");	

			// Unlike the other requests, this connection is opened without Proxy.NO_PROXY, so any
			// system proxy applies.
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));
			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}

			wr.close();
			rd.close();
			conn.disconnect(); 

			String JSON_DATA = sb.toString();			
			// parsed only to check that the reply is valid JSON
			new JSONObject(JSON_DATA);
			m_GiftData = null;			
		}catch(Exception e){
			printDebugText("ERROR getGiftItem() : " + e);
			RET = false;
		}
		return RET;
	}
	
	
	/**
	 * Returns true only when the reply's "m_result" is exactly the string "ok"; any other text, a
	 * non-string value, being offline or an exception gives false.
	 */
	public boolean setGiftItemLogUsed(int GIFTINFO_NO){
		boolean RET = true;
		this.checkNetwork();
		if(this.isConnected ==false) return false;	
	
		StringBuilder sb = new StringBuilder();			
		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + m_AppVer);
			JO.put("appvcode",  "" + m_AppVersionCode);
			JO.put("market", "" + m_Market);
			JO.put("uid", m_UserID);
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);
			JO.put("screen_width", m_Screen_Width);
			JO.put("screen_height", m_Screen_Height);
			JO.put("giftinfo_no", GIFTINFO_NO);

			URL url = new URL(m_Server_Mobile_Dir + "/v3/setGiftItemLogUsed.jsp");	

			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));
			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}

			wr.close();
			rd.close();
			conn.disconnect(); 

			String JSON_DATA = sb.toString();
			JSONObject json = new JSONObject(JSON_DATA);
			String result =  (String) json.get("m_result");			
			RET= (result.equals("ok")?true:false);		
				
		}catch(Exception e){
			printDebugText("ERROR getGiftItem() : " + e);
			RET = false;
		}
		return RET;
	}
	
	
	/**
	 * Fills the shared m_NoticeData from the reply's "no" and "url" in the same way getGiftItem
	 * fills m_GiftData, including the partly filled object left behind when "url" is missing or
	 * not a string.
	 */
	public boolean getNotice(){
		boolean RET = true;
		this.checkNetwork();
		if(this.isConnected ==false) return false;
	
		StringBuilder sb = new StringBuilder();			
		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + m_AppVer);
			JO.put("appvcode",  "" + m_AppVersionCode);
			JO.put("market", "" + m_Market);
			JO.put("uid", m_UserID);
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);
			JO.put("screen_width", m_Screen_Width);
			JO.put("screen_height", m_Screen_Height);	
			

			URL url = new URL(m_Server_Mobile_Dir + "/v3/getNotice.jsp");	

			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));
			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}

			wr.close();
			rd.close();
			conn.disconnect(); 

			String JSON_DATA = sb.toString();			
			JSONObject json = new JSONObject(JSON_DATA);
			this.m_NoticeData  = new NoticeInfoData();
			m_NoticeData.m_No= json.getInt("no");
			m_NoticeData.m_Url= (String)json.get("url");
				
		}catch(Exception e){
			printDebugText("ERROR getGiftItem() : " + e);
			RET = false;
		}
		return RET;
	}
	
	
	/**
	 * Returns the raw notice list reply, or null when offline or on failure.
	 */
	public String getNoticeList(){
		String RET = null;
		this.checkNetwork();
		if(this.isConnected ==false) return RET;
	
		StringBuilder sb = new StringBuilder();			
		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + m_AppVer);
			JO.put("appvcode",  "" + m_AppVersionCode);
			JO.put("market", "" + m_Market);
			JO.put("uid", m_UserID);
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);
			JO.put("screen_width", m_Screen_Width);
			JO.put("screen_height", m_Screen_Height);
			
			

			URL url = new URL(m_Server_Mobile_Dir + "/v3/getNoticeList.jsp");	

			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));
			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}

			wr.close();
			rd.close();
			conn.disconnect(); 

			String JSON_DATA = sb.toString();			
			RET = JSON_DATA ;
			
		}catch(Exception e){
			printDebugText("ERROR getNoticeList() : " + e);
		}
		return RET;
	}
	
	/**
	 * Reports notice NOTICE_NO and clears the shared m_NoticeData once the reply parses as JSON.
	 * Here "appvcode" is sent as a number, whereas the gift and notice fetches send it as a
	 * string.
	 */
	public boolean setNoticeLog(int NOTICE_NO){
		boolean RET = true;
		this.checkNetwork();
		if(this.isConnected ==false) return false;
		
	
		StringBuilder sb = new StringBuilder();			
		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + m_AppVer);
			JO.put("appvcode",  m_AppVersionCode);
			JO.put("market", "" + m_Market);
			JO.put("uid", m_UserID);
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);
			JO.put("screen_width", m_Screen_Width);
			JO.put("screen_height", m_Screen_Height);
			JO.put("notice_no", NOTICE_NO);

			URL url = new URL(m_Server_Mobile_Dir + "/v3/setNoticeLog.jsp");	

			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));
			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}

			wr.close();
			rd.close();
			conn.disconnect(); 

			String JSON_DATA = sb.toString();			
			// parsed only to check that the reply is valid JSON
			new JSONObject(JSON_DATA);
			m_NoticeData = null;			
		}catch(Exception e){
			printDebugText("ERROR setNoticeLog() : " + e);
			RET = false;
		}
		return RET;
	}
	
	
	
	/**
	 * Sends the caller's recommender together with m_UserIndexCode, which is empty unless
	 * serverLogin has succeeded. Returns true whenever the reply is valid JSON, without looking at
	 * its content.
	 */
	public boolean sendRecommendation(String Recommender){
		boolean RET = true;
		this.checkNetwork();
		if(this.isConnected ==false) return false;
		
	
		StringBuilder sb = new StringBuilder();			
		JSONObject JO = new JSONObject();		
		try {
			JO.put("appid", "" + m_AppId);
			JO.put("apppw", "YOUR_APP_PASSWORD");
			JO.put("appver",  "" + m_AppVer);
			JO.put("appvcode",  "" + m_AppVersionCode);
			JO.put("market", "" + m_Market);
			JO.put("uid", m_UserID);
			JO.put("country", "" + m_Device_Country);
			JO.put("lang", "" + m_Device_Lang);
			JO.put("dmodel", "" + m_Device_Model);
			JO.put("dos", "" + m_Device_OS);
			JO.put("screen_width", m_Screen_Width);
			JO.put("screen_height", m_Screen_Height);
			JO.put("userindexid", m_UserIndexCode);
			JO.put("recommender", Recommender);
			
			URL url = new URL(m_Server_Mobile_Dir + "/v3/setRecommender19.jsp");	

			HttpURLConnection conn = (HttpURLConnection) url.openConnection(Proxy.NO_PROXY); 
			conn.setConnectTimeout(3000);
			conn.setReadTimeout(3000);
			conn.setDoOutput(true);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(JO.toString());
			wr.flush();

			BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream() , "UTF-8"));
			String inputLine;
			while((inputLine = rd.readLine()) != null) {
				sb.append(inputLine + "\n");	
			}

			wr.close();
			rd.close();
			conn.disconnect(); 

			String JSON_DATA = sb.toString();			
			// parsed only to check that the reply is valid JSON
			new JSONObject(JSON_DATA);
					
		}catch(Exception e){
			printDebugText("ERROR getGiftItem() : " + e);
			RET = false;
		}
		
		return RET;
	}
	
	
	
}
