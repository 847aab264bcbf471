/*
 * Wraps the SKU answer for one product, and result stays null until it is set.
 */
package com.briralor.bean.sku;

import com.briralor.bean.BaseBean;

/**
 * 商品的 SKU
 */
public class ReqSKU extends BaseBean {

    private SKUResult result;

    public SKUResult getResult() {
        return result;
    }

    public void setResult(SKUResult result) {
        this.result = result;
    }
}
