package com.mopub.mobileads;

/**
 * Same permission string as com.melmedex.appsmoacenter.Manifest; keep them identical.
 */
public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE="com.daldavel.kingdomtactics.normal.freefull.google.global.android.common.permission.C2D_MESSAGE";
	};
}
