package com.daldavel.peppermint.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EmulatorDetectorTest {

	@Test
	public void detectorLeavesThreeFlags() throws Exception {
		String flags = Util.detectEmulator();
		assertTrue(flags, flags.matches("[01]{3}"));
	}

	@Test
	public void runCommandMatchesFiltersAgainstTheShellOutput() throws Exception {
		assertTrue(Util.runCommand("printf 'alpha\\nbeta\\n' | grep beta", new String[] { "zzz", "eta" }));
		assertFalse(Util.runCommand("echo alpha", new String[] { "beta" }));
		assertFalse(Util.runCommand("no-such-command-here", new String[] { "no-such" }));
	}
}
