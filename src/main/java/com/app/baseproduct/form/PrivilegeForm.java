/*
 * Extends BaseForm with floor_config_id and model_type strings, which are set through setters and
 * never read here.
 */
package com.app.baseproduct.form;

public class PrivilegeForm extends BaseForm {
    private String floor_config_id;
    private String model_type;

    public void setFloor_config_id(String floor_config_id) {
        this.floor_config_id = floor_config_id;
    }

    public void setModel_type(String model_type) {
        this.model_type = model_type;
    }
}
