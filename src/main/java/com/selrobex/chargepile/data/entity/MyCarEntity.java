/*
 * Describes one car by brand id and name and model id and name, with an int isDefault flag.
 */
package com.selrobex.chargepile.data.entity;

import java.io.Serializable;

public class MyCarEntity implements Serializable {

    public int isDefault;
    public String brandId;
    public String brandName;
    public String modelId;
    public String modelName;
}
