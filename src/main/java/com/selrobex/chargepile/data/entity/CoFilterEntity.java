/*
 * Groups the selected operator, connector standard and speed values with a city code, a page
 * number and a page size in one Serializable object.
 */
package com.selrobex.chargepile.data.entity;

import java.io.Serializable;
import java.util.List;

public class CoFilterEntity implements Serializable {

    public List<String> operatorId;
    public List<String> connectorStandard;
    public List<String> chargingSpeed;
    public String cityCode;
    public int pageNo;
    public int pageSize;
}
