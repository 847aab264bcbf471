package com.briralor.bean;

/**
 * 接口返回的公共部分，同 BaseBean
 */
public class ReqBase extends BaseBean {
}
