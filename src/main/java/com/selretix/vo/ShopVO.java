/*
 * Holds a shop's details as a three-level tree of serializable holders: ShopVO wraps one
 * StoreInfo, whose product_lists holds MyGoods entries, and each MyGoods wraps one Goods.
 * StoreInfo, MyGoods and Goods are non-static inner classes. Each instance therefore keeps a
 * reference to the object around it and must be created through one, and Java serialization of an
 * inner object also writes out its enclosing objects. No setter validates or copies its argument,
 * so lists are shared with the caller as passed. The only logic is Goods' sized picture URL, which
 * hands the stored URL to ToastUtils.
 */
package com.selretix.vo;

import com.selretix.utils.ToastUtils;

import java.io.Serializable;
import java.util.List;

public class ShopVO implements Serializable {

    /**
     * Fixed stream version for ShopVO; changing it makes ShopVO data serialized under the old
     * value fail to deserialize into this class.
     */
    private static final long serialVersionUID = -3303298533534814794L;
    /**
     * Null until setStore_info is called; there is no default empty StoreInfo.
     */
    private StoreInfo store_info;

    /**
     * Returns the same StoreInfo object that was set, not a copy, so changes made through it show
     * up here.
     */
    public StoreInfo getStore_info() {
        return store_info;
    }

    public void setStore_info(StoreInfo store_info) {
        this.store_info = store_info;
    }

    /**
     * Flat record of one store plus its product list. The id fields are primitive long and read 0
     * when never set, while every String field reads null, so an unset id cannot be told apart
     * from an id of 0.
     */
    public class StoreInfo implements Serializable {

        private static final long serialVersionUID = 4718871715753279672L;

        private String product_game_title;

        private String product_game_rule;

        /**
         * Holds wrappers, not goods directly: each MyGoods element carries its Goods in
         * product_list, so reaching a product name takes two steps. Null until set.
         */
        private List<MyGoods> product_lists;

        /**
         * Flag kept as text; no code here turns it into a boolean, so callers compare the raw
         * string.
         */
        private String is_favorite;

        private long id;

        private long fk_supplier_id;

        private long fk_member_id;

        private String store_type;

        private String store_logo;

        private String store_name;

        private String store_notice;

        private String contact_qq;

        private String contact_weixin;

        private String store_banner_rsurl;

        /**
         * The region is stored as code/name pairs at four levels (province, city, area, street);
         * the setters do not check that a name matches its code.
         */
        private String province_ccode;

        private String province_name;

        private String city_ccode;

        private String city_name;

        private String area_ccode;

        private String area_name;

        private String street_ccode;

        private String street_name;

        private String address;

        private String contact_phone;

        /**
         * Set independently of product_lists; nothing keeps it equal to that list's size.
         */
        private int goods_count;

        /**
         * Unlike goods_count, this count is kept as text, so reading it as a number is left to the
         * caller.
         */
        private String yesterday_goods_sale_count;

        private String product_templete_name;

        /**
         * is_authenticate, is_return and is_guarantee are Strings, while is_self_sale below is an
         * int, so the flags cannot all be tested the same way.
         */
        private String is_authenticate;

        private String is_return;

        private String is_guarantee;

        private String store_templete_name;

        /**
         * Primitive int, so an unset value reads 0.
         */
        private int is_self_sale;

        public int getIs_self_sale() {
            return is_self_sale;
        }

        public void setIs_self_sale(int is_self_sale) {
            this.is_self_sale = is_self_sale;
        }

        /**
         * Writes the same contact_qq field as setContact_QQ further down; either call changes what
         * getContact_qq returns.
         */
        public void setContact_qq(String contact_qq) {
            this.contact_qq = contact_qq;
        }

        public String getProduct_game_title() {
            return product_game_title;
        }

        public void setProduct_game_title(String product_game_title) {
            this.product_game_title = product_game_title;
        }

        public String getProduct_game_rule() {
            return product_game_rule;
        }

        public void setProduct_game_rule(String product_game_rule) {
            this.product_game_rule = product_game_rule;
        }

        /**
         * Returns the stored list itself, so adding or removing through it changes this
         * StoreInfo's products.
         */
        public List<MyGoods> getProduct_lists() {
            return product_lists;
        }

        public void setProduct_lists(List<MyGoods> product_lists) {
            this.product_lists = product_lists;
        }

        public String getIs_favorite() {
            return is_favorite;
        }

        public void setIs_favorite(String is_favorite) {
            this.is_favorite = is_favorite;
        }

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getFk_supplier_id() {
            return fk_supplier_id;
        }

        public void setFk_supplier_id(long fk_supplier_id) {
            this.fk_supplier_id = fk_supplier_id;
        }

        public long getFk_member_id() {
            return fk_member_id;
        }

        public void setFk_member_id(long fk_member_id) {
            this.fk_member_id = fk_member_id;
        }

        public String getStore_type() {
            return store_type;
        }

        public void setStore_type(String store_type) {
            this.store_type = store_type;
        }

        public String getStore_logo() {
            return store_logo;
        }

