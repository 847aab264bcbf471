/*
 * Response listing promotion times: ret_code and ret_msg strings plus a list of ResultListEntity
 * items, each pairing an int current_flag with a long start_time. Neither class implements
 * Serializable, unlike the other beans in these files.
 */
package com.briralor.bean.product;

import java.util.List;

/**
 * 商品促销时间
 * 
 */
public class ReqProductPromotionTime {


  private String ret_code;
  private String ret_msg;
  private List<ResultListEntity> result_list;

  public void setRet_code(String ret_code) {
    this.ret_code = ret_code;
  }

  public void setRet_msg(String ret_msg) {
    this.ret_msg = ret_msg;
  }

  public void setResult_list(List<ResultListEntity> result_list) {
    this.result_list = result_list;
  }

  public String getRet_code() {
    return ret_code;
  }

  public String getRet_msg() {
    return ret_msg;
  }

  public List<ResultListEntity> getResult_list() {
    return result_list;
  }

  public static class ResultListEntity {
    private int current_flag;
    /**
     * Stored as a long with no unit fixed here; 0 until set.
     */
    private long start_time;

    public int getCurrent_flag() {
      return current_flag;
    }

    public void setCurrent_flag(int current_flag) {
      this.current_flag = current_flag;
    }

    public void setStart_time(long start_time) {
      this.start_time = start_time;
    }

    public long getStart_time() {
      return this.start_time;
    }
  }
}
