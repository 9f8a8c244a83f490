package com.daldavel.module;

import static org.junit.Assert.assertEquals;

import com.daldavel.module.util.VersionEx;

import org.junit.Test;

public class ConstantsTest {

	@Test
	public void moduleVersionStrings() {
		assertEquals("1.8.2", Constants.Version);
		assertEquals("1.0.0", Constants.supportedActiveUserVersion.toString());
		assertEquals("1.8.2-beta r3", new VersionEx(1, 8, 2, "beta", 3).toString());
	}
}
