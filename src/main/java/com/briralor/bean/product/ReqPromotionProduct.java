/*
 * Holds the flash-sale product list. Each PromotionProduct carries its prices, the limit and
 * remaining counts, a sale window given by start_time and end_time, the server's current time and
 * the reminder flag. It also carries a typed price object that is filled directly, not kept as
 * JSON text.
 */
package com.briralor.bean.product;

import com.briralor.bean.BaseBean;

import java.util.List;

/**
 * 抢购商品列表
 */
public class ReqPromotionProduct extends BaseBean {

  /**
   * Null, not empty, when the answer has no result_list.
   */
  private List<PromotionProduct> result_list;

  public List<PromotionProduct> getResult_list() {
    return result_list;
  }

  public void setResult_list(List<PromotionProduct> result_list) {
    this.result_list = result_list;
  }

  /**
   * Unlike the message and SKU beans, this class is not Serializable.
   */
  public static class PromotionProduct {
    private int id;
    private int product_id;
    private String product_name;
    private String pic_url;
    private String lightspot;// 商品亮点
    private int limit_count;// 限售数量
    private int sale_count;// 剩余数量
    /**
     * Prices are floats, so sums can carry rounding error. Format them before display, as
     * CartActivity does with %.2f.
     */
    private float promotion_price;// 抢购价
    private float market_price;// 市场价
    /**
     * start_time and end_time are stored as raw longs with no conversion, and nothing here checks
     * that the start comes before the end.
     */
    private long start_time;
    private long end_time;
    /**
     * Holding the server's time lets the sale window be compared against the server's clock, so a
     * wrong device clock does not move the window.
     */
    private long currTime;// 服务器时间，为 0 时用本机时间
    /**
     * Any other value means no reminder, including 0 when the field is unset.
     */
    private int reserve_flag;// 1 已设置提醒
    /**
     * Unlike BannerBean's dto strings, this is a typed object and needs no parsing later.
     */
    private ProductPriceDtoEntity product_price_dto;

    public int getId() {
      return id;
    }

    public void setId(int id) {
      this.id = id;
    }

    public int getProduct_id() {
      return product_id;
    }

    public void setProduct_id(int product_id) {
      this.product_id = product_id;
    }

    public String getProduct_name() {
      return product_name;
    }

    public void setProduct_name(String product_name) {
      this.product_name = product_name;
    }

    public String getPic_url() {
      return pic_url;
    }

    public void setPic_url(String pic_url) {
      this.pic_url = pic_url;
    }

    public String getLightspot() {
      return lightspot;
    }

    public void setLightspot(String lightspot) {
      this.lightspot = lightspot;
    }

    public int getLimit_count() {
      return limit_count;
    }

    public void setLimit_count(int limit_count) {
      this.limit_count = limit_count;
    }

    public int getSale_count() {
      return sale_count;
    }

    public void setSale_count(int sale_count) {
      this.sale_count = sale_count;
    }

    public float getPromotion_price() {
      return promotion_price;
    }

    public void setPromotion_price(float promotion_price) {
      this.promotion_price = promotion_price;
    }

    public float getMarket_price() {
      return market_price;
    }

    public void setMarket_price(float market_price) {
      this.market_price = market_price;
    }

    public long getStart_time() {
      return start_time;
    }

    public void setStart_time(long start_time) {
      this.start_time = start_time;
    }

    public long getEnd_time() {
      return end_time;
    }

    public void setEnd_time(long end_time) {
      this.end_time = end_time;
    }

    public long getCurrTime() {
      return currTime;
    }

    public void setCurrTime(long currTime) {
      this.currTime = currTime;
    }

    public int getReserve_flag() {
      return reserve_flag;
    }

    public void setReserve_flag(int reserve_flag) {
      this.reserve_flag = reserve_flag;
    }

    public ProductPriceDtoEntity getProduct_price_dto() {
      return product_price_dto;
    }

    public void setProduct_price_dto(ProductPriceDtoEntity product_price_dto) {
      this.product_price_dto = product_price_dto;
    }

    /**
     * 各级佣金，同 ProductPrice
     */
    public static class ProductPriceDtoEntity extends ProductPrice {
    }
  }
}
