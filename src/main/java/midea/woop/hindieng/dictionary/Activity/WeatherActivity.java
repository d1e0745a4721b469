/*
 * Lists city names from resources. Tapping one starts WeatherDetailActivity with that city's id
 * and name. city_names and city_ids are parallel arrays: entry i of one pairs with entry i of the
 * other.
 */
package midea.woop.hindieng.dictionary.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import midea.woop.hindieng.dictionary.R;

/**
 * Lists the cities; a city opens its weather in WeatherDetailActivity.
 */
public class WeatherActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather);
        final String[] names = getResources().getStringArray(R.array.city_names);
        // Must have at least as many entries as city_names, because a tapped position indexes both
        // arrays.
        final String[] ids = getResources().getStringArray(R.array.city_ids);
        findViewById(R.id.btn_Back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ListView cities = findViewById(R.id.cityListview);
        cities.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(WeatherActivity.this, WeatherDetailActivity.class);
                // For example, tapping the third row sends ids[2] as city_id and names[2] as
                // city_name.
                intent.putExtra("city_id", ids[position]);
                intent.putExtra("city_name", names[position]);
                startActivity(intent);
            }
        });
    }
}
