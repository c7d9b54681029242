/*
 * Holds a result string, an int msgCode and a resData string.
 */
package com.selrobex.chargepile.data.entity;

import java.io.Serializable;

public class ReturnState implements Serializable {

    public String resData;
    public int msgCode;
    public String result;
}
