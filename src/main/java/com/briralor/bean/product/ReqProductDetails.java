/*
 * Serializable response wrapper holding a ret_code and ret_msg pair as strings plus one
 * ProductContent result, each stored and returned unchanged.
 */
package com.briralor.bean.product;

import java.io.Serializable;

/**
 * 商品描述
 */
public class ReqProductDetails implements Serializable {
  private static final long serialVersionUID = 1L;

  /**
   * Null until setResult is called, whatever ret_code holds.
   */
  private ProductContent result;
  private String ret_code;
  private String ret_msg;

  public ProductContent getResult() {
    return result;
  }

  public String getRet_code() {
    return ret_code;
  }

  public String getRet_msg() {
    return ret_msg;
  }

  public void setResult(ProductContent result) {
    this.result = result;
  }

  public void setRet_code(String ret_code) {
    this.ret_code = ret_code;
  }

  public void setRet_msg(String ret_msg) {
    this.ret_msg = ret_msg;
  }
}
