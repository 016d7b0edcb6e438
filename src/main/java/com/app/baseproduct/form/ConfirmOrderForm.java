/*
 * Adds order-confirmation strings (num, sku_id, json_data) to BaseForm; all of them can only be
 * set.
 */
package com.app.baseproduct.form;

public class ConfirmOrderForm extends BaseForm {
    private String num;
    private String sku_id;
    private String json_data;

    public void setNum(String num) {
        this.num = num;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setJson_data(String json_data) {
        this.json_data = json_data;
    }
}
