// Stand-in for the search SDK's place search types: the query (keyword, city) and the result listener.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

import java.util.Objects;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private final String city;

        public Query(String keyword, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof Query && Objects.equals(keyword, ((Query) o).keyword) && Objects.equals(city, ((Query) o).city);
        }

        @Override
        public int hashCode() {
            return Objects.hash(keyword, city);
        }
    }
}
