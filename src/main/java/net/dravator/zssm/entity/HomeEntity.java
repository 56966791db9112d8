/*
 * Key and item list are fixed at construction; the list itself is returned, not copied, so changes
 * to it show in the row.
 */
package net.dravator.zssm.entity;

import java.util.ArrayList;

/**
 * A row of the news home: its key (50001 news, 50002 videos, 50003 advert, 50004 columns, 50006
 * more) and the items it shows.
 */
public class HomeEntity {

	private int key;
	private ArrayList<Object> data;

	public HomeEntity(int key, ArrayList<Object> data) {
		this.key = key;
		this.data = data;
	}

	public int getKey() {
		return key;
	}

	public ArrayList<Object> getData() {
		return data;
	}
}
