/*
 * Models the region tree as three nested levels. Each ProvinceEntity lists its CityEntity objects,
 * and each CityEntity lists its DistrictEntity objects; all three levels inherit id and name from
 * Region. Reaching a district takes three lookups: for example,
 * province_list.get(0).getCity_list().get(2).getDistrict_list() gives the districts of the third
 * city of the first province.
 */
package com.example.administrator.yao.beans;

import java.util.List;

/**
 * 地区数据: the province, city and district tree returned by app=region, act=index.
 */
public class CityInfo {
    /**
     * Null until set. A caller checks this list, and likewise city_list and district_list, before
     * walking down a level.
     */
    private List<ProvinceEntity> province_list;

    public List<ProvinceEntity> getProvince_list() {
        return province_list;
    }

    public void setProvince_list(List<ProvinceEntity> province_list) {
        this.province_list = province_list;
    }

    /**
     * Id and name, common to the three levels.
     */
    public static class Region {
        /**
         * Ids and names are both text, so ids must be compared with equals rather than ==.
         */
        private String region_id;
        private String region_name;

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getRegion_name() {
            return region_name;
        }

        public void setRegion_name(String region_name) {
            this.region_name = region_name;
        }
    }

    /**
     * 省
     */
    public static class ProvinceEntity extends Region {
        private List<CityEntity> city_list;

        public List<CityEntity> getCity_list() {
            return city_list;
        }

        public void setCity_list(List<CityEntity> city_list) {
            this.city_list = city_list;
        }
    }

    /**
     * 市
     */
    public static class CityEntity extends Region {
        private List<DistrictEntity> district_list;

        public List<DistrictEntity> getDistrict_list() {
            return district_list;
        }

        public void setDistrict_list(List<DistrictEntity> district_list) {
            this.district_list = district_list;
        }
    }

    /**
     * 区/县; its region_id is the one saved with an address.
     */
    public static class DistrictEntity extends Region {
    }
}
