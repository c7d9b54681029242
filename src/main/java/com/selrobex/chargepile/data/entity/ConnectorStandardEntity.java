/*
 * An id and a name for a connector standard, plus an isChecked flag that starts false.
 */
package com.selrobex.chargepile.data.entity;

import com.selrobex.chargepile.base.BaseEntity;

public class ConnectorStandardEntity extends BaseEntity.BaseBean {

    public String id;
    public String name;
    public boolean isChecked = false;
}
