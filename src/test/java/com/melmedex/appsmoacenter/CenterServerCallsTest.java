package com.melmedex.appsmoacenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.daldavel.kingdomtactics.normal.freefull.google.global.android.common.ManoDefinedVariables;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Properties;

import org.json.JSONArray;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.CenterServer;

/** The connector as a game makes it, against the center server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CenterServerCallsTest {

	private static final Path DATA_FILE = Paths.get("stubs/center.properties");
	private static final Properties DATA = new Properties();
	private static CenterServer center;

	@BeforeClass
	public static void startCenter() throws Exception {
		try (Reader reader = Files.newBufferedReader(DATA_FILE)) {
			DATA.load(reader);
		}
		center = new CenterServer(DATA_FILE);
		center.start();
	}

	@AfterClass
	public static void stopCenter() {
		center.stop();
	}

	private static AppsmoaCenterConnector connector(String account) {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf(AccountManager.get(context)).addAccount(new Account(account, "com.google"));
		AppsmoaCenterConnector connector = new AppsmoaCenterConnector(context);
		connector.setAppid(ManoDefinedVariables.APPID);
		connector.setAppVersion(ManoDefinedVariables.APP_VERSION);
		connector.setAppVersionCode(ManoDefinedVariables.APP_VERSIONCODE);
		connector.setMarket(Market.Google);
		connector.doInit();
		return connector;
	}

	/** What the stand-in prints while the action runs. */
	private static String printed(Runnable action) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try {
			action.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	@Test
	public void loginThenLogout() {
		AppsmoaCenterConnector connector = connector("session@example.com");
		connector.serverLogin();
		assertEquals(connector.ST_LOGIN, connector.getState());
		assertNotEquals("", connector.getUserIndexCode());
		connector.serverLogout();
		assertEquals(connector.ST_LOGOUT, connector.getState());
	}

	@Test
	public void tokenIsRecorded() {
		AppsmoaCenterConnector connector = connector("token@example.com");
		connector.setToken("push-token-1");
		assertTrue(connector.m_login_ctime > 0);
	}

	@Test
	public void publicKeyReachesTheCallback() {
		AppsmoaCenterConnector connector = connector("key@example.com");
		String[] key = new String[1];
		connector.setOnPublicKey(publicKey -> key[0] = publicKey);
		connector.getPublicKey();
		assertEquals(DATA.getProperty("publickey.Google"), key[0]);
	}

	@Test
	public void playLogsReachTheServer() {
		AppsmoaCenterConnector connector = connector("play@example.com");
		String log = printed(() -> {
			connector.serverPlayLog("1.0.3", "story", 4, 120, 50, 900, 3, 17, 2, "clear", 0, "first");
			connector.serverPlayLogForGame("story", 4, 900, 50, 30, 5, 12, 1, "0", 4000, 300, 25, 120, "first");
		});
		assertTrue(log, log.contains("doPlayLog {") && log.contains("snum=4"));
		assertTrue(log, log.contains("doPlayLogForGame {") && log.contains("stageIndex=4"));
	}

	@Test
	public void purchaseLoggedAndApprovedOrderConfirmed() {
		AppsmoaCenterConnector connector = connector("buyer@example.com");
		String log = printed(() -> connector.serverIAPLog(ManoDefinedVariables.IAP_ITEM_GEMS_FORGOOGLE, "0.99", "ok", ""));
		assertTrue(log, log.contains("doIAPLog {") && log.contains("cost=0.99"));
		center.approveOrder("GPA.0001");
		assertTrue(connector.serverIAPOrderCheck("GPA.0001", "sig", "token", "0", ManoDefinedVariables.APPID,
				ManoDefinedVariables.IAP_ITEM_GEMS_FORGOOGLE, "", "{}", "{}", "sig"));
	}

	@Test
	public void adsFilledAndClickSent() {
		AppsmoaCenterConnector connector = connector("ads@example.com");
		connector.getAdBannerForExitWindow();
		connector.getAdBannerForNewsBanner();
		connector.getAdmobSetting();
		assertEquals(DATA.getProperty("ad.exit"), connector.m_ExitWinAD_no + " " + connector.m_ExitWinAD_banner_url + " " + connector.m_ExitWinAD_link_url);
		assertEquals(DATA.getProperty("ad.news"), connector.m_NewsAD_no + " " + connector.m_NewsAD_banner_url + " " + connector.m_NewsAD_link_url);
		assertEquals(DATA.getProperty("ad.admob"), connector.m_ADmob_no + " " + connector.m_ADmob_banner_url + " " + connector.m_ADmob_link_url);
		String log = printed(() -> connector.setAdBannerClick(connector.m_NewsAD_no));
		assertTrue(log, log.contains("doAdClicked {") && log.contains("no=12"));
	}

	@Test
	public void newerVersionOnTheServer() {
		AppsmoaCenterConnector connector = connector("version@example.com");
		connector.doVersionCheck();
		assertFalse(connector.isThisNewVersion());
		assertEquals(DATA.getProperty("notice"), connector.getNewVersionNotice());
		assertEquals(DATA.getProperty("link"), connector.getNewVersionLink());
	}

	@Test
	public void twoScoresRankedAndListed() throws Exception {
		AppsmoaCenterConnector first = connector("first@example.com");
		first.setUserID_NonEncryption("rank-first");
		AppsmoaCenterConnector second = connector("second@example.com");
		second.setUserID_NonEncryption("rank-second");

		first.setRankingTotal("week", "w1", 500);
		second.setRankingTotal("week", "w1", 300);
		assertEquals(2, second.getMyRank());
		first.setRankingTotal("week", "w1", 100);
		assertEquals(1, first.getMyRank());
		assertEquals(500, first.getMyScore());

		JSONArray list = new JSONArray(first.getRankingList("week", "w1"));
		assertEquals("rank-first", list.getJSONObject(0).getString("uid"));
		assertEquals(2, list.getJSONObject(1).getInt("rank"));
		assertEquals(list.toString(), new JSONArray(get(first.getRankingUrl("week", "w1"))).toString());

		second.setRankingStage("week", "stage3", 40);
		assertEquals(1, second.getMyRank());
		assertEquals(1, new JSONArray(get(second.getStageRankingUrl("week", "stage3"))).length());
	}

	private static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	@Test
	public void giftReceivedThenUsedOnce() throws Exception {
		AppsmoaCenterConnector connector = connector("gift@example.com");
		connector.getGiftItem();
		assertEquals(1, AppsmoaCenterConnector.m_GiftData.m_No);
		assertEquals(101, AppsmoaCenterConnector.m_GiftData.m_Item_id);
		assertFalse(connector.setGiftItemLogUsed(1));

		connector.setGiftItemLog(1);
		assertNull(AppsmoaCenterConnector.m_GiftData);
		assertTrue(connector.setGiftItemLogUsed(1));
		assertFalse(connector.setGiftItemLogUsed(1));

		connector.getGiftItem();
		assertEquals(2, AppsmoaCenterConnector.m_GiftData.m_No);
		assertEquals(2, new JSONArray(connector.getGiftItemList()).length());

		center.stop(); // the center is unreachable: nothing is marked, and the connector says so
		try {
			assertFalse(connector.setGiftItemLog(2));
			assertFalse(connector.setGiftItemLogUsed(2));
		} finally {
			center = new CenterServer(DATA_FILE);
			center.start();
		}
	}

	@Test
	public void noticeGoneOnceLogged() throws Exception {
		AppsmoaCenterConnector connector = connector("notice@example.com");
		connector.getNotice();
		assertEquals(1, AppsmoaCenterConnector.m_NoticeData.m_No);
		connector.setNoticeLog(1);
		assertNull(AppsmoaCenterConnector.m_NoticeData);
		connector.getNotice();
		assertEquals(2, AppsmoaCenterConnector.m_NoticeData.m_No);
		assertEquals(DATA.getProperty("notice.2"), AppsmoaCenterConnector.m_NoticeData.m_Url);
		assertEquals(2, new JSONArray(connector.getNoticeList()).length());
	}

	@Test
	public void recommendationSent() {
		AppsmoaCenterConnector connector = connector("friend@example.com");
		String log = printed(() -> assertTrue(connector.sendRecommendation("best-friend")));
		assertTrue(log, log.contains("setRecommender19 {") && log.contains("recommender=best-friend"));
	}

	@Test
	public void connectorChecksSendNothingOrRefuse() {
		Context context = RuntimeEnvironment.getApplication();
		AppsmoaCenterConnector notInited = new AppsmoaCenterConnector(context);
		notInited.serverLogin();
		assertEquals(notInited.ST_BEFOREINIT, notInited.getState());
		notInited.serverLogout();
		assertEquals(notInited.ST_BEFOREINIT, notInited.getState());

		AppsmoaCenterConnector connector = connector("checks@example.com");
		for (String token : new String[] { null, "", " " }) connector.setToken(token);
		assertEquals(0, connector.m_login_ctime);

		assertFalse(connector.serverIAPOrderCheck("GPA.nobody", "sig", "token", "0", ManoDefinedVariables.APPID,
				ManoDefinedVariables.IAP_ITEM_GEMS_FORGOOGLE, "", "{}", "{}", "sig"));
	}
}
