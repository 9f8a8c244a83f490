/*
 * Holds the game's generic persisted settings and flags as public mutable fields, with no
 * validation or copying.
 */
package com.daldavel.kingdomtactics.normal.freefull.google.global.android.common;

public class SaveData
{
	// generic save data
	public String							m_Version;
	public boolean							m_MusicOn;
	public boolean							m_SoundEffectOn;
	public boolean							m_RateDone;
	public int									m_RateNextWeek;
	public boolean							m_FacebookLogin;
	public boolean							m_TwitterLogin;
	public boolean							m_Recommander;
	public boolean							m_DaldavelHubLogin;
	public int									m_RecommanderNextweek;
	public int									m_BoastNextweek;

	/**
	 * Defaults are an empty version, music and sound on, every login and done flag off, and -1 in
	 * the three week fields.
	 */
	public SaveData()
	{
		m_Version = "";
		m_MusicOn = true;
		m_SoundEffectOn = true;
		m_RateDone = false;
		m_RateNextWeek = -1;
		m_FacebookLogin = false;
		m_TwitterLogin = false;
		m_Recommander = false;
		m_DaldavelHubLogin = false;
		m_RecommanderNextweek = -1;
		m_BoastNextweek = -1;
	}
}
