/*
 * Serializable payload for the home page: a growth description, a day difference, a growth stage,
 * the three body measurements, milestone text, a rhyme and tips. Height, weight and head
 * circumference are strings here, while BabyInfoResultbean keeps them as ints, and differ_day and
 * grow_stage are Integers while ChildGrowResultbean keeps them as strings.
 */
package com.briralor.bean;

import java.io.Serializable;

/**
 *  宝宝生长类型、顶部的健康指标、中间的文本信息的实体bean
 */
public class HomePageResultbean implements Serializable  {
	
	/**
	 * Same value as ChildGrowResultbean's id; a serial version id only has to stay stable within
	 * its own class.
	 */
	private static final long serialVersionUID = 1841028942343707900L;
	private String child_grow;     //宝宝生长
	private Integer differ_day;    //日期
	private Integer grow_stage;    //宝宝生长阶段
	private String head_circle;    //头围
	private String height;         //身高
	private String mile_post_str;  //发育里程碑
	private String send_word;      //宝宝顺口溜
	/**
	 * No comment marks its content; like the other text fields it passes through unchanged.
	 */
	private String tips;
	private String weight;         //体重
	
	public String getChild_grow() {
		return child_grow;
	}
	public Integer getDiffer_day() {
		return differ_day;
	}
	public Integer getGrow_stage() {
		return grow_stage;
	}
	public String getHead_circle() {
		return head_circle;
	}
	public String getHeight() {
		return height;
	}
	public String getMile_post_str() {
		return mile_post_str;
	}
	public String getSend_word() {
		return send_word;
	}
	public String getTips() {
		return tips;
	}
	public String getWeight() {
		return weight;
	}
	public void setChild_grow(String child_grow) {
		this.child_grow = child_grow;
	}
	public void setDiffer_day(Integer differ_day) {
		this.differ_day = differ_day;
	}
	public void setGrow_stage(Integer grow_stage) {
		this.grow_stage = grow_stage;
	}
	public void setHead_circle(String head_circle) {
		this.head_circle = head_circle;
	}
	public void setHeight(String height) {
		this.height = height;
	}
	public void setMile_post_str(String mile_post_str) {
		this.mile_post_str = mile_post_str;
	}
	public void setSend_word(String send_word) {
		this.send_word = send_word;
	}
	public void setTips(String tips) {
		this.tips = tips;
	}
	public void setWeight(String weight) {
		this.weight = weight;
	}
	

}
