/*
 * Extends BaseForm with floor_name and floor_config_id strings; as in the sibling forms, the
 * values can only be set.
 */
package com.app.baseproduct.form;

public class ShopForm extends BaseForm {
    private String floor_name;
    private String floor_config_id;

    public void setFloor_name(String floor_name) {
        this.floor_name = floor_name;
    }

    public void setFloor_config_id(String floor_config_id) {
        this.floor_config_id = floor_config_id;
    }
}