        public void setStore_logo(String store_logo) {
            this.store_logo = store_logo;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_notice() {
            return store_notice;
        }

        public void setStore_notice(String store_notice) {
            this.store_notice = store_notice;
        }

        public String getContact_qq() {
            return contact_qq;
        }

        /**
         * Same effect as setContact_qq. The different capitalisation gives a different bean
         * property name to any tool that binds by setter name.
         */
        public void setContact_QQ(String contact_qq) {
            this.contact_qq = contact_qq;
        }

        public String getContact_weixin() {
            return contact_weixin;
        }

        public void setContact_weixin(String contact_weixin) {
            this.contact_weixin = contact_weixin;
        }

        public String getStore_banner_rsurl() {
            return store_banner_rsurl;
        }

        public void setStore_banner_rsurl(String store_banner_rsurl) {
            this.store_banner_rsurl = store_banner_rsurl;
        }

        public String getProvince_ccode() {
            return province_ccode;
        }

        public void setProvince_ccode(String province_ccode) {
            this.province_ccode = province_ccode;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_ccode() {
            return city_ccode;
        }

        public void setCity_ccode(String city_ccode) {
            this.city_ccode = city_ccode;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getArea_ccode() {
            return area_ccode;
        }

        public void setArea_ccode(String area_ccode) {
            this.area_ccode = area_ccode;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getStreet_ccode() {
            return street_ccode;
        }

        public void setStreet_ccode(String street_ccode) {
            this.street_ccode = street_ccode;
        }

        public String getStreet_name() {
            return street_name;
        }

        public void setStreet_name(String street_name) {
            this.street_name = street_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public void setContact_phone(String contact_phone) {
            this.contact_phone = contact_phone;
        }

        /**
         * Primitive int; reads 0 when never set, the same as a store that reports no goods.
         */
        public int getGoods_count() {
            return goods_count;
        }

        public void setGoods_count(int goods_count) {
            this.goods_count = goods_count;
        }

        public String getYesterday_goods_sale_count() {
            return yesterday_goods_sale_count;
        }

        public void setYesterday_goods_sale_count(String yesterday_goods_sale_count) {
            this.yesterday_goods_sale_count = yesterday_goods_sale_count;
        }

        public String getProduct_templete_name() {
            return product_templete_name;
        }

        public void setProduct_templete_name(String product_templete_name) {
            this.product_templete_name = product_templete_name;
        }

        public String getIs_authenticate() {
            return is_authenticate;
        }

        public void setIs_authenticate(String is_authenticate) {
            this.is_authenticate = is_authenticate;
        }

        public String getIs_return() {
            return is_return;
        }

        public void setIs_return(String is_return) {
            this.is_return = is_return;
        }

        public String getIs_guarantee() {
            return is_guarantee;
        }

        public void setIs_guarantee(String is_guarantee) {
            this.is_guarantee = is_guarantee;
        }

        public String getStore_templete_name() {
            return store_templete_name;
        }

        public void setStore_templete_name(String store_templete_name) {
            this.store_templete_name = store_templete_name;
        }

        /**
         * Wrapper holding one Goods. As an inner class of StoreInfo it needs a StoreInfo instance
         * to be created, and Goods in turn needs a MyGoods instance.
         */
        public class MyGoods implements Serializable {

            private static final long serialVersionUID = 1932390481233171341L;

            /**
             * Null until set; code walking product_lists must allow for an element whose Goods is
             * absent.
             */
            private Goods product_list;

            public Goods getProduct_list() {
                return product_list;
            }

            public void setProduct_list(Goods product_list) {
                this.product_list = product_list;
            }

            /**
             * Summary of one product. The prices are Strings kept exactly as set, so comparing
             * min_price with the recommended range requires the caller to parse them first.
             */
            public class Goods implements Serializable {

                private static final long serialVersionUID = -5800901529667177320L;

                /**
                 * Primitive long; reads 0 when never set.
                 */
                private long id;

                private String max_recommend_price;

                private String min_price;

                private String min_recommend_price;

                private String product_name;

                private String product_picture_url;

                public long getId() {
                    return id;
                }

                public void setId(long id) {
                    this.id = id;
                }

                public String getMax_recommend_price() {
                    return max_recommend_price;
                }

                public void setMax_recommend_price(String max_recommend_price) {
                    this.max_recommend_price = max_recommend_price;
                }

                public String getMin_price() {
                    return min_price;
                }

                public void setMin_price(String min_price) {
                    this.min_price = min_price;
                }

                public String getMin_recommend_price() {
                    return min_recommend_price;
                }

                public void setMin_recommend_price(String min_recommend_price) {
                    this.min_recommend_price = min_recommend_price;
                }

                public String getProduct_name() {
                    return product_name;
                }

                public void setProduct_name(String product_name) {
                    this.product_name = product_name;
                }

                /**
                 * Returns the URL exactly as stored, without the sizing done by the two-argument
                 * overload.
                 */
                public String getProduct_picture_url() {
                    return product_picture_url;
                }

                /**
                 * Leaves the stored URL untouched and returns whatever ToastUtils.getSizedImageUrl
                 * builds from it and the given width and height. How an unset, null URL is handled
                 * is decided by that method.
                 */
                public String getProduct_picture_url(int width,int height){
                    return ToastUtils.getSizedImageUrl(product_picture_url, width, height);
                }

                public void setProduct_picture_url(String product_picture_url) {
                    this.product_picture_url = product_picture_url;
                }
            }
        }
    }
}
