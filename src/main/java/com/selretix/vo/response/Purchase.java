/*
 * Models one purchasable product line with SKU, store and price fields, plus an optional list of
 * step prices. getCurrentPrice picks a unit price from those steps by buy count, falling back to
 * product_price or product_unit_price. getTotal_price multiplies that price by the buy count and
 * stores the result in total_price. Because getBuy_count rewrites a count of zero or below to 1,
 * reading the count, the current price or the total can change the object's state.
 */
package com.selretix.vo.response;

import java.io.Serializable;
import java.util.List;

public class Purchase implements Serializable {

	private static final long serialVersionUID = -9109834679952887817L;

	private long activity_schedule_id;

	private int buy_count;

	private int freight_type;

	private double frugal_price;

	private int is_7days;

	private int is_guarantee;

	/**
	 * getCurrentPrice scans these in list order. A later entry whose start count the buy count
	 * reaches replaces an earlier match, so when start counts are not ascending, the list order
	 * decides the price.
	 */
	private List<Purchase$Prices> prices;

	private double product_game_price;

	private long product_id;

	private String product_logo_rsurl;

	private String product_name;

	private double product_price;

	private String product_sku_barcode;

	private long product_sku_id;

	private double product_unit_price;

	private String properties_name;

	private long purchase_id;

	private long supplier_store_id;

	private String supplier_store_name;

	/**
	 * Recomputed and overwritten on each getTotal_price call, so a value given to setTotal_price
	 * holds only until the next read.
	 */
	private double total_price;

	public String getProduct_sku_barcode() {
		return product_sku_barcode;
	}

	public void setProduct_sku_barcode(String product_sku_barcode) {
		this.product_sku_barcode = product_sku_barcode;
	}

	public long getActivity_schedule_id() {
		return activity_schedule_id;
	}

	public void setActivity_schedule_id(long activity_schedule_id) {
		this.activity_schedule_id = activity_schedule_id;
	}

	public double getProduct_price() {
		return product_price;
	}

	public void setProduct_price(double product_price) {
		this.product_price = product_price;
	}

	public int getIs_7days() {
		return is_7days;
	}

	public void setIs_7days(int is_7days) {
		this.is_7days = is_7days;
	}

	public int getFreight_type() {
		return freight_type;
	}

	public void setFreight_type(int freight_type) {
		this.freight_type = freight_type;
	}

	public List<Purchase$Prices> getPrices() {
		return prices;
	}

	public void setPrices(List<Purchase$Prices> prices) {
		this.prices = prices;
	}

	/**
	 * A count of zero or below reads as 1, and that 1 is written back into the field.
	 * getTotal_price and getCurrentPrice read the count through this getter, so they always see
	 * the clamped value.
	 */
	public int getBuy_count() {
		if (buy_count <= 0)
			buy_count = 1;
		return buy_count;
	}

	public void setBuy_count(int buy_count) {
		this.buy_count = buy_count;
	}

	public long getProduct_id() {
		return product_id;
	}

	public void setProduct_id(long product_id) {
		this.product_id = product_id;
	}

	public String getProduct_logo_rsurl() {
		return product_logo_rsurl;
	}

	public void setProduct_logo_rsurl(String product_logo_rsurl) {
		this.product_logo_rsurl = product_logo_rsurl;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public long getProduct_sku_id() {
		return product_sku_id;
	}

	public void setProduct_sku_id(long product_sku_id) {
		this.product_sku_id = product_sku_id;
	}

	public String getProperties_name() {
		return properties_name;
	}

	public void setProperties_name(String properties_name) {
		this.properties_name = properties_name;
	}

	public long getPurchase_id() {
		return purchase_id;
	}

	public void setPurchase_id(long purchase_id) {
		this.purchase_id = purchase_id;
	}

	public double getProduct_unit_price() {
		return product_unit_price;
	}

	public void setProduct_unit_price(double product_unit_price) {
		this.product_unit_price = product_unit_price;
	}

	public long getSupplier_store_id() {
		return supplier_store_id;
	}

	public void setSupplier_store_id(long supplier_store_id) {
		this.supplier_store_id = supplier_store_id;
	}

	public String getSupplier_store_name() {
		return supplier_store_name;
	}

	public void setSupplier_store_name(String supplier_store_name) {
		this.supplier_store_name = supplier_store_name;
	}

	public double getTotal_price() {
		// Example: a buy count of 3 and a current price of 12.5 store and return 37.5; a stored
		// count of 0 reads as 1 and gives 12.5.
		total_price = getCurrentPrice() * getBuy_count();
		return total_price;
	}

	public void setTotal_price(double total_price) {
		this.total_price = total_price;
	}

	public double getFrugal_price() {
		return frugal_price;
	}

	public void setFrugal_price(double frugal_price) {
		this.frugal_price = frugal_price;
	}

	public double getProduct_game_price() {
		return product_game_price;
	}

	public void setProduct_game_price(double product_game_price) {
		this.product_game_price = product_game_price;
	}

	public int getIs_guarantee() {
		return is_guarantee;
	}

	public void setIs_guarantee(int is_guarantee) {
		this.is_guarantee = is_guarantee;
	}

	// Last step price whose start count the buy count reaches; falls back to the product price
	public double getCurrentPrice() {
		// Zero marks that no step entry matched, which the check after the loop relies on.
		double price = 0;
		if (prices != null && prices.size() > 0) {
			for (Purchase$Prices p : prices) {
				// There is no break: every entry is tested and the last match wins. With start
				// counts 1, 10 and 50 priced 9, 8 and 7, a buy count of 12 matches the first two
				// and yields 8. Each entry needs a non-null Price, or this line throws
				// NullPointerException.
				if (getBuy_count() >= p.getPrice().getStart_count()) {
					price = p.getPrice().getSell_price();
				}
			}
			// A matching entry whose sell price is 0 looks the same as no match here, so both fall
			// back to product_price.
			if (price == 0)
				price = getProduct_price();
		} else {
			// A null or empty list uses product_unit_price, not the product_price used when no
			// step matches.
			price = getProduct_unit_price();
		}
		return price;
	}
}
