/*
 * Holds the app's C2D_MESSAGE permission name as a constant in a nested permission class.
 */
package com.daldavel.kingdomtactics.normal.freefull.google.global.android.common;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.daldavel.kingdomtactics.normal.freefull.google.global.android.common.permission.C2D_MESSAGE";
	}
}
