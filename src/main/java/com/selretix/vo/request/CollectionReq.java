/*
 * Describes one object to be added as a favorite: a favorite_type number plus the object's id,
 * title, URL, price and picture. All values are stored as set, without checks.
 */
package com.selretix.vo.request;

import java.io.Serializable;

public class CollectionReq implements Serializable {

    private static final long serialVersionUID = -2981818124054713963L;

    /**
     * The meaning of each favorite_type value is not defined here. When unset it reads 0, as do
     * object_id and object_price.
     */
    private int favorite_type;

    private long object_id;

    private String object_title;

    private String object_url;

    /**
     * Price as double, unlike the String prices in ShopVO's Goods, so a text price must be parsed
     * before it is stored here.
     */
    private double object_price;

    private String object_pic;

    public int getFavorite_type() {
        return favorite_type;
    }

    public void setFavorite_type(int favorite_type) {
        this.favorite_type = favorite_type;
    }

    public long getObject_id() {
        return object_id;
    }

    public void setObject_id(long object_id) {
        this.object_id = object_id;
    }

    public String getObject_title() {
        return object_title;
    }

    public void setObject_title(String object_title) {
        this.object_title = object_title;
    }

    public String getObject_url() {
        return object_url;
    }

    public void setObject_url(String object_url) {
        this.object_url = object_url;
    }

    public double getObject_price() {
        return object_price;
    }

    public void setObject_price(double object_price) {
        this.object_price = object_price;
    }

    public String getObject_pic() {
        return object_pic;
    }

    public void setObject_pic(String object_pic) {
        this.object_pic = object_pic;
    }

}
