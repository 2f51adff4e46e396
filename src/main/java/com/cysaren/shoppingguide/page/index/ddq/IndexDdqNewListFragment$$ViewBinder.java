/*
 * Connects IndexDdqNewListFragment's eight bound fields to views from its layout, and clears them
 * again. ButterKnife.bind in the fragment's onCreateView reaches bind, and ButterKnife.unbind in
 * its onDestroyView reaches unbind. Both methods write the fragment's package-private fields
 * directly, so this class has to sit in the same package as the fragment.
 */
package com.cysaren.shoppingguide.page.index.ddq;

import com.dataoke.shoppingguide.app477103.R;

public class IndexDdqNewListFragment$$ViewBinder<T extends com.cysaren.shoppingguide.page.index.ddq.IndexDdqNewListFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the quoted field, when the id is absent from source, and
        // castView throws the same way when the view is not of the field's type, so a layout
        // change shows up here instead of as a later null.
        target.recyclerGoodsList = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerGoodsList'"), R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        target.relativeEmptyBase = finder.castView(finder.findRequiredView(source, R.id.relative_empty_base, "field 'relativeEmptyBase'"), R.id.relative_empty_base, "field 'relativeEmptyBase'");
    }

    @Override
    public void unbind(T target) {
        // Nulls exactly the fields that bind set, so the fragment drops its view references once
        // its view is destroyed; any field added to bind needs a matching line here.
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.linearLoading = null;
        target.relativeEmptyBase = null;
    }
}
