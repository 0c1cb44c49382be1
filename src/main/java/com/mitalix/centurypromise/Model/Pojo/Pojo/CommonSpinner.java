package com.mitalix.centurypromise.Model.Pojo.Pojo;

/**
 * A spinner item: an id (-1 for the placeholder) and the name shown.
 */
public class CommonSpinner {
    Integer id;
    String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
