/*
 * The wish list response: BaseBean's ret_code and ret_msg plus result_list, whose untyped entries
 * fastjson parses as JSONObject.
 */
package com.briralor.ui.xuyuan.bean;

import com.briralor.bean.BaseBean;

import java.util.List;

/**
 * 许愿清单
 */
public class XuyuanLisBean extends BaseBean {

	private List<Object> result_list;

	public List<Object> getResult_list() {
		return result_list;
	}

	public void setResult_list(List<Object> result_list) {
		this.result_list = result_list;
	}
}
