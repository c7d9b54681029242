/*
 * Wraps a list of long ids in a single Serializable object.
 */
package com.selrobex.chargepile.data.entity;

import java.io.Serializable;
import java.util.List;

public class DelPlanUp implements Serializable {


    public List<Long> ids;
}
