/*
 * Immutable pair of a tag's text and its background colour, read by TagView.
 */
package com.selretix.common;

/**
 * 标题后的彩色标签
 */
public class TagItem {

	final String text;
	final int color;

	public TagItem(String text, int color) {
		this.text = text;
		this.color = color;
	}
}
