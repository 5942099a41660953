/*
 * Connects SettingActivity's views to its fields and click handlers. Each of the four labelled
 * views is looked up once, cast to TextView, stored in its field and given a listener that calls
 * the matching activity method. The feedback-message ImageView gets only a field, and the
 * suggestion and agreement buttons get only a listener. Every view that has a listener is also
 * kept here, so unbind can detach it.
 */
package com.baidu.eureka.activity.user.setting;

import android.support.annotation.an;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View newReleaseView;
  private View clearView;
  private View aboutView;
  private View loginOutView;
  private View suggestionView;
  private View agreementView;

  @an
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searching from the decor view means the layout must already be set when this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @an
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, naming the field and method in its message, so
    // a layout lacking any of these ids stops binding at that point.
    view = Utils.findRequiredView(source, R.id.text_new_release, "field 'mNewRelease' and method 'onNewReleaseClick'");
    target.mNewRelease = Utils.castView(view, R.id.text_new_release, "field 'mNewRelease'", TextView.class);
    newReleaseView = view;
    view.setOnClickListener(new NewReleaseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.text_clear, "field 'mClear' and method 'onClearClick'");
    target.mClear = Utils.castView(view, R.id.text_clear, "field 'mClear'", TextView.class);
    clearView = view;
    view.setOnClickListener(new ClearClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.text_about, "field 'mAbout' and method 'onAboutClick'");
    target.mAbout = Utils.castView(view, R.id.text_about, "field 'mAbout'", TextView.class);
    aboutView = view;
    view.setOnClickListener(new AboutClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_login_out, "field 'mBtnLoginOut' and method 'onLoginClick'");
    target.mBtnLoginOut = Utils.castView(view, R.id.btn_login_out, "field 'mBtnLoginOut'", TextView.class);
    loginOutView = view;
    view.setOnClickListener(new LoginClickListener(this, target));
    target.mFeedMsgTag = Utils.findRequiredViewAsType(source, R.id.image_feed_msg, "field 'mFeedMsgTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_suggestion, "method 'onSuggestionClick'");
    suggestionView = view;
    view.setOnClickListener(new SuggestionClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btn_agreement, "method 'onAgreementClick'");
    agreementView = view;
    view.setOnClickListener(new AgreementClickListener(this, target));
  }

  @Override
  @android.support.annotation.i
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNewRelease = null;
    target.mClear = null;
    target.mAbout = null;
    target.mBtnLoginOut = null;
    target.mFeedMsgTag = null;

    // Listeners are removed before the view references are dropped, so the views stop holding
    // listener objects that point back to the activity.
    newReleaseView.setOnClickListener(null);
    newReleaseView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    loginOutView.setOnClickListener(null);
    loginOutView = null;
    suggestionView.setOnClickListener(null);
    suggestionView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
  }
}
