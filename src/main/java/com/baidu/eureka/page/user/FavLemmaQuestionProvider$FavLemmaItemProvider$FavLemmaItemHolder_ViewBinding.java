/*
 * Binds the three views of one question row in the nested question list to its holder's fields,
 * and clears them again. The constructor looks each view up by id in the row's root view, and
 * ButterKnife fails at once if one is missing or has another type. After unbind the binder keeps
 * no holder, so it can be unbound only once.
 */
package com.baidu.eureka.page.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;

public class FavLemmaQuestionProvider$FavLemmaItemProvider$FavLemmaItemHolder_ViewBinding implements Unbinder {
   private FavLemmaQuestionProvider.FavLemmaItemProvider.FavLemmaItemHolder holder;

   @UiThread
   public FavLemmaQuestionProvider$FavLemmaItemProvider$FavLemmaItemHolder_ViewBinding(FavLemmaQuestionProvider.FavLemmaItemProvider.FavLemmaItemHolder holder, View view) {
      this.holder = holder;
      holder.mContentTv = Utils.findRequiredViewAsType(view, R.id.content_tv, "field 'mContentTv'", TextView.class);
      holder.mHintTv = Utils.findRequiredViewAsType(view, R.id.hint_tv, "field 'mHintTv'", TextView.class);
      holder.mCameraBtn = Utils.findRequiredViewAsType(view, R.id.camera_btn, "field 'mCameraBtn'", Button.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      // The holder is read into a local and the field is nulled before the views are cleared, so a
      // second unbind sees null and throws instead of silently running again.
      FavLemmaQuestionProvider.FavLemmaItemProvider.FavLemmaItemHolder holder = this.holder;
      if(holder == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.holder = null;
         holder.mContentTv = null;
         holder.mHintTv = null;
         holder.mCameraBtn = null;
      }
   }
}
