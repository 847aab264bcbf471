/*
 * Describes one test question with an int id, its text and an int type.
 */
package com.briralor.bean;

/**
 * 测试题目
 */
public class TestTopicResultListbean {

    private int id;
    private String topic_name;
    /**
     * topic_type is an int code with no values defined here, and an unset question reads 0.
     */
    private int topic_type;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTopic_name() {
        return topic_name;
    }

    public void setTopic_name(String topic_name) {
        this.topic_name = topic_name;
    }

    public int getTopic_type() {
        return topic_type;
    }

    public void setTopic_type(int topic_type) {
        this.topic_type = topic_type;
    }
}
