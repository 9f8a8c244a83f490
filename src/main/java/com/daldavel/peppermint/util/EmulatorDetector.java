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
		List<Boolean> results = new ArrayList();

		// Loop index fixes each flag's position in the result: 0 process list, 1 kernel modules, 2
		// machine type.
		for (int i = 0; i < 3; i++) {
			try {
				String[] filters;
				String cmd;

				switch (i) {
				case 0:
					cmd = "ps | grep bluestacks";
					filters = new String[1];
					filters[0] = "com.bluestacks.home";
					break;
				case 1:
					cmd = "lsmod | grep mouse";
					filters = new String[1];
					filters[0] = "mouse";
					break;
				case 2:
					cmd = "uname -m";
					filters = new String[2];
					filters[0] = "86";
					filters[1] = "amd";
					break;
				default:
					filters = null;
					cmd = null;
				}

				results.add(Boolean.valueOf(Util.runCommand(cmd, filters)));
			}
			catch (IOException e) {
				// A failed probe still adds false, so the result always holds three flags.
				results.add(Boolean.valueOf(false));
			}
			catch (InterruptedException e) {
				results.add(Boolean.valueOf(false));
			}

		}

		String result = "";
		for (int i = 0; i < results.size(); i++)
			result = result + Util.formatFlag(((Boolean)results.get(i)).booleanValue());
		Util.result = result;
	}
}
