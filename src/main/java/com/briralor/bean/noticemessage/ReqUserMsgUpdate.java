/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.briralor.bean.noticemessage;

public class ReqUserMsgUpdate {

}
