/*
 * Lists market identifiers as public static strings; each value matches its field name except
 * ChinaMobile and ChinaTelecom.
 */
package com.melmedex.appsmoacenter;

public class Market {

	static public String Google = "Google";
	static public String Tstore = "Tstore";
	static public String Olleh = "Olleh";
	static public String Uplus = "Uplus";

	static public String GetJar = "GetJar";
	static public String Hami = "Hami";
	static public String ChinaMobile = "ChinaMob";
	static public String ChinaTelecom = "ChinaTele";
	
}
