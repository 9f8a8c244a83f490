package com.melmedex.appsmoacenter;

import java.util.Locale;

public class Util {

	/**
	 * Maps an ISO 3166 three-letter country code to its two-letter code, from the JDK's own
	 * country list; an unknown code gives "".
	 */
	public static String convertIO3toISO2_CountryCode(String ISO3) {
		for (String iso2 : Locale.getISOCountries()) {
			if (new Locale("", iso2).getISO3Country().equalsIgnoreCase(ISO3)) return iso2;
		}
		return "";
	}
}
