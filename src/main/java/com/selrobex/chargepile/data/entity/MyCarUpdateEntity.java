/*
 * Wraps a list of MyCarEntity items under the field data.
 */
package com.selrobex.chargepile.data.entity;

import java.util.List;

public class MyCarUpdateEntity {

    public List<MyCarEntity> data;
}
