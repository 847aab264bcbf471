/*
 * Serializable record of a child's profile: birth date and its type, sex, month age, and height,
 * weight and head circumference. Both Date fields are stored as Date, but their getters return
 * text formatted yyyy-MM-dd by the per-instance sdf in the default locale. The measurements are
 * primitive ints, so each reads 0 until set, and each has setters in both Integer and int form.
 */
package com.briralor.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *  孩子信息
 */
public class BabyInfoResultbean implements Serializable  {
	
	private static final long serialVersionUID = -1208620321372999672L;
	private Integer id;
	private Date create_time;
	private Date birth_date;    //出生日期
	private Integer date_type;  //出生日期类型
	private Integer sex;        //性别
	private Integer month;     //宝宝月份
	private int height;    //身高
	private int weight;    //体重
	private int head_circle;    //头围
	/**
	 * Not transient, so the formatter is serialized along with the bean.
	 */
	SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	/**
	 * Autoboxes the int field, so this never returns null; an unset height comes back as 0.
	 */
	public Integer getHeight() {
		return height;
	}
	/**
	 * Unboxes its argument, so passing null throws NullPointerException.
	 */
	public void setHeight(Integer height) {
		this.height = height;
	}
	public Integer getWeight() {
		return weight;
	}
	public void setWeight(Integer weight) {
		this.weight = weight;
	}
	public Integer getHead_circle() {
		return head_circle;
	}
	public void setHead_circle(Integer head_circle) {
		this.head_circle = head_circle;
	}

	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * Returns formatted text rather than the Date, or null while birth_date is null.
	 * getCreate_time throws NullPointerException while create_time is null.
	 */
	public String getBirth_date() {
		return birth_date == null ? null : sdf.format(birth_date);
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
	
	/**
	 * A call with an int argument picks these overloads over the Integer ones and skips unboxing.
	 */
	public void setHeight(int height) {
		this.height = height;
	}
	public void setWeight(int weight) {
		this.weight = weight;
	}
	public void setHead_circle(int head_circle) {
		this.head_circle = head_circle;
	}
	public String getCreate_time() {
		return sdf.format(create_time);
	}
	public void setCreate_time(Date create_time) {
		this.create_time = create_time;
	}

}
