package com.briralor.bean;

/**
 * 注册
 */
public class Registerbean extends BaseBean {
}
