package com.daldavel.peppermint.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class Util {

	/** One "0"/"1" flag per probe, written by EmulatorDetector. */
	static String result = "";

	/**
	 * Runs the command line through "sh -c" and waits for it; true when a line of its output
	 * holds one of the filters.
	 */
	static boolean runCommand(String cmd, String[] filters) throws IOException, InterruptedException {
		Process process = Runtime.getRuntime().exec(new String[] { "sh", "-c", cmd });
		boolean found = false;
		BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
		String line;
		while ((line = reader.readLine()) != null) {
			for (String filter : filters) {
				if (line.contains(filter)) found = true;
			}
		}
		reader.close();
		process.waitFor();
		return found;
	}

	static String formatFlag(boolean flag) {
		return flag ? "1" : "0";
	}

	/**
	 * Runs the emulator probes on a thread of their own, waits for them and returns their flags:
	 * process list, kernel modules, machine type.
	 */
	public static String detectEmulator() throws InterruptedException {
		Thread thread = new Thread(new EmulatorDetector());
		thread.start();
		thread.join();
		return result;
	}
}
