/*
 * Serializable child-profile record like BabyInfoResultbean, but its getters return raw values:
 * dates come back as Date objects and measurements as nullable Doubles. The sdf formatter is
 * exposed through getSdf and setSdf instead of being applied by the getters, so callers format
 * dates themselves; replacing it affects only this instance.
 */
package com.briralor.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *  孩子信息
 */
public class UpdateChildResultbean implements Serializable {
	private static final long serialVersionUID = -2471737653626123382L;
	//孩子id
	private Integer id;
	private Date birth_date;
	private Integer month;
	private Integer date_type;
	private Integer sex;
	/**
	 * Doubles allow fractional measurements and null for an unset value, unlike the int fields of
	 * BabyInfoResultbean.
	 */
	private Double weight;
	private Double height;
	private Double head_circle;
	private Date create_time;

	/**
	 * Not transient, so it is serialized with the bean; the pattern is yyyy-MM-dd in the default
	 * locale.
	 */
	SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Date getBirth_date() {
		return birth_date;
	}
	public void setBirth_date(Date birth_date) {
		this.birth_date = birth_date;
	}
	public Integer getDate_type() {
		return date_type;
	}
	public void setDate_type(Integer date_type) {
		this.date_type = date_type;
	}
	public Integer getSex() {
		return sex;
	}
	public void setSex(Integer sex) {
		this.sex = sex;
	}
	public Integer getMonth() {
		return month;
	}
	public void setMonth(Integer month) {
		this.month = month;
	}
	public Double getHeight() {
		return height;
	}
	public void setHeight(Double height) {
		this.height = height;
	}
	public Double getWeight() {
		return weight;
	}
	public void setWeight(Double weight) {
		this.weight = weight;
	}
	public Double getHead_circle() {
		return head_circle;
	}
	public void setHead_circle(Double head_circle) {
		this.head_circle = head_circle;
	}
	public Date getCreate_time() {
		return create_time;
	}
	public void setCreate_time(Date create_time) {
		this.create_time = create_time;
	}

	public SimpleDateFormat getSdf() {
		return sdf;
	}

	public void setSdf(SimpleDateFormat sdf) {
		this.sdf = sdf;
	}
	

}
