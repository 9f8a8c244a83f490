/*
 * Checks the device for signs of an emulator with three shell commands, run on whatever thread
 * runs this Runnable. Each outcome is turned into a flag, and the combined flags are published
 * through the shared static Util.result.
 */
package com.daldavel.peppermint.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class EmulatorDetector
  implements Runnable
{
	// Runs three shell probes and stores one flag per probe, concatenated, in Util.result.
	@Override
	public void run()
	{
		List<Boolean> results = new ArrayList<Boolean>();

		for (int i = 0; i < 3; i++) {
			try {
				String[] filters;
				String cmd;

				// The loop index picks each command and its filter strings; the default branch is
				// never reached because i stays below three.
				switch (i) {
				case 0:
					cmd = "ps | grep bluestacks";
					filters = new String[] { "com.bluestacks.home" };
					break;
				case 1:
					cmd = "lsmod | grep mouse";
					filters = new String[] { "mouse" };
					break;
				case 2:
					cmd = "uname -m";
					filters = new String[] { "86", "amd" };
					break;
				default:
					filters = null;
					cmd = null;
				}

				results.add(Util.runCommand(cmd, filters));
			}
			catch (IOException e) {
				// A failed probe counts as false, so the list always holds exactly three entries.
				results.add(false);
			}
			catch (InterruptedException e) {
				results.add(false);
			}

		}

		// Flags are joined in probe order: process check, module check, then architecture.
		String result = "";
		for (int i = 0; i < results.size(); i++)
			result = result + Util.formatFlag(results.get(i));
		Util.result = result;
	}
}
