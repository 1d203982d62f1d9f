package com.baidu.mapapi.search.core;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for Baidu's search service (a map service that can't be had here): the places it knows, read
 * from places.tsv beside this class (name, address, city, district, latitude, longitude per line).
 */
public class PlaceData {
    private static List<String[]> sPlaces;

    /** The places whose name or address holds the keyword, in file order. */
    public static synchronized List<String[]> match(String keyword) {
        if (sPlaces == null) {
            sPlaces = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    PlaceData.class.getResourceAsStream("places.tsv"), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.trim().isEmpty()) {
                        sPlaces.add(line.split("\t"));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        List<String[]> found = new ArrayList<>();
        for (String[] place : sPlaces) {
            if (keyword != null && !keyword.isEmpty() && (place[0].contains(keyword) || place[1].contains(keyword))) {
                found.add(place);
            }
        }
        return found;
    }
}
