package com.daldavel.module.util;

/**
 * A Version with an optional status (such as "beta") and bug-fix revision; each shows only when
 * given.
 */
public class VersionEx extends Version {
	private final String status;
	private final int revision;

	public VersionEx(int major, int minor, int build, String status, int revision) {
		super(major, minor, build);
		this.status = status;
		this.revision = revision;
	}

	@Override
	public String toString() {
		String s = super.toString();
		if (status != null && !status.isEmpty()) s += "-" + status;
		if (revision != 0) s += " r" + revision;
		return s;
	}
}
