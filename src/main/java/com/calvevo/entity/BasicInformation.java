/*
 * A plain holder: five string fields, each with a getter and a setter that store and return values
 * unchecked. Each field stays null until set.
 */
package com.calvevo.entity;

/**
 * The signed-in user's profile as the user service returns it. Gender "0" means male.
 */
public class BasicInformation {
	private String email;
	private String firstName;
	private String lastName;
	private String telePhone;
	private String gender;

	public String getEmail() {
		return email;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getTelePhone() {
		return telePhone;
	}

	public String getGender() {
		return gender;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setTelePhone(String telePhone) {
		this.telePhone = telePhone;
	}

	/**
	 * Any string is stored as given; nothing here checks it against "0".
	 */
	public void setGender(String gender) {
		this.gender = gender;
	}
}
