/*
 * Holder pairing a city name with its list of districts; it is not Serializable. The constructor
 * stores the given list reference, and toString embeds the list's own toString output.
 */
package com.briralor.bean;

import java.util.List;

public class Citybean {

	private String name;// 名称
	private List<Districtbean> districtList;// 区域集合
	
	public Citybean(){
		super();
	}
	public Citybean(String name, List<Districtbean> districtList) {
		super();
		this.name = name;
		this.districtList = districtList;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<Districtbean> getDistrictList() {
		return districtList;
	}

	public void setDistrictList(List<Districtbean> districtList) {
		this.districtList = districtList;
	}

	@Override
	public String toString() {
		return "Citybean [name=" + name + ", districtList=" + districtList + "]";
	}
	
}
