/*
 * BaseForm plus one order_no string that can be set but not read.
 */
package com.app.baseproduct.form;

public class SimpleForm extends BaseForm {
    private String order_no;

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
