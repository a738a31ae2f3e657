/*
 * Keeps one app-wide province and city list, filled from a raw JSON resource when the singleton is
 * first created. The constructor gives RxTask a parse step and a storing step. The stored list
 * then goes to at most one weakly held callback, and setCallback also delivers it at once if
 * loading has already finished. findCity searches the loaded data and returns a placeholder city
 * when nothing matches.
 */
package com.gallania.base.city;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quararen.rx.task.RxTask;
import com.quararen.wheelpicker.data.bean.City;
import com.quararen.wheelpicker.data.bean.Province;
import com.gallania.base.R;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.quararen.ut.AppContextProvider;
import com.quararen.ut.callback.ResultCallback;

/**
 * 城市管理APP内只有一份
 */

public class CityManager {

    private static CityManager instance;

    private List<Province> cities = new ArrayList<>();

    private City defaultCity = new City();//默认城市

    /**
     * Held weakly, so the manager never keeps a listener alive; if the caller drops its only
     * reference, the load result is not delivered to anyone.
     */
    private WeakReference<ResultCallback> callbackRef = null;

    private CityManager() {
        RxTask.run(R.raw.city, new Function<Integer, List<Province>>() {
            @Override
            public List<Province> apply(Integer rawId) throws Exception {
                InputStreamReader streamReader = new InputStreamReader(AppContextProvider.getContext().getResources().openRawResource(rawId));
                try {
                    Gson gson = new Gson();
                    List<Province> wheelViewData = gson.fromJson(streamReader, new TypeToken<List<Province>>() {
                    }.getType());
                    return wheelViewData;
                } finally {
                    // Closing in finally releases the raw resource stream even when Gson throws on
                    // malformed JSON.
                    streamReader.close();
                }
            }
        }, new Consumer<List<Province>>() {
            @Override
            public void accept(List<Province> wheelViewDatas) throws Exception {
                // Appends rather than replaces, so cities stays empty until this consumer runs.
                cities.addAll(wheelViewDatas);
                ResultCallback callback = callbackRef == null ? null : callbackRef.get();
                if (callback != null) {
                    callback.onResult(cities);
                }
            }
        });

        defaultCity.setId(0);
        defaultCity.setName("外太空");
    }

    public static CityManager getInstance() {
        if (instance == null) {
            synchronized (CityManager.class) {
                if (instance == null) {
                    instance = new CityManager();
                }
            }
        }
        return instance;
    }

    /**
     * 只能设置一个监听器
     */
    public void setCallback(ResultCallback<List<Province>> callback) {
        this.callbackRef = new WeakReference<>(callback);
        // An empty list (nothing loaded yet) leaves delivery to the consumer above; calling again
        // replaces the previous listener.
        if (!cities.isEmpty() && callback != null) {
            callback.onResult(cities);
        }
    }


    public City findCity(int cityId) {
        // Ids of zero or below skip the search; e.g. findCity(0) and an id found in no province
        // both return the same placeholder, whose id is 0.
        if (cityId > 0) {
            for (Province province : cities) {
                List<City> cities = province.getCities();
                Iterator<City> iterator = cities.iterator();
                while (iterator.hasNext()) {
                    City city = iterator.next();
                    if (cityId == city.getId()) {
                        return city;
                    }
                }
            }
            return defaultCity;
        } else {
            return defaultCity;
        }
    }
}
