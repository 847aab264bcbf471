/*
 * Pairs a province name with its list of Citybean cities.
 */
package com.briralor.bean;

import java.util.List;

/**
 * A province with its cities.
 */
public class Provincebean {

	private String name;// 名称
	private List<Citybean> cityList;// 城市集合

	public Provincebean() {
		super();
	}
	/**
	 * This constructor keeps the given list reference itself, so later changes to that list show
	 * through getCityList.
	 */
	public Provincebean(String name, List<Citybean> cityList) {
		super();
		this.name = name;
		this.cityList = cityList;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Citybean> getCityList() {
		return cityList;
	}

	public void setCityList(List<Citybean> cityList) {
		this.cityList = cityList;
	}
}
