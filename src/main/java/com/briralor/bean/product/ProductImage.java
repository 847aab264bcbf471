/*
 * Serializable record of one product picture: its id, a picture URL string and the product_id it
 * is tied to, each stored and returned unchanged. ProductContent keeps a list of these in
 * product_pic_dto_list.
 */
package com.briralor.bean.product;

import java.io.Serializable;

/**
 * 
 * @ClassName: ProductImage
 * @Description: 商品图片信息
 */
public class ProductImage implements Serializable {
  private static final long serialVersionUID = 1L;

  private int id;
  private String pic_url;
  private int product_id;

  public int getId() {
    return id;
  }

  public String getPic_url() {
    return pic_url;
  }

  public int getProduct_id() {
    return product_id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setPic_url(String pic_url) {
    this.pic_url = pic_url;
  }

  public void setProduct_id(int product_id) {
    this.product_id = product_id;
  }


}
