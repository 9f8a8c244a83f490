package com.daldavel.kingdomtactics.normal.freefull.google.global.android.common;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ManoDefinedVariablesTest {

	@Test
	public void enumLookupsByOrdinal() {
		assertEquals(ManoDefinedVariables.GAMESTATE.GST_SHOP, ManoDefinedVariables.GAMESTATE.valueOf(5));
		assertEquals(ManoDefinedVariables.PLAYSTATE.PLAY_MENU, ManoDefinedVariables.PLAYSTATE.valueOf(8));
		assertEquals(ManoDefinedVariables.KEY_DEFINE.KEY_LIST, ManoDefinedVariables.KEY_DEFINE.valueOf(63));
		assertEquals(ManoDefinedVariables.CountryCode.SPN, ManoDefinedVariables.CountryCode.valueOf(2));
		assertEquals(ManoDefinedVariables.LanguageCode.SPANISH, ManoDefinedVariables.LanguageCode.valueOf(5));
	}

	@Test
	public void countryAndLanguageFallBackToEnglishOutOfRange() {
		assertEquals(ManoDefinedVariables.CountryCode.ENG, ManoDefinedVariables.CountryCode.valueOf(-1));
		assertEquals(ManoDefinedVariables.CountryCode.ENG, ManoDefinedVariables.CountryCode.valueOf(3));
		assertEquals(ManoDefinedVariables.LanguageCode.ENGLISH, ManoDefinedVariables.LanguageCode.valueOf(-1));
		assertEquals(ManoDefinedVariables.LanguageCode.ENGLISH, ManoDefinedVariables.LanguageCode.valueOf(6));
	}
}
