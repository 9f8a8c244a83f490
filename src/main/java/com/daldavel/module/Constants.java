/*
 * Defines the module's version numbers and builds its version string and supported-version objects
 * once, when the interface is initialized.
 */
package com.daldavel.module;

import com.daldavel.module.util.VersionEx;

public interface Constants {
	final static String TAG = "ModuleManager";
	// Module Version (revision used for bug fixes)
	final static int VERSION_MAJOR = 1;
	final static int VERSION_MINOR = 8;
	final static int VERSION_BUILD = 2;
	final static String STATUS = null;
	final static int REVISION = 0;
	/**
	 * STATUS is null here, so VersionEx receives a null status alongside major 1, minor 8, build 2
	 * and revision 0.
	 */
	final static String Version = new VersionEx(VERSION_MAJOR, VERSION_MINOR, VERSION_BUILD, STATUS, REVISION).toString();
	final static com.daldavel.module.util.Version supportedActiveUserVersion = new com.daldavel.module.util.Version(1, 0, 0);
	final static com.daldavel.module.util.Version supportedNewsBanner2Version = new com.daldavel.module.util.Version(1, 0, 0);
}
