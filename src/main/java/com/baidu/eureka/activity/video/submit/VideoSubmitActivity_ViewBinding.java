/*
 * Connects VideoSubmitActivity to its views. The constructor looks up each required view by id,
 * assigns it to the activity's fields, and attaches click listeners that forward to
 * clickEditCoverTv, clickAddTermIv and clickSubmitTv. unbind reverses this by clearing the fields
 * and detaching the listeners, and it may be called only once.
 */
package com.baidu.eureka.activity.video.submit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.common.widget.ContainsEmojiEditText;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;

public class VideoSubmitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings were already released.
   */
  private VideoSubmitActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View editCoverView;

  private View addWordView;

  private View submitView;

  @UiThread
  public VideoSubmitActivity_ViewBinding(VideoSubmitActivity target) {
    // Without an explicit root, views are looked up in the window's decor view, so this works only
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSubmitActivity_ViewBinding(final VideoSubmitActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type makes the lookup fail with an error that names the field
    // from the description string.
    target.mCoverLayout = Utils.findRequiredViewAsType(source, R.id.cover_layout, "field 'mCoverLayout'", FrameLayout.class);
    target.mCoverIv = Utils.findRequiredViewAsType(source, R.id.cover_iv, "field 'mCoverIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.edit_cover_tv, "field 'mEditCoverTv' and method 'clickEditCoverTv'");
    target.mEditCoverTv = Utils.castView(view, R.id.edit_cover_tv, "field 'mEditCoverTv'", TextView.class);
    editCoverView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not open
    // the cover screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditCoverTv();
      }
    });
    target.mVideoNameEt = Utils.findRequiredViewAsType(source, R.id.video_name_et, "field 'mVideoNameEt'", ContainsEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.add_word_iv, "field 'mAddTermIv' and method 'clickAddTermIv'");
    target.mAddTermIv = Utils.castView(view, R.id.add_word_iv, "field 'mAddTermIv'", ImageView.class);
    addWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddTermIv();
      }
    });
    target.mBKRecyclerView = Utils.findRequiredViewAsType(source, R.id.relate_word_rv, "field 'mBKRecyclerView'", BKRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'mSubmitTv' and method 'clickSubmitTv'");
    target.mSubmitTv = Utils.castView(view, R.id.submit_tv, "field 'mSubmitTv'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSubmitTv();
      }
    });
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mOriginalRb = Utils.findRequiredViewAsType(source, R.id.type_original_rb, "field 'mOriginalRb'", RadioButton.class);
    target.mTransferRb = Utils.findRequiredViewAsType(source, R.id.type_transfer_rb, "field 'mTransferRb'", RadioButton.class);
    target.mSourceEt = Utils.findRequiredViewAsType(source, R.id.source_et, "field 'mSourceEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoSubmitActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoverLayout = null;
    target.mCoverIv = null;
    target.mEditCoverTv = null;
    target.mVideoNameEt = null;
    target.mAddTermIv = null;
    target.mBKRecyclerView = null;
    target.mSubmitTv = null;
    target.mRadioGroup = null;
    target.mOriginalRb = null;
    target.mTransferRb = null;
    target.mSourceEt = null;

    // Listeners are removed so the views no longer refer to the activity through their click
    // handlers.
    editCoverView.setOnClickListener(null);
    editCoverView = null;
    addWordView.setOnClickListener(null);
    addWordView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
