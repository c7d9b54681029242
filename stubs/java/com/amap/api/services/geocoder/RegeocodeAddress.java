/*
 * Stand-in for AMap's RegeocodeAddress (AMap's SDK can't be had here): the district a point lies
 * nearest to, with its city and province, as area.db has them.
 */
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String province;
    private final String city;
    private final String district;
    private final String adCode;
    private final String cityCode;

    RegeocodeAddress(String province, String city, String district, String adCode, String cityCode) {
        this.province = province;
        this.city = city;
        this.district = district;
        this.adCode = adCode;
        this.cityCode = cityCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    /** Province, city and district; the province is left out where the city's name starts with it (北京市). */
    public String getFormatAddress() {
        return (city.startsWith(province) ? "" : province) + city + district;
    }

    @Override
    public String toString() {
        return getFormatAddress() + " (" + adCode + ")";
    }
}
