// Stand-in for the search SDK's place search types: the query (keyword, city) and the result listener.
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItem;

public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    /**
     * The SDK's Query has getters for keyword and city; this one has none.
     */
    public static class Query {
        private final String keyword;
        private final String city;

        public Query(String keyword, String city) {
            this.keyword = keyword;
            this.city = city;
        }
    }
}
