package com.selretix.common;

import com.selretix.vo.response.SupplierProductDetailResp;

import java.util.List;

/** The host of a PictureViewFragment: the pictures and the one shown first. */
public interface PictureProvider {

	int getPosition();

	List<SupplierProductDetailResp.PictureList> getPictures();
}
