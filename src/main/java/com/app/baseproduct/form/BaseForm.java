/*
 * Serializable bundle of optional navigation parameters passed to screens. Fields are written
 * through setters, and only type has a getter. Unset strings stay null and type defaults to 0.
 */
package com.app.baseproduct.form;

import com.app.model.form.Form;

public class BaseForm extends Form {
    private String id;
    private String oil_no;
    private String click_from;
    private String currency;
    private String pid;
    /**
     * MainActivity reads this as a tab position; for example, 2 checks the third child of its tab
     * group.
     */
    private int type;
    private String nickname;
    private String union_type;
    private String brand_id;

    public void setId(String id) {
        this.id = id;
    }

    public void setOil_no(String oil_no) {
        this.oil_no = oil_no;
    }

    public void setClick_from(String click_from) {
        this.click_from = click_from;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUnion_type(String union_type) {
        this.union_type = union_type;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }
}
