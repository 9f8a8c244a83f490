package com.melmedex.appsmoacenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.net.wifi.WifiManager;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {

	private final Context context = RuntimeEnvironment.getApplication();

	static String decrypt(String hex) throws Exception {
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		Cipher cipher = Cipher.getInstance("Blowfish");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("YOUR_BLOWFISH_KEY".getBytes("UTF-8"), "Blowfish"));
		return new String(cipher.doFinal(bytes), "UTF-8");
	}

	@Test
	public void doInitEncryptsTheGoogleAccountName() throws Exception {
		shadowOf(AccountManager.get(context)).addAccount(new Account("player@example.com", "com.google"));
		AppsmoaCenterConnector connector = new AppsmoaCenterConnector(context);
		connector.doInit();

		assertEquals(connector.ST_INITED, connector.getState());
		assertEquals("player@example.com", decrypt(connector.getDeviceUserID()));
		String udid = connector.getUDID();
		assertEquals("player@example.com", decrypt(udid));
		assertEquals(udid, connector.getUDID());
	}

	@Test
	public void withoutAGoogleAccountTheWifiMacIsUsedAndSettersReplaceTheId() throws Exception {
		AppsmoaCenterConnector connector = new AppsmoaCenterConnector(context);
		connector.doInit();
		String mac = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
		assertEquals(mac, decrypt(connector.getDeviceUserID()));

		connector.setUserID("hero");
		assertEquals("hero", decrypt(connector.getDeviceUserID()));
		connector.setUserID_NonEncryption("hero");
		assertEquals("hero", connector.getDeviceUserID());
		connector.setUser_DaldavelID("hero");
		assertEquals("daldavel_hero", connector.getDeviceUserID());
	}

	@Test
	public void threeLetterCountryCodesMapToTwoLetterOnes() {
		assertEquals("KR", Util.convertIO3toISO2_CountryCode("KOR"));
		assertEquals("US", Util.convertIO3toISO2_CountryCode("USA"));
		assertEquals("", Util.convertIO3toISO2_CountryCode("XYZ"));
	}
}
