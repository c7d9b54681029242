/*
 * Holds a token string and a code string side by side, and both stay null until assigned.
 */
package com.selrobex.chargepile.data.entity;

import java.io.Serializable;

public class CodeEntity implements Serializable {

    public String token;
    public String code;
}
