package com.briralor.bean;

/**
 * 修改用户信息
 */
public class ModifyUserbean extends BaseBean {
}
