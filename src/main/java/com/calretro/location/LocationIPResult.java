package com.calretro.location;

/**
 * The IP-location service's answer; the field names are its JSON names.
 */
public class LocationIPResult {
    /**
     * Gson fills these by name; a field missing from the JSON stays null.
     */
    private String province_id;
    private String city_name;

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_name() {
        return city_name;
    }
}
