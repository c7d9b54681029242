package com.selrobex.chargepile;

/**
 * Constants shared by the screens.
 */
public class C {
    /**
     * Chinese ordinals, 一 for index 0: the trip planner shows "第" + NUMS[i] + "次停留" for the
     * stop being chosen, so the list's length is the most stops a trip can have.
     */
    public static final String[] NUMS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十",
            "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十"};
}
