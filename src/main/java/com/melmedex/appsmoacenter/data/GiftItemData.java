package com.melmedex.appsmoacenter.data;

public class GiftItemData {
	public int m_No;
	public int m_Item_id;
	public int m_Item_count;
	public String m_Info;
}
