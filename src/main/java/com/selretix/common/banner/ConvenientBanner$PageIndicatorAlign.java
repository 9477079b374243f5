package com.selretix.common.banner;

/**
 * Where ConvenientBanner puts its page dots.
 */
public enum ConvenientBanner$PageIndicatorAlign {
    ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
}
