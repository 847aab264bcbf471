/*
 * Holds one user's position as plain mutable data: an int user id, a device id string and a
 * longitude and latitude pair, each read and written through its own accessor with no checks.
 */
package com.briralor.bean;

/**
 * 用户位置
 */
public class LocationBean {

    private int user_id;
    private String client_id;   //设备号
    /**
     * Coordinates are raw doubles with no range enforced, so a bean never given a position reads
     * 0.0 for both.
     */
    private double longitude;
    private double latitude;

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

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
}
