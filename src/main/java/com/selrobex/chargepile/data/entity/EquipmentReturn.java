/*
 * Keeps EquipmentEntity items in two separate lists, fastChargings and slowChargings, inside one
 * Serializable result.
 */
package com.selrobex.chargepile.data.entity;

import java.io.Serializable;
import java.util.List;

public class EquipmentReturn implements Serializable {

    public List<EquipmentEntity> fastChargings;
    public List<EquipmentEntity> slowChargings;
}
