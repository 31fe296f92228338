/*
 * Community entries with id, name, address and coordinates; GetCommunity declares this type as the
 * element of a list inside HttpResult.resources.
 */
package com.example.administrator.qindianshequ.Model;

import java.util.List;

/**
 * 小区列表(user/communtiy 的整个返回)
 */
public class CommunityModel {
    /**
     * Each model wraps its own list of Community items, so reading them takes two levels of lists.
     */
    private List<Community> resources;

    public List<Community> getResources() {
        return resources;
    }

    public static class Community {
        private int id;
        private String communityName;
        private String address;
        /**
         * Latitude and longitude stay strings and must be parsed before any distance or map use.
         */
        private String lat;
        private String lng;

        public int getId() {
            return id;
        }

        public String getCommunityName() {
            return communityName;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
