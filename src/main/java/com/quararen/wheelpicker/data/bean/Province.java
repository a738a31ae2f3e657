package com.quararen.wheelpicker.data.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A province of the city data (res/raw/city.json) with its cities.
 */
public class Province {
    private List<City> cities = new ArrayList<>();

    public List<City> getCities() {
        return cities;
    }
}
