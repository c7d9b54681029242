/*
 * Stand-in for AMap's InputtipsQuery (AMap's SDK can't be had here): a keyword to complete and the
 * city (a name; may be empty) to look in.
 */
package com.amap.api.services.help;

public class InputtipsQuery {
    final String keyword;
    final String city;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }
}
