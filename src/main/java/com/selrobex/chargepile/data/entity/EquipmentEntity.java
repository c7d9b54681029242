/*
 * Describes one piece of equipment by id, payment text and connector standard, with an int
 * isVerified flag.
 */
package com.selrobex.chargepile.data.entity;

import java.io.Serializable;

public class EquipmentEntity implements Serializable {

    public String equipmentId;
    public String payment;
    public int isVerified;
    public String connectorStandard;
}
