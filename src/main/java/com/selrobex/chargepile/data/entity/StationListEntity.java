/*
 * One page of stations with its page number, page size and total count.
 */
package com.selrobex.chargepile.data.entity;

import java.util.List;

public class StationListEntity {

    public List<StationEntity> stations;
    public int pageNo;
    public int pageSize;
    public int totalNum;
}
