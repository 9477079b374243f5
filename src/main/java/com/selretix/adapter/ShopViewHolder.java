/*
 * Plain holder for the views of one store row: the header layout, logo and three text views, plus
 * a product strip with four thumbnail slots.
 */
package com.selretix.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Views of one brand hall store row. */
class ShopViewHolder {
	RelativeLayout shopLayout;
	ImageView shopLogo;
	TextView shopName;
	TextView shopWeixin;
	TextView shopType;
	LinearLayout productLayout;
	ImageView product1;
	ImageView product2;
	ImageView product3;
	ImageView product4;
}
