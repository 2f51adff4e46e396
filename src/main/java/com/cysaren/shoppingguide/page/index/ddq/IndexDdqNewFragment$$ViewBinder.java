/*
 * Fills the eight view fields of an IndexDdqNewFragment from a source view tree, and clears them
 * again. bind looks up each id with findRequiredView and then casts the view to the field's
 * declared type. unbind sets the same eight fields back to null. ButterKnife.unbind, called from
 * the fragment's onDestroyView, reaches unbind, so the @Bind fields are null between a destroyed
 * view and the next bind.
 */
package com.cysaren.shoppingguide.page.index.ddq;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app477103.R;

public class IndexDdqNewFragment$$ViewBinder<T extends IndexDdqNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // The quoted field name is used only in the error ButterKnife raises when the id is absent
        // from the source or the view cannot be cast, so a layout change fails here with the field
        // named.
        target.relativeTabBac = finder.castView(finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'"), R.id.relative_tab_bac, "field 'relativeTabBac'");
        target.recIndicator = finder.castView(finder.findRequiredView(source, R.id.recycler_indicator, "field 'recIndicator'"), R.id.recycler_indicator, "field 'recIndicator'");
        target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        target.imageErrorReminder = finder.castView(finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"), R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.tvErrorReminder = finder.castView(finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"), R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'"), R.id.btn_error_reload, "field 'btnErrorReload'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"), R.id.linear_error_reload, "field 'linearErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every bound field drops the fragment's references to the destroyed view tree;
        // any later getter such as getViewPager then returns null until bind runs again.
        target.relativeTabBac = null;
        target.recIndicator = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
