package com.selretix.popup;

/** Told the tag of the category chosen in SearchCategorySelectPW ("0" goods, "1" store). */
public interface SearchCategoryCallback {

	void onSelect(String category);
}
