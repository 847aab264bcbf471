/*
 * Describes one collected product with an id, a name and an image string, each kept exactly as
 * set.
 */
package com.briralor.bean;

/**
 * 收藏的商品
 */
public class MyCollectResultListbean {

    /**
     * The id is a boxed Integer, so unlike an int field it is null, not 0, when never set, and
     * unboxing it then would throw.
     */
    private Integer id;
    private String product_name;
    private String product_image;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }
}
