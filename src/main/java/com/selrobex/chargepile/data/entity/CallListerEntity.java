/*
 * Pairs a string identifier with an untyped payload set by the constructor, so a receiver must
 * cast data to its real type.
 */
package com.selrobex.chargepile.data.entity;

import java.io.Serializable;

public class CallListerEntity implements Serializable {

    public String identify;
    public Object data;


    public CallListerEntity(String identify, Object data) {
        this.identify = identify;
        this.data = data;
    }
}
