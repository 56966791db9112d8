/*
 * Holds the logged-in user that UIApplication keeps in memory; of its fields only the name can be
 * changed after reading.
 */
package net.dravator.zsyh.bean;

/**
 * A logged-in user; level 2 is a VIP user.
 */
public class UserModel {

	private int id;
	private String name;
	private String phone;
	private String email;
	private int level;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getLevel() {
		return level;
	}
}
