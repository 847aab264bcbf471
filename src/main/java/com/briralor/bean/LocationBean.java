package com.briralor.bean;

/**
 * 用户位置
 */
public class LocationBean {

    private int user_id;
    private String client_id;   //设备号
    private long longitude;
    private long latitude;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getClient_id() {
        return client_id;
    }

    public void setClient(String client_id) {
        this.client_id = client_id;
    }

    public long getLongitude() {
        return longitude;
    }

    public void setLongitude(long longitude) {
        this.longitude = longitude;
    }

    public long getLatitude() {
        return latitude;
    }

    public void setLatitude(long latitude) {
        this.latitude = latitude;
    }
}
