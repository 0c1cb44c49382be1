/*
 * Holds one city's id and display name as a mutable bean. The Integer id reads null until
 * setCity_id is called.
 */
package com.mitalix.centurypromise.Model.Pojo.Pojo;

public class City {
    Integer city_id;
    String city_name;

    public Integer getCity_id() {
        return city_id;
    }

    public void setCity_id(Integer city_id) {
        this.city_id = city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
