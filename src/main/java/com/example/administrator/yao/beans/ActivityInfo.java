/*
 * Holds one promotion response: the activity itself, a list of coupons and a list of categories,
 * each carrying its own goods list. Every scalar value, including ids, flags, times, order values
 * and image sizes, is stored as a String, so callers parse numbers or compare flag text
 * themselves. The getters return the stored objects and lists themselves, not copies, so a caller
 * that edits a returned list changes this object.
 */
package com.example.administrator.yao.beans;

import java.util.List;

/**
 * 活动信息
 */

public class ActivityInfo {
    /**
     * Single activity header with banners, rule and background images and their sizes; null until
     * setActivity_info is called.
     */
    private ActivityInfoEntity activity_info;

    public void setActivity_info(ActivityInfoEntity activity_info) {
        this.activity_info = activity_info;
    }

    public void setFav_list(List<FavListEntity> fav_list) {
        this.fav_list = fav_list;
    }

    public void setCat_list(List<CatListEntity> cat_list) {
        this.cat_list = cat_list;
    }

    /**
     * Coupon entries attached to the activity; null when never set, so callers must check before
     * iterating.
     */
    private List<FavListEntity> fav_list;
    /**
     * Categories shown in the activity, each with its goods; null when never set.
     */
    private List<CatListEntity> cat_list;

    public ActivityInfoEntity getActivity_info() {
        return activity_info;
    }

    public List<FavListEntity> getFav_list() {
        return fav_list;
    }

    public List<CatListEntity> getCat_list() {
        return cat_list;
    }

    /**
     * Describes the activity itself. Three images (banner, rule, back) each come with a width and
     * a height, kept as text. A caller sizing a view must parse the pairs into numbers.
     */
    public static class ActivityInfoEntity {
        private String activity_id;
        private String activity_name;
        private String banner;
        private String rule_img;
        private String back_img;
        /**
         * is_fav and is_index are text flags, so a test against them is a string comparison, not a
         * boolean check.
         */
        private String is_fav;
        private String is_index;
        private String activity_order;
        /**
         * start_time, end_time and add_time are kept as raw text, in whatever form they were set;
         * this class does not convert or compare them.
         */
        private String start_time;
        private String end_time;
        private String add_time;
        /**
         * Width and height pair for the banner image, both as text.
         */
        private String banner_width;
        private String banner_height;
        private String rule_width;


        /**
         * Height of the rule image, paired with rule_width above.
         */
        private String rule_height;
        /**
         * Width and height pair for the background image.
         */
        private String back_width;
        private String back_height;

        public String getTo_spike() {
            return to_spike;
        }

        public void setTo_spike(String to_spike) {
            this.to_spike = to_spike;
        }

        /**
         * Declared after its accessors; unlike the other fields it is read and written only
         * through getTo_spike and setTo_spike above.
         */
        private String to_spike;

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public void setActivity_name(String activity_name) {
            this.activity_name = activity_name;
        }

        public void setBanner(String banner) {
            this.banner = banner;
        }

        public void setRule_img(String rule_img) {
            this.rule_img = rule_img;
        }

        public void setBack_img(String back_img) {
            this.back_img = back_img;
        }

        public void setIs_fav(String is_fav) {
            this.is_fav = is_fav;
        }

        public void setIs_index(String is_index) {
            this.is_index = is_index;
        }

        public void setActivity_order(String activity_order) {
            this.activity_order = activity_order;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public void setBanner_width(String banner_width) {
            this.banner_width = banner_width;
        }

        public void setBanner_height(String banner_height) {
            this.banner_height = banner_height;
        }

        public void setRule_width(String rule_width) {
            this.rule_width = rule_width;
        }

        public void setRule_height(String rule_height) {
            this.rule_height = rule_height;
        }

        public void setBack_width(String back_width) {
            this.back_width = back_width;
        }

        public void setBack_height(String back_height) {
            this.back_height = back_height;
        }

        public String getActivity_id() {
            return activity_id;
        }

        public String getActivity_name() {
            return activity_name;
        }

        public String getBanner() {
            return banner;
        }

        public String getRule_img() {
            return rule_img;
        }

        public String getBack_img() {
            return back_img;
        }

        public String getIs_fav() {
            return is_fav;
        }

        public String getIs_index() {
            return is_index;
        }

        public String getActivity_order() {
            return activity_order;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getBanner_width() {
            return banner_width;
        }

        public String getBanner_height() {
            return banner_height;
        }

        public String getRule_width() {
            return rule_width;
        }

        public String getRule_height() {
            return rule_height;
        }

        public String getBack_width() {
            return back_width;
        }

        public String getBack_height() {
            return back_height;
        }

    }

    /**
     * One coupon entry attached to the activity; the amount is text, so it must be parsed before
     * any arithmetic.
     */
    public static class FavListEntity {
        private String id;
        private String favourable_name;
        /**
         * Coupon code string; stored and returned as-is.
         */
        private String cdkey;
        private String alt;
        private String favourable_amount;

        public void setId(String id) {
            this.id = id;
        }

        public void setFavourable_name(String favourable_name) {
            this.favourable_name = favourable_name;
        }

        public void setCdkey(String cdkey) {
            this.cdkey = cdkey;
        }

        public void setAlt(String alt) {
            this.alt = alt;
        }

        public void setFavourable_amount(String favourable_amount) {
            this.favourable_amount = favourable_amount;
        }

        public String getId() {
            return id;
        }

        public String getFavourable_name() {
            return favourable_name;
        }

        public String getCdkey() {
            return cdkey;
        }

        public String getAlt() {
            return alt;
        }

        public String getFavourable_amount() {
            return favourable_amount;
        }
    }

    /**
     * One category inside the activity, ordered by the text value cat_order and holding its own
     * list of goods.
     */
    public static class CatListEntity {
        private String cat_id;
        private String cat_name;
        private String cat_order;
        /**
         * Goods of this category; returned as the same list object that was set, and null until
         * set.
         */
        private List<GoodsListEntity> goods_list;

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public void setCat_name(String cat_name) {
            this.cat_name = cat_name;
        }

        public void setCat_order(String cat_order) {
            this.cat_order = cat_order;
        }

        public void setGoods_list(List<GoodsListEntity> goods_list) {
            this.goods_list = goods_list;
        }

        public String getCat_id() {
            return cat_id;
        }

        public String getCat_name() {
            return cat_name;
        }

        public String getCat_order() {
            return cat_order;
        }

        public List<GoodsListEntity> getGoods_list() {
            return goods_list;
        }

        /**
         * One product in a category; price and market_price are both text, so a discount display
         * must parse both before comparing them.
         */
        public static class GoodsListEntity {
            private String goods_id;
            private String goods_name;
            private String price;
            private String default_image;
            private String market_price;

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setDefault_image(String default_image) {
                this.default_image = default_image;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getPrice() {
                return price;
            }

            public String getDefault_image() {
                return default_image;
            }

            public String getMarket_price() {
                return market_price;
            }
        }
    }
}
