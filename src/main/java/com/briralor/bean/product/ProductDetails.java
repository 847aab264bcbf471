/*
 * Serializable holder for descriptive product attributes: mostly free-text strings, plus a list of
 * strings, its own id and a product_id. Each getter returns the stored value or reference
 * unchanged and each setter overwrites it; nothing is validated or derived. ProductContent holds
 * one instance in its product_details field.
 */
package com.briralor.bean.product;

import java.io.Serializable;
import java.util.List;

/**
 * 
 * @ClassName: ProductDetails
 * @Description: 产品描述
 */
public class ProductDetails implements Serializable {
  private String applicable_people;// 适用人群
  private String shelf_life;// 保质期
  private String product_element;// 产品元素
  private String use_method;// 使用
  /**
   * Stored as free text; no set of allowed values is checked.
   */
  private String operation_type;// 操作类型

  private String product_spec;// 规格
  /**
   * Null until setDespatch_list is called. The getter returns this list itself, so edits made
   * through it change this object.
   */
  private List<String> despatch_list;// 配送说明
  /**
   * id and product_id are separate ints, both 0 until set.
   */
  private int id;
  private String lightspot;// 产品亮点
  private String product_poster;// 产地
  private int product_id;

  public String getProduct_spec() {
    return product_spec;
  }

  public void setProduct_spec(String product_spec) {
    this.product_spec = product_spec;
  }

  public String getApplicable_people() {
    return applicable_people;
  }

  public void setApplicable_people(String applicable_people) {
    this.applicable_people = applicable_people;
  }

  public String getShelf_life() {
    return shelf_life;
  }

  public void setShelf_life(String shelf_life) {
    this.shelf_life = shelf_life;
  }

  public String getProduct_element() {
    return product_element;
  }

  public void setProduct_element(String product_element) {
    this.product_element = product_element;
  }

  public String getUse_method() {
    return use_method;
  }

  public void setUse_method(String use_method) {
    this.use_method = use_method;
  }

  public List<String> getDespatch_list() {
    return despatch_list;
  }

  public int getId() {
    return id;
  }

  public String getLightspot() {
    return lightspot;
  }

  public String getOperation_type() {
    return operation_type;
  }

  public int getProduct_id() {
    return product_id;
  }

  public void setDespatch_list(List<String> despatch_list) {
    this.despatch_list = despatch_list;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setLightspot(String lightspot) {
    this.lightspot = lightspot;
  }

  public void setOperation_type(String operation_type) {
    this.operation_type = operation_type;
  }

  public void setProduct_id(int product_id) {
    this.product_id = product_id;
  }

  public String getProduct_poster() {
    return product_poster;
  }

  public void setProduct_poster(String product_poster) {
    this.product_poster = product_poster;
  }

}
