/*
 * Chooses LvGoodsResultAdapter's row layout: LINE_ONE adds a sold count, while LINE_TWO uses a
 * taller image.
 */
package com.selretix.adapter;

public enum LvGoodsResultAdapter$GoodsLine {
	LINE_ONE, LINE_TWO;
}
