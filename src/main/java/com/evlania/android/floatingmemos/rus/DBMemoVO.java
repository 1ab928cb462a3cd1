package com.evlania.android.floatingmemos.rus;

//		Description : DB Value Object Class
public class DBMemoVO 
{
	String memoid;
	String edtext;
	
	/**
	 * Never read or written by DBHandler; only memoid and edtext are stored.
	 */
	int index;
	
	//		Getter
	public String getEdtext() {
		return edtext;
	}
	//		Getter
	public int getIndex() {
		return index;
	}
	//		Getter
	public String getMemoid() {
		return memoid;
	}
	//		Setter
	public void setEdtext(String edtext) {
		this.edtext = edtext;
	}
	//		Setter
	public void setIndex(int index) {
		this.index = index;
	}
	//		Setter
	public void setMemoid(String memoid) {
		this.memoid = memoid;
	}
}
