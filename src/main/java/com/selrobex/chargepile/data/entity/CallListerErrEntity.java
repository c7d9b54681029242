/*
 * Pairs a string identifier with a message string, and the constructor sets both of them.
 */
package com.selrobex.chargepile.data.entity;

public class CallListerErrEntity {

    public String identify;
    public String msg;


    public CallListerErrEntity(String identify, String msg) {
        this.identify = identify;
        this.msg = msg;
    }
}
