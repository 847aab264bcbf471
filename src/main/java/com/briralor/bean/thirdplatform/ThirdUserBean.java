/*
 * Holds the profile fields read after a third-party login. The constructor stores the platform
 * NAME as given, and getThird_type turns that name into a numeric code through a static table
 * filled once when the class loads.
 */
package com.briralor.bean.thirdplatform;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

/**
 * 授权登陆后解析的参数
 *
 *
 */

public class ThirdUserBean {
	
	private String nickName;
	private String thirdId;
	private String sex;
	private String head_pic;
	private String third_type;
	/**
	 * Shared by all instances and not changed after the static block. Keys are the ShareSDK NAME
	 * constants, and values are the codes QQ 4, Weibo 5 and WeChat 3.
	 */
	private static Map<String, String> platfrom = new HashMap<String, String>();
	static
	{
		platfrom.put(QQ.NAME, "4");
		platfrom.put(SinaWeibo.NAME, "5");
		platfrom.put(Wechat.NAME, "3");
	}
	
	public ThirdUserBean(String nickName, String thirdId, String sex, String head_pic, String third_type) {
		super();
		this.nickName = nickName;
		this.thirdId = thirdId;
		this.sex = sex;
		this.head_pic = head_pic;
		this.third_type = third_type;
		
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getThirdId() {
		return thirdId;
	}

	public void setThirdId(String thirdId) {
		this.thirdId = thirdId;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getHead_pic() {
		return head_pic;
	}

	public void setHead_pic(String head_pic) {
		this.head_pic = head_pic;
	}

	/**
	 * 返回平台名称对应的第三方类型编号
	 */
	public String getThird_type() {
		// A name outside the three keys, or null, yields null rather than an exception.
		return platfrom.get(third_type);
	}

	public void setThird_type(String third_type) {
		this.third_type = third_type;
	}

	@Override
	public String toString() {
		// Prints third_type as stored, which is the platform name and not the code from
		// getThird_type. Fields are tab separated.
		return nickName + "\t" + thirdId + "\t" +third_type + "\t" + head_pic + "\t" + sex ;
	}
	
	
}
