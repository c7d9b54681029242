/*
 * Holds BaseBean, a serializable bean with a numeric baid and a string objectId.
 */
package com.selrobex.chargepile.base;

import java.io.Serializable;

public interface BaseEntity {
    public static class BaseBean implements Serializable {
        public long baid;
        public String objectId;
    }
}
