/*
 * Holds a user's profile fields and token as strings, on top of BaseEntity.BaseBean.
 */
package com.selrobex.chargepile.data.entity;

import com.selrobex.chargepile.base.BaseEntity;

public class UserEntity extends BaseEntity.BaseBean {

    public String username;
    public String realname;
    public String portrait;
    public String token;
    public String mobile;
    public String gender;
    public String areaId;
    public String roleLev;
    public String roleName;

    /**
     * This field is static, so one value is shared by every UserEntity and lives apart from any
     * instance.
     */
    public static String userMobile = "";
}
