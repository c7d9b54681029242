/*
 * A name with an int flag and an int weight.
 */
package com.selrobex.chargepile.data.entity;

import java.io.Serializable;

public class PonitEntity implements Serializable {

    public String name;
    public int flag = 0;
    public int weight = 1;


    /**
     * The only constructor assigns all three fields, so the initial values 0 and 1 are always
     * replaced by the caller's values.
     */
    public PonitEntity(String name, int flag, int weight) {
        this.name = name;
        this.flag = flag;
        this.weight = weight;
    }
}
