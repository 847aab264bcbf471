/*
 * Holds one test entry with a string id and an int state.
 */
package com.briralor.bean;

/**
 * 我的测试
 */
public class MyTestResultListbean {

    private String id;
    /**
     * State -1 marks a locked test, and an unset entry reads 0.
     */
    private int state;   //-1 锁定

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
