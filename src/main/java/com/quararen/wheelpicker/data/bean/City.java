package com.quararen.wheelpicker.data.bean;

/**
 * A city of a Province, as listed in the city data (res/raw/city.json).
 */
public class City {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
