package com.selretix.common.banner;

/**
 * Makes a new holder for each page of a ConvenientBanner.
 */
public interface BannerHolderCreator {
    BannerHolder createHolder();
}
