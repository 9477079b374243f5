/*
 * Holds one page of collected goods together with the paging counters of the query, with every
 * item wrapped in an entry object. All fields are public with no accessors, and the nested types
 * are non-static inner classes built through their enclosing instances.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/**
 *  我的收藏model（实物商品）
 */
public class CollectGoodsRespModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean has_next;
    public int next_page;
    public int page_no;
    public int page_size;
    public int total_count;
    public int total_page;
    public List<FavoriteList> favorite_lists;

    public class FavoriteList implements Serializable {
        private static final long serialVersionUID = 8210337505687986099L;
        public FavoriteGoods favorite_list;

        public class FavoriteGoods implements Serializable {
            private static final long serialVersionUID = 7553717376025806756L;
            public long create_time; // 收藏商品时间
            public String id;// 收藏商品id
            public long object_id;// 商品id
            public String object_pic;// 商品图片url
            public String object_price;// 商品价格
            public String object_title;// 商品标题
            public String object_url; // 商品链接
        }

    }

}
