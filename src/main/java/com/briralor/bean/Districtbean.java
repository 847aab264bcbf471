package com.briralor.bean;

/**
 * A district with its zip code, which the address form sends as the area code.
 */
public class Districtbean {

	private String name;// 名称
	private String zipcode;// 邮编

	public Districtbean() {
		super();
	}
	public Districtbean(String name, String zipcode) {
		super();
		this.name = name;
		this.zipcode = zipcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getZipcode() {
		return zipcode;
	}

	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
}
