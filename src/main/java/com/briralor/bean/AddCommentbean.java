package com.briralor.bean;

/**
 * 发表评论
 */
public class AddCommentbean extends BaseBean {
}
