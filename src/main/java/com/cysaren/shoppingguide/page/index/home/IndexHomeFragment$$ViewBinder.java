/*
 * Binds and unbinds the @Bind fields of IndexHomeFragment for ButterKnife. bind finds each view by
 * id under source and casts it to the field's declared type. unbind sets the same sixteen fields
 * back to null and touches nothing else. IndexHomeFragment calls ButterKnife.bind in onCreateView
 * and ButterKnife.unbind in onDestroyView, so the fields hold views only between those two calls.
 */
package com.cysaren.shoppingguide.page.index.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app477103.R;

public class IndexHomeFragment$$ViewBinder<T extends IndexHomeFragment> implements ButterKnife.ViewBinder<T> {

	/**
	 * source is the object handed to ButterKnife.bind, here the fragment's root view, and every id
	 * below is looked up under it.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup, and each value is cast and stored before the next
		// lookup overwrites it.
		View view;
		// findRequiredView throws, with the quoted field description in its message, when the id
		// is not present under source, so the layout must contain every id bound here.
		view = finder.findRequiredView(source, R.id.linear_title_search_bac, "field 'linearTitleSearchBac'");
		target.linearTitleSearchBac = finder.castView(view, R.id.linear_title_search_bac, "field 'linearTitleSearchBac'");
		// The field name does not follow the id here: tv_search_keyword fills tvTitleSearchDesc,
		// and the description string names the field.
		view = finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvTitleSearchDesc'");
		target.tvTitleSearchDesc = finder.castView(view, R.id.tv_search_keyword, "field 'tvTitleSearchDesc'");
		view = finder.findRequiredView(source, R.id.linear_title_foot, "field 'linearTitleFoot'");
		target.linearTitleFoot = finder.castView(view, R.id.linear_title_foot, "field 'linearTitleFoot'");
		view = finder.findRequiredView(source, R.id.linear_today_deploy, "field 'linearTodayDeploy'");
		target.linearTodayDeploy = finder.castView(view, R.id.linear_today_deploy, "field 'linearTodayDeploy'");
		view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
		target.tab = finder.castView(view, R.id.tab, "field 'tab'");
		view = finder.findRequiredView(source, R.id.linear_tab, "field 'linearTab'");
		target.linearTab = finder.castView(view, R.id.linear_tab, "field 'linearTab'");

		// The two tab-pick fields keep their id-style names, and the description strings use those
		// names as they stand.
		view = finder.findRequiredView(source, R.id.linear_tab_pick, "field 'linear_tab_pick'");
		target.linear_tab_pick = finder.castView(view, R.id.linear_tab_pick, "field 'linear_tab_pick'");
		view = finder.findRequiredView(source, R.id.tv_tab_pick, "field 'tv_tab_pick'");
		target.tv_tab_pick = finder.castView(view, R.id.tv_tab_pick, "field 'tv_tab_pick'");

		view = finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
		target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
		view = finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
		target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
		view = finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
		target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
		view = finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
		target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
		view = finder.findRequiredView(source, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
		target.dragFloatViewBase = finder.castView(view, R.id.drag_float_view_index_ad, "field 'dragFloatViewBase'");
		view = finder.findRequiredView(source, R.id.linear_float_close, "field 'linearFloatClose'");
		target.linearFloatClose = finder.castView(view, R.id.linear_float_close, "field 'linearFloatClose'");
		view = finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatContent'");
		target.imageFloatContent = finder.castView(view, R.id.image_float_index_ad, "field 'imageFloatContent'");
		view = finder.findRequiredView(source, R.id.view_cut_line_indicator, "field 'viewCutLineIndicator'");
		// viewCutLineIndicator is declared as a plain View, so the found view is stored without a
		// cast.
		target.viewCutLineIndicator = view;
    }

	@Override
	public void unbind(T target) {
		// Only the fragment's references are cleared; the views stay in their hierarchy.
		target.linearTitleSearchBac = null;
		target.tvTitleSearchDesc = null;
		target.linearTitleFoot = null;
		target.linearTodayDeploy = null;
		target.tab = null;
		target.linearTab = null;
		target.linear_tab_pick = null;
		target.tv_tab_pick = null;
		target.imageErrorReminder = null;
		target.tvErrorReminder = null;
		target.btnErrorReload = null;
		target.linearErrorReload = null;
		target.dragFloatViewBase = null;
		target.linearFloatClose = null;
		target.imageFloatContent = null;
		target.viewCutLineIndicator = null;
    }
}
