/*
 * Province, city and county tree read from the bundled city.json.
 */
package com.example.administrator.qindianshequ.Model;

import java.util.List;

/**
 * 省市区数据(assets/city.json)
 */
public class LocationEntity {
    /**
     * Walk three levels to reach a county: location, then cities, then counties.
     */
    private List<Location> location;

    public List<Location> getLocation() {
        return location;
    }

    //省
    public static class Location {
        /**
         * Every level has its own areaName, so the same field name means province, city or county
         * depending on depth.
         */
        private String areaName;
        private List<CitiesEntity> cities;

        public String getAreaName() {
            return areaName;
        }

        public List<CitiesEntity> getCities() {
            return cities;
        }

        //市
        public static class CitiesEntity {
            private String areaName;
            private List<CountiesEntity> counties;

            public String getAreaName() {
                return areaName;
            }

            public List<CountiesEntity> getCounties() {
                return counties;
            }

            //区县
            public static class CountiesEntity {
                /**
                 * Leaf level with no further list.
                 */
                private String areaName;

                public String getAreaName() {
                    return areaName;
                }
            }
        }
    }
}
