package com.melmedex.appsmoacenter.data;

public class NoticeInfoData {
	public int m_No;
	public String m_Url;
}
