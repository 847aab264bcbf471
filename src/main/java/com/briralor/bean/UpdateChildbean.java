package com.briralor.bean;

/**
 * 修改宝宝信息
 */
public class UpdateChildbean extends BaseBean {
}
