/*
 * Stand-in for CityPickerView (not served by any registry here): a dialog with a province wheel
 * and a city wheel over the places file (stubs/resources/places.json), preselecting the
 * configured province and city, reporting the choice or the cancel.
 */
package com.lljjcoder.style.citypickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.location.Places;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CityPickerView {
    private Context context;
    private CityConfig config = new CityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private final Map<String, List<String>> cities = new LinkedHashMap<>();

    public void init(Context context) {
        this.context = context;
        cities.clear();
        for (Places.Place place : Places.all()) {
            List<String> list = cities.computeIfAbsent(place.province, p -> new ArrayList<>());
            if (!list.contains(place.city)) {
                list.add(place.city);
            }
        }
    }

    public void setConfig(CityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        String[] provinces = cities.keySet().toArray(new String[0]);
        NumberPicker provincePicker = new NumberPicker(context);
        NumberPicker cityPicker = new NumberPicker(context);
        provincePicker.setMinValue(0);
        provincePicker.setMaxValue(provinces.length - 1);
        provincePicker.setDisplayedValues(provinces);
        provincePicker.setWrapSelectorWheel(false);
        int selected = Math.max(0, indexOf(provinces, config.province));
        provincePicker.setValue(selected);
        fill(cityPicker, provinces[selected], config.city);
        provincePicker.setOnValueChangedListener((picker, old, value) -> fill(cityPicker, provinces[value], null));

        LinearLayout wheels = new LinearLayout(context);
        wheels.addView(provincePicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(cityPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        TextView title = new TextView(context);
        title.setText(config.title);
        title.setBackgroundColor(config.titleBackgroundColor);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(wheels)
                .setPositiveButton(config.confirmText, (d, which) -> {
                    String province = provinces[provincePicker.getValue()];
                    String city = cities.get(province).get(cityPicker.getValue());
                    if (listener != null) {
                        listener.onSelected(new ProvinceBean(province), new CityBean(city), null);
                    }
                })
                .setNegativeButton(config.cancelText, (d, which) -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                })
                .create();
        dialog.show();
        style(dialog.getButton(DialogInterface.BUTTON_POSITIVE), config.confirmTextColor, config.confirmTextSize);
        style(dialog.getButton(DialogInterface.BUTTON_NEGATIVE), config.cancelTextColor, config.cancelTextSize);
    }

    private void fill(NumberPicker picker, String province, String city) {
        String[] names = cities.get(province).toArray(new String[0]);
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.max(0, indexOf(names, city)));
    }

    private static void style(Button button, int color, int size) {
        button.setTextColor(color);
        button.setTextSize(size);
    }

    private static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return -1;
    }
}
