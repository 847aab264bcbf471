/*
 * Serializable record of one product extension entry: a title, content, start and end picture
 * strings, a show level, its own id and the product_id it is tied to. Accessors store and return
 * values unchanged. ProductContent keeps a list of these in product_ext_list.
 */
package com.briralor.bean.product;

import java.io.Serializable;

/**
 * 
 * @ClassName: ProductExt
 * @Description: 商品扩展字段
 */
public class ProductExt implements Serializable {
  /**
   * A fixed serialVersionUID keeps serialized instances readable after recompiling, as long as the
   * fields stay compatible.
   */
  private static final long serialVersionUID = 1L;
  private String content;// 扩展内容
  private String end_pic;// 结束图片
  private int id;// 主键
  private int product_id;// 商品id
  /**
   * A plain int; this class neither sorts by it nor limits its range.
   */
  private int show_level;// 显示层级
  private String start_pic;// 开始图片
  private String title;// 扩展标题

  public String getContent() {
    return content;
  }

  public String getEnd_pic() {
    return end_pic;
  }

  public int getId() {
    return id;
  }

  public int getProduct_id() {
    return product_id;
  }

  public int getShow_level() {
    return show_level;
  }

  public String getStart_pic() {
    return start_pic;
  }

  public String getTitle() {
    return title;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public void setEnd_pic(String end_pic) {
    this.end_pic = end_pic;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setProduct_id(int product_id) {
    this.product_id = product_id;
  }

  public void setShow_level(int show_level) {
    this.show_level = show_level;
  }

  public void setStart_pic(String start_pic) {
    this.start_pic = start_pic;
  }

  public void setTitle(String title) {
    this.title = title;
  }

}
