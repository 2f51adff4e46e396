package com.cysaren.shoppingguide.page.ddq;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app477103.R;
import com.cysaren.shoppingguide.ui.widget.HackyViewPager;
import com.cysaren.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public class DdqActivity$$ViewBinder<T extends DdqActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair looks up the view and then casts it to the field type. The string names the field
    // in the error if either step fails.
    view = (View) finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
    target.linear_left_back = (LinearLayout) finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
    view = (View) finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'");
    target.relativeTabBac = (RelativeLayout) finder.castView(view, R.id.relative_tab_bac, "field 'relativeTabBac'");
    view = (View) finder.findRequiredView(source, R.id.recycler_indicator, "field 'recIndicator'");
    target.recIndicator = (RecyclerIndicatorView) finder.castView(view, R.id.recycler_indicator, "field 'recIndicator'");
    view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = (HackyViewPager) finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = (View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
    target.linearLoading = (LinearLayout) finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
    view = (View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
    target.imageErrorReminder = (ImageView) finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
    view = (View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    target.tvErrorReminder = (TextView) finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
    view = (View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = (Button) finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
    view = (View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = (LinearLayout) finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
  }

  @Override
  public void unbind(T target) {
    // Clears only the annotated fields. The static views that initView assigned are left as they
    // are.
    target.linear_left_back = null;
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
