/*
 * Lists city names read from the raw resource china_city_name, one name per non-blank line with
 * spaces trimmed, in a ListView. Tapping a row finishes the activity with result code RESULT_CITY
 * and the picked name in the "city" extra.
 */
package com.msl.citylist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lorvalin.NJJ.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the cities of res/raw/china_city_name; the city picked is handed back with result
 * code 2 and the extra "city".
 */
public class CityList extends Activity {

    /**
     * The result code set when a city is picked. The caller should check for it, because a back
     * press gives a different code and no extra.
     */
    public static final int RESULT_CITY = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_cityhot);
        // The file is read on the main thread during onCreate, before the list appears.
        final List<String> cities = readCities();
        ListView list = (ListView) findViewById(R.id.public_allcity_list);
        list.setAdapter(new ArrayAdapter<String>(this, R.layout.public_cityhot_item,
                R.id.public_cityhot_item_textview, cities));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                // The adapter shows the same list in the same order, so the clicked position
                // indexes it directly.
                data.putExtra("city", cities.get(position));
                setResult(RESULT_CITY, data);
                finish();
            }
        });
    }

    private List<String> readCities() {
        List<String> cities = new ArrayList<String>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                getResources().openRawResource(R.raw.china_city_name), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank lines are skipped and names are trimmed. A file of "A", an empty line and
                // " B " gives two rows: "A" and "B".
                if (line.trim().length() > 0) {
                    cities.add(line.trim());
                }
            }
        } catch (IOException e) {
            // The checked IOException is turned into an unchecked one, so onCreate fails instead
            // of showing an empty list; try-with-resources closes the reader either way.
            throw new IllegalStateException("city list unreadable", e);
        }
        return cities;
    }
}
