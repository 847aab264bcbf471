/*
 * Defines private string keys for the RongIM connected flag and token.
 */
package com.briralor.utils.rongim;

/**
 *  融云相关的连接状态、token 等值的键。
 */
public class RongIMUtil {
    private static final String RONG_CONNECTED = "RongConnected" ;
    private static final String RONG_TOKEN_KEY = "RongIMToken";
}
