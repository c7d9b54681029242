/*
 * Pairs the available operator, connector standard and speed options with string lists of the ones
 * already checked, so one object carries both the choices and the selections.
 */
package com.selrobex.chargepile.data.entity;

import com.selrobex.chargepile.base.BaseEntity;

import java.util.List;

public class FilterEntity extends BaseEntity.BaseBean {

    public List<OperatorEntity> operators;
    public List<ConnectorStandardEntity> connectorStandards;
    public List<ChargingSpeedEntity> chargingSpeed;

    public List<String> operatorChecked;
    public List<String> connectorStandardChecked;
    public List<String> chargingSpeedChecked;
}
