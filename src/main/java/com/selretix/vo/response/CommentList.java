/*
 * Holds one goods review: who wrote it and on which store and goods, its grade, state and text,
 * any delete request with its time, reason and result, a reply with its time, author id and text,
 * and a list of picture entries. Every field goes through a getter and setter except inside the
 * picture entry, whose field is public. Only the SKU properties getter changes state, replacing a
 * null value with an empty string.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

/**
 * 评论列表
 *
 */
public class CommentList implements Serializable
{
	private static final long serialVersionUID = 6156391132290393148L;
    private long id; //商品评价ID
    /**
     * fk_product_id and fk_store_goods_id carry the same comment but are separate fields with
     * separate accessors, so each must be set on its own.
     */
    private long fk_product_id; // 商品ID
    private long fk_store_id; //商铺ID
    private long fk_store_goods_id; //商品ID
    private long fk_member_id; //会员ID
    private String phone; //手机号码
    /**
     * Stored as a long and read as 0 when never set, like every other numeric field here.
     */
    private long grade_level; // 评分等级
    private int state; // 状态
    private String comment_cont; // 商品评价内容
    private long create_time; // 创建时间
    private long create_user_id; // 添加人ID
    private long del_apply_time; //删除申请时间
    private String del_apply_reason; // 删除申请理由
    private String del_apply_result; // 删除申请结果
    private String store_name; //商铺名称
    private String sku_properties; //SKU属性值
    private String product_name;
    /**
     * Returned by its getter as the stored list itself, and null until set; each entry wraps one
     * item in its public pic_list field.
     */
    private List<Pictures> pic_lists;

    
    /**
     * The three reply fields stay at null or 0 until set, so a review without a reply reads
     * reply_time 0 and reply_cont null.
     */
    private long reply_time; // 回复时间
    private long reply_user_id; // 回复者ID
    private String reply_cont; // 商品评价回复内容
    public String getReply_cont() {
        return reply_cont;
    }
    public void setReply_cont(String reply_cont) {
        this.reply_cont = reply_cont;
    }
    public long getReply_time() {
        return reply_time;
    }
    public void setReply_time(long reply_time) {
        this.reply_time = reply_time;
    }
    public long getReply_user_id() {
        return reply_user_id;
    }
    public void setReply_user_id(long reply_user_id) {
        this.reply_user_id = reply_user_id;
    }
    public long getFk_store_id() {
        return fk_store_id;
    }
    public void setFk_store_id(long fk_store_id) {
        this.fk_store_id = fk_store_id;
    }
    public long getFk_product_id() {
        return fk_product_id;
    }
    public void setFk_product_id(long fk_product_id) {
        this.fk_product_id = fk_product_id;
    }
    public long getFk_store_goods_id() {
        return fk_store_goods_id;
    }
    public void setFk_store_goods_id(long fk_store_goods_id) {
        this.fk_store_goods_id = fk_store_goods_id;
    }
    public long getFk_member_id() {
        return fk_member_id;
    }
    public void setFk_member_id(long fk_member_id) {
        this.fk_member_id = fk_member_id;
    }
    public int getState() {
        return state;
    }
    public void setState(int state) {
        this.state = state;
    }
    public long getCreate_user_id() {
        return create_user_id;
    }
    public void setCreate_user_id(long create_user_id) {
        this.create_user_id = create_user_id;
    }
    public long getDel_apply_time() {
        return del_apply_time;
    }
    public void setDel_apply_time(long del_apply_time) {
        this.del_apply_time = del_apply_time;
    }
    public String getDel_apply_reason() {
        return del_apply_reason;
    }
    public void setDel_apply_reason(String del_apply_reason) {
        this.del_apply_reason = del_apply_reason;
    }
    public String getDel_apply_result() {
        return del_apply_result;
    }
    public void setDel_apply_result(String del_apply_result) {
        this.del_apply_result = del_apply_result;
    }
    public long getId()
    {
        return id;
    }
    public void setId( long id )
    {
        this.id = id;
    }
    public String getComment_cont()
    {
        return comment_cont;
    }
    public void setComment_cont( String comment_cont )
    {
        this.comment_cont = comment_cont;
    }
    public long getCreate_time()
    {
        return create_time;
    }
    public void setCreate_time( long create_time )
    {
        this.create_time = create_time;
    }
    public long getGrade_level()
    {
        return grade_level;
    }
    public void setGrade_level( long grade_level )
    {
        this.grade_level = grade_level;
    }
    public String getStore_name() {
        return store_name;
    }
    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }
    public String getPhone() {
        return phone;
    }
    public void setPhone(String phone) {
        this.phone = phone;
    }
    public String getSku_properties() {
        // Writes the empty string back into the field on reading a null value, so after any get
        // call the object holds "" instead of null; a review with no SKU data returns "" and later
        // reads find "" stored.
        if(sku_properties==null){
            sku_properties="";
        }
        return sku_properties;
    }
    public void setSku_properties(String sku_properties) {
        this.sku_properties = sku_properties;
    }
    public String getProduct_name() {
        return product_name;
    }
    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }
    public List<Pictures> getPic_lists() {
        return pic_lists;
    }
    public void setPic_lists(List<Pictures> pic_lists) {
        this.pic_lists = pic_lists;
    }

    /**
     * A non-static inner class, so an entry is created through a review, for example review.new
     * Pictures(), and keeps a reference to that review.
     */
    public class Pictures implements Serializable {

        public Picture pic_list;

    }
   
}
