package com.selrobex.chargepile.data.entity;

/**
 * A reply folded by ApiUtil: state is one of ApiUtil's markers, result the payload or message.
 */
public class ReturnCallEntity {
    public String state;
    public String result;

    public ReturnCallEntity(String state, String result) {
        this.state = state;
        this.result = result;
    }
}
