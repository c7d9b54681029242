/*
 * Holds three AreaEntity levels together, so a picked region travels as one Serializable object.
 */
package com.selrobex.chargepile.data.entity;

import com.selrobex.chargepile.data.db.AreaEntity;

import java.io.Serializable;

public class AddressEntity implements Serializable {

    public AreaEntity proEntity;
    public AreaEntity cityEntity;
    public AreaEntity areaEntity;

}
