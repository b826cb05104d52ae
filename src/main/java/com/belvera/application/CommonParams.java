package com.belvera.application;

import java.util.LinkedHashMap;

/**
 * Parameters sent with every request. Each call to getMap gives a new map, so callers can add
 * their own keys to it.
 */
public class CommonParams {
    private static final CommonParams instance = new CommonParams();

    public static CommonParams getInstance() {
        return instance;
    }

    public LinkedHashMap<String, String> getMap() {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("os_name", Api.os_name);
        map.put("source", Api.source);
        return map;
    }
}
