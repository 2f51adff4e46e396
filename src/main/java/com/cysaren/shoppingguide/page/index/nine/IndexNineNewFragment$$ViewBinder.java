/*
 * Binds the eight view fields of IndexNineNewFragment to views found by id in the fragment's
 * layout, and clears them again on unbind. Each lookup uses ButterKnife's required-view search and
 * then casts the result to the field's declared type. The error message passed with each call
 * names the field, so a missing id or a wrong view type points to that field.
 */
package com.cysaren.shoppingguide.page.index.nine;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app477103.R;

/**
 * The generic bound T lets one binder serve IndexNineNewFragment and any subclass of it, while
 * still assigning the fields declared in that class.
 */
public class IndexNineNewFragment$$ViewBinder<T extends IndexNineNewFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.recyclerNineNewNavigation =
        finder.castView(
            finder.findRequiredView(source, R.id.recycler_nine_new_top_navigation, "field 'recyclerNineNewNavigation'"),
            R.id.recycler_nine_new_top_navigation,
            "field 'recyclerNineNewNavigation'");
    target.indicatorBase =
        finder.castView(
            finder.findRequiredView(source, R.id.tab, "field 'indicatorBase'"),
            R.id.tab,
            "field 'indicatorBase'");
    target.viewpager =
        finder.castView(
            finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"),
            R.id.viewpager,
            "field 'viewpager'");
    target.linearLoading =
        finder.castView(
            finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"),
            R.id.linear_loading,
            "field 'linearLoading'");
    target.imageErrorReminder =
        finder.castView(
            finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'"),
            R.id.image_error_reminder,
            "field 'imageErrorReminder'");
    target.tvErrorReminder =
        finder.castView(
            finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'"),
            R.id.tv_error_reminder,
            "field 'tvErrorReminder'");
    // The reload button is looked up into the local variable first and then cast from it, which
    // makes it the only field bound in two steps.
    view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload =
        finder.castView(
            view,
            R.id.btn_error_reload,
            "field 'btnErrorReload'");
    target.linearErrorReload =
        finder.castView(
            finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'"),
            R.id.linear_error_reload,
            "field 'linearErrorReload'");
  }

  @Override
  public void unbind(T target) {
    target.recyclerNineNewNavigation = null;
    target.indicatorBase = null;
    target.viewpager = null;
    target.linearLoading = null;
    target.imageErrorReminder = null;
    target.tvErrorReminder = null;
    target.btnErrorReload = null;
    target.linearErrorReload = null;
  }
}
