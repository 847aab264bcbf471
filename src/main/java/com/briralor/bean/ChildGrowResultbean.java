/*
 * Serializable holder for a child's id, a day difference and a growth-stage label; differ_day and
 * grow_stage are strings here, while HomePageResultbean keeps fields of the same names as
 * Integers.
 */
package com.briralor.bean;

import java.io.Serializable;

/**
 *  孩子信息
 */
public class ChildGrowResultbean implements Serializable  {
	
	private static final long serialVersionUID = 1841028942343707900L;
	private Integer child_id;
	private String differ_day;
	private String grow_stage;    //发育成长阶段

	public String getDiffer_day() {
		return differ_day;
	}
	public Integer getChild_id() {
		return child_id;
	}
	public void setChild_id(Integer child_id) {
		this.child_id = child_id;
	}
	public void setDiffer_day(String differ_day) {
		this.differ_day = differ_day;
	}
	public String getGrow_stage() {
		return grow_stage;
	}
	public void setGrow_stage(String grow_stage) {
		this.grow_stage = grow_stage;
	}
	

}
