/*
 * Connects each widget field of IndexPersonalFragment to the view with the matching id, and later
 * clears those fields again. bind looks up all 29 views under source through the ButterKnife
 * finder and casts each one to the field's declared type. unbind sets the same 29 fields back to
 * null. ButterKnife.bind in the fragment's onCreateView reaches bind, and ButterKnife.unbind in
 * onDestroyView reaches unbind, so the fields hold views only between those two calls.
 */
package com.cysaren.shoppingguide.page.index.personal;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app477103.R;

/**
 * T is bounded by IndexPersonalFragment, so the binder writes the fragment's widget fields
 * directly. Those fields therefore have to stay visible within this package and cannot be private.
 */
public class IndexPersonalFragment$$ViewBinder<T extends IndexPersonalFragment>
        implements ButterKnife.ViewBinder<T> {

  /**
   * source is the root view handed to ButterKnife.bind. Every lookup is required, so a missing id
   * stops the method with an error that carries the field description. Fields assigned before the
   * failing lookup keep their values, and the fields after it stay unassigned.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // findRequiredView searches source for the id, and castView casts the result to the target
    // field's type (LinearLayout here). If the view has a different type, castView reports the
    // same description string.
    target.linear_personal_title_base = finder.castView(finder.findRequiredView(source, R.id.linear_personal_title_base,"field 'linear_personal_title_base'"), R.id.linear_personal_title_base,"field 'linear_personal_title_base'");
    target.linear_personal_to_setting = finder.castView(finder.findRequiredView(source, R.id.linear_personal_to_setting,"field 'linear_personal_to_setting'"), R.id.linear_personal_to_setting,"field 'linear_personal_to_setting'");
    // The description names the Java field scrollPersonal rather than the id scroll_personal, so
    // an error message points at the field to check.
    target.scrollPersonal = finder.castView(finder.findRequiredView(source, R.id.scroll_personal,"field 'scrollPersonal'"), R.id.scroll_personal,"field 'scrollPersonal'");
    target.img_personal_user_logo = finder.castView(finder.findRequiredView(source, R.id.img_personal_user_logo,"field 'img_personal_user_logo'"), R.id.img_personal_user_logo,"field 'img_personal_user_logo'");
    target.tv_personal_login_register = finder.castView(finder.findRequiredView(source, R.id.tv_personal_login_register,"field 'tv_personal_login_register'"), R.id.tv_personal_login_register,"field 'tv_personal_login_register'");
    target.tv_personal_user_name = finder.castView(finder.findRequiredView(source, R.id.tv_personal_user_name,"field 'tv_personal_user_name'"), R.id.tv_personal_user_name,"field 'tv_personal_user_name'");
    target.linear_personal_save_money_base = finder.castView(finder.findRequiredView(source, R.id.linear_personal_save_money_base,"field 'linear_personal_save_money_base'"), R.id.linear_personal_save_money_base,"field 'linear_personal_save_money_base'");
    target.tv_personal_save_money_value = finder.castView(finder.findRequiredView(source, R.id.tv_personal_save_money_value,"field 'tv_personal_save_money_value'"), R.id.tv_personal_save_money_value,"field 'tv_personal_save_money_value'");
    target.linearToMyOrder = finder.castView(finder.findRequiredView(source, R.id.linear_to_my_order,"field 'linearToMyOrder'"), R.id.linear_to_my_order,"field 'linearToMyOrder'");
    target.linearToMyCar = finder.castView(finder.findRequiredView(source, R.id.linear_to_my_car,"field 'linearToMyCar'"), R.id.linear_to_my_car,"field 'linearToMyCar'");
    target.linear_personal_favorite = finder.castView(finder.findRequiredView(source, R.id.linear_personal_favorite,"field 'linear_personal_favorite'"), R.id.linear_personal_favorite,"field 'linear_personal_favorite'");
    target.linearPersonalFoot = finder.castView(finder.findRequiredView(source, R.id.linear_personal_foot,"field 'linearPersonalFoot'"), R.id.linear_personal_foot,"field 'linearPersonalFoot'");
    target.linearPersonalSuggestion = finder.castView(finder.findRequiredView(source, R.id.linear_personal_suggestion,"field 'linearPersonalSuggestion'"), R.id.linear_personal_suggestion,"field 'linearPersonalSuggestion'");
    target.linearPersonalService = finder.castView(finder.findRequiredView(source, R.id.linear_personal_service,"field 'linearPersonalService'"), R.id.linear_personal_service,"field 'linearPersonalService'");
    target.linear_personal_help = finder.castView(finder.findRequiredView(source, R.id.linear_personal_help,"field 'linear_personal_help'"), R.id.linear_personal_help,"field 'linear_personal_help'");
    target.linearPersonalShare = finder.castView(finder.findRequiredView(source, R.id.linear_personal_share,"field 'linearPersonalShare'"), R.id.linear_personal_share,"field 'linearPersonalShare'");
    // The Old and Pro update entries are bound as two parallel groups of five views each: the
    // update row, a version-name row, and the remind, name and notification texts.
    target.linearPersonalUpdateOld = finder.castView(finder.findRequiredView(source, R.id.linear_personal_update_old,"field 'linearPersonalUpdateOld'"), R.id.linear_personal_update_old,"field 'linearPersonalUpdateOld'");
    target.linearVersionNameOld = finder.castView(finder.findRequiredView(source, R.id.linear_version_name_old,"field 'linearVersionNameOld'"), R.id.linear_version_name_old,"field 'linearVersionNameOld'");
    target.tvPersonalVersionNameRemindOld = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_remind_old,"field 'tvPersonalVersionNameRemindOld'"), R.id.tv_personal_version_name_remind_old,"field 'tvPersonalVersionNameRemindOld'");
    target.tvPersonalVersionNameOld = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_old,"field 'tvPersonalVersionNameOld'"), R.id.tv_personal_version_name_old,"field 'tvPersonalVersionNameOld'");
    target.tvPersonalVersionNameNotificationOld = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_notification_old,"field 'tvPersonalVersionNameNotificationOld'"), R.id.tv_personal_version_name_notification_old,"field 'tvPersonalVersionNameNotificationOld'");
    target.linearPersonalUpdatePro = finder.castView(finder.findRequiredView(source, R.id.linear_personal_update_pro,"field 'linearPersonalUpdatePro'"), R.id.linear_personal_update_pro,"field 'linearPersonalUpdatePro'");
    target.linearVersionNamePro = finder.castView(finder.findRequiredView(source, R.id.linear_version_name_pro,"field 'linearVersionNamePro'"), R.id.linear_version_name_pro,"field 'linearVersionNamePro'");
    target.tvPersonalVersionNameRemindPro = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_remind_pro,"field 'tvPersonalVersionNameRemindPro'"), R.id.tv_personal_version_name_remind_pro,"field 'tvPersonalVersionNameRemindPro'");
    target.tvPersonalVersionNamePro = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_pro,"field 'tvPersonalVersionNamePro'"), R.id.tv_personal_version_name_pro,"field 'tvPersonalVersionNamePro'");
    target.tvPersonalVersionNameNotificationPro = finder.castView(finder.findRequiredView(source, R.id.tv_personal_version_name_notification_pro,"field 'tvPersonalVersionNameNotificationPro'"), R.id.tv_personal_version_name_notification_pro,"field 'tvPersonalVersionNameNotificationPro'");
    // The download-status container and its text are bound separately from the two update groups,
    // and IndexPersonalView exposes both of them.
    target.linearDownloadStatus = finder.castView(finder.findRequiredView(source, R.id.linear_download_status,"field 'linearDownloadStatus'"), R.id.linear_download_status,"field 'linearDownloadStatus'");
    target.tv_personal_app_update_download_status = finder.castView(finder.findRequiredView(source, R.id.tv_personal_app_update_download_status,"field 'tv_personal_app_update_download_status'"), R.id.tv_personal_app_update_download_status,"field 'tv_personal_app_update_download_status'");
    // Each @Bind field needs one line here and a matching null assignment in unbind; otherwise the
    // field is never set or is never cleared.
    target.linearPersonalAboutUs = finder.castView(finder.findRequiredView(source, R.id.linear_personal_about_us,"field 'linearPersonalAboutUs'"), R.id.linear_personal_about_us,"field 'linearPersonalAboutUs'");
  }

  /**
   * Nulls the same 29 fields in the same order as bind, dropping the references to the destroyed
   * view tree. Afterwards the fragment's view getters return null until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.linear_personal_title_base = null;
    target.linear_personal_to_setting = null;
    target.scrollPersonal = null;
    target.img_personal_user_logo = null;
    target.tv_personal_login_register = null;
    target.tv_personal_user_name = null;
    target.linear_personal_save_money_base = null;
    target.tv_personal_save_money_value = null;
    target.linearToMyOrder = null;
    target.linearToMyCar = null;
    target.linear_personal_favorite = null;
    target.linearPersonalFoot = null;
    target.linearPersonalSuggestion = null;
    target.linearPersonalService = null;
    target.linear_personal_help = null;
    target.linearPersonalShare = null;
    target.linearPersonalUpdateOld = null;
    target.linearVersionNameOld = null;
    target.tvPersonalVersionNameRemindOld = null;
    target.tvPersonalVersionNameOld = null;
    target.tvPersonalVersionNameNotificationOld = null;
    target.linearPersonalUpdatePro = null;
    target.linearVersionNamePro = null;
    target.tvPersonalVersionNameRemindPro = null;
    target.tvPersonalVersionNamePro = null;
    target.tvPersonalVersionNameNotificationPro = null;
    target.linearDownloadStatus = null;
    target.tv_personal_app_update_download_status = null;
    target.linearPersonalAboutUs = null;
  }
}
