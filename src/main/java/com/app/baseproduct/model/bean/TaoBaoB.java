/*
 * Holds one public nick string, with no accessors or behavior.
 */
package com.app.baseproduct.model.bean;

public class TaoBaoB {
    public String nick;
}
