/*
 * Drives a three-level region picker from a CityInfo tree. Each lookup goes back through the
 * wheels' current positions rather than stored selections: the province position picks the city
 * list, and the city position picks the district list. A position past the end of a list gives
 * null or an empty list. The constructor fills the province wheel, hooks the two change listeners
 * and calls updateCities once. confirm runs the same lookups again before the popup closes.
 */
package com.example.administrator.yao.control;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.administrator.yao.R;
import com.example.administrator.yao.beans.CityInfo;
import com.example.administrator.yao.choosecitywidget.adapter.WheelViewAdapter;
import com.example.administrator.yao.choosecitywidget.wheel.OnWheelChangedListener;
import com.example.administrator.yao.choosecitywidget.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Region picker shown at the bottom of the screen: three wheels for province, city and district
 * from the app=region tree. Turning the province wheel refills the city wheel (first city
 * chosen), turning the city wheel refills the district wheel. "确定" hands the chosen names and the
 * district id to the GetData callback and closes the picker; "取消" only closes it. A city without
 * districts gives an empty district name and the city's id (a province without cities, its own).
 */
public class SelectAreaPopupWindow extends PopupWindow {

    /**
     * Province list from the CityInfo; every lookup below indexes into it with the province
     * wheel's position, so it must stay in the order the wheel shows.
     */
    private final List<CityInfo.ProvinceEntity> provinces;
    private final GetData getData;
    private final WheelView wheelProvince;
    private final WheelView wheelCity;
    private final WheelView wheelDistrict;

    public SelectAreaPopupWindow(Activity context, CityInfo cityInfo, GetData getData) {
        super(context);
        this.getData = getData;
        // The list must not be null, because show iterates it a few lines below.
        this.provinces = cityInfo.getProvince_list();

        View mView = LayoutInflater.from(context).inflate(R.layout.control_select_area, null);
        wheelProvince = (WheelView) mView.findViewById(R.id.control_area_province);
        wheelCity = (WheelView) mView.findViewById(R.id.control_area_city);
        wheelDistrict = (WheelView) mView.findViewById(R.id.control_area_district);

        show(wheelProvince, provinces);
        wheelProvince.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateCities();
            }
        });
        wheelCity.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDistricts();
            }
        });
        // Fills the city and district wheels for the province shown first, since the listeners
        // only refill them on a later change.
        updateCities();

        mView.findViewById(R.id.control_area_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        mView.findViewById(R.id.control_area_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback reads the wheel positions before the popup closes; dismiss still
                // runs when confirm finds no province and returns early.
                confirm();
                dismiss();
            }
        });

        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focus, outside touch and a background drawable set, a tap outside the popup or the
        // back key dismisses it without any callback.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(android.R.style.Animation_InputMethod);
    }

    /**
     * Null when the wheel index is past the list end, for example index 0 on an empty province
     * list.
     */
    private CityInfo.ProvinceEntity currentProvince() {
        int index = wheelProvince.getCurrentItem();
        return index < provinces.size() ? provinces.get(index) : null;
    }

    /**
     * Never null: no province or a null city list gives a fresh empty list, so callers can
     * size-check and iterate without null tests.
     */
    private List<CityInfo.CityEntity> currentCities() {
        CityInfo.ProvinceEntity province = currentProvince();
        if (province == null || province.getCity_list() == null) {
            return new ArrayList<>();
        }
        return province.getCity_list();
    }

    /**
     * Same bound check as currentProvince; for example, a province with 2 cities and city index 2
     * gives null.
     */
    private CityInfo.CityEntity currentCity() {
        List<CityInfo.CityEntity> cities = currentCities();
        int index = wheelCity.getCurrentItem();
        return index < cities.size() ? cities.get(index) : null;
    }

    private List<CityInfo.DistrictEntity> currentDistricts() {
        CityInfo.CityEntity city = currentCity();
        if (city == null || city.getDistrict_list() == null) {
            return new ArrayList<>();
        }
        return city.getDistrict_list();
    }

    /**
     * Order matters: the city wheel must have its new adapter and index 0 before updateDistricts,
     * which reads the city position through currentCity to pick the district list.
     */
    private void updateCities() {
        show(wheelCity, currentCities());
        wheelCity.setCurrentItem(0);
        updateDistricts();
    }

    private void updateDistricts() {
        show(wheelDistrict, currentDistricts());
        wheelDistrict.setCurrentItem(0);
    }

    /**
     * Copies only the region names into a fresh NameAdapter on each call; an empty list gives a
     * wheel with zero items.
     */
    private static void show(WheelView wheel, List<? extends CityInfo.Region> regions) {
        List<String> names = new ArrayList<>();
        for (CityInfo.Region region : regions) {
            names.add(region.getRegion_name());
        }
        wheel.setViewAdapter(new NameAdapter(wheel.getContext(), names));
    }

    private void confirm() {
        CityInfo.ProvinceEntity province = currentProvince();
        // With no province under the wheel, for example an empty province list, the callback is
        // not called at all.
        if (province == null) {
            return;
        }
        CityInfo.CityEntity city = currentCity();
        List<CityInfo.DistrictEntity> districts = currentDistricts();
        // The district index gets the same bound check as the other levels, so a position past the
        // list end gives a null district instead of an exception.
        int districtIndex = wheelDistrict.getCurrentItem();
        CityInfo.DistrictEntity district = districtIndex < districts.size() ? districts.get(districtIndex) : null;

        String cityName = city == null ? "" : city.getRegion_name();
        String districtName = district == null ? "" : district.getRegion_name();
        String id;
        if (district != null) {
            id = district.getRegion_id();
        } else if (city != null) {
            id = city.getRegion_id();
        } else {
            id = province.getRegion_id();
        }
        // The last argument is the id of the deepest level found, so it may be a city's or a
        // province's id rather than a district's.
        getData.getData(province.getRegion_name(), cityName, districtName, id);
    }

    /**
     * Wheel adapter showing one centred line of text per name. Its names never change (the
     * picker sets a new adapter instead), so it has no observers to notify.
     */
    private static class NameAdapter implements WheelViewAdapter {

        private final Context context;
        private final List<String> names;

        NameAdapter(Context context, List<String> names) {
            this.context = context;
            this.names = names;
        }

        @Override
        public int getItemsCount() {
            return names.size();
        }

        @Override
        public View getEmptyItem(View convertView, ViewGroup parent) {
            return null;
        }

        @Override
        public View getItem(int index, View convertView, ViewGroup parent) {
            // A recycled view is reused only when it is a TextView; anything else is dropped and a
            // new one is built with the styling below.
            TextView textView = convertView instanceof TextView ? (TextView) convertView : null;
            if (textView == null) {
                textView = new TextView(context);
                // The wheel draws its items unattached: the item brings the layout params that a
                // TextView reads when its text changes, and one line that isn't scrolled sideways.
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                textView.setGravity(Gravity.CENTER);
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                textView.setTextColor(0xFF333333);
            }
            // Text is set on every call, recycled views included, because a reused view still
            // holds the name it showed before.
            textView.setText(names.get(index));
            return textView;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
        }
    }

    /**
     * Receives the chosen region when the picker is confirmed.
     */
    public interface GetData {
        /**
         * districtId is the id that confirm resolved, which falls back to the city's or the
         * province's id when there is no district.
         */
        void getData(String proviceName, String cityName, String districtName, String districtId);
    }
}
