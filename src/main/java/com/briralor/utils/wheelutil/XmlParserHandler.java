package com.briralor.utils.wheelutil;

import com.briralor.bean.Citybean;
import com.briralor.bean.Districtbean;
import com.briralor.bean.Provincebean;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the area file (assets/province_data.xml) for the address picker:
 * &lt;province name&gt; holds &lt;city name&gt;, which holds &lt;district name zipcode/&gt;.
 */
public class XmlParserHandler extends DefaultHandler {

	private List<Provincebean> provinceList = new ArrayList<Provincebean>();
	private Provincebean province;
	private Citybean city;

	public List<Provincebean> getDataList() {
		return provinceList;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (qName.equals("province")) {
			province = new Provincebean(attributes.getValue("name"), new ArrayList<Citybean>());
			provinceList.add(province);
		} else if (qName.equals("city")) {
			city = new Citybean(attributes.getValue("name"), new ArrayList<Districtbean>());
			province.getCityList().add(city);
		} else if (qName.equals("district")) {
			city.getDistrictList().add(new Districtbean(attributes.getValue("name"),
					attributes.getValue("zipcode")));
		}
	}
}
