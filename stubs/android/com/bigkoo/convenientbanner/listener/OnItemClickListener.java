// A small stand-in for the outside ConvenientBanner library (com.bigkoo.convenientbanner),
// written from its callers.
package com.bigkoo.convenientbanner.listener;

/**
 * 轮播图点击回调
 */
public interface OnItemClickListener {

    void onItemClick(int position);
}
