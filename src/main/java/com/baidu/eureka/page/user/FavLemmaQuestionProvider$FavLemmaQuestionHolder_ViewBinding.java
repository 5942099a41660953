/*
 * Wires the nine views of a favoured-topic card to its holder's fields by id, and releases them
 * again on unbind. Seven views are looked up with a type check. The two dividers are bound as
 * plain View with no cast, so any view type works for them. The binder drops its holder reference
 * on unbind, so a second call throws instead of clearing fields twice.
 */
package com.baidu.eureka.page.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.eureka.R;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;

public class FavLemmaQuestionProvider$FavLemmaQuestionHolder_ViewBinding implements Unbinder {
   private FavLemmaQuestionProvider.FavLemmaQuestionHolder holder;

   @UiThread
   public FavLemmaQuestionProvider$FavLemmaQuestionHolder_ViewBinding(FavLemmaQuestionProvider.FavLemmaQuestionHolder holder, View view) {
      this.holder = holder;
      holder.mHintTv = Utils.findRequiredViewAsType(view, R.id.hint_tv, "field 'mHintTv'", TextView.class);
      holder.mCollectBtn = Utils.findRequiredViewAsType(view, R.id.collect_btn, "field 'mCollectBtn'", ImageButton.class);
      holder.mContentTv = Utils.findRequiredViewAsType(view, R.id.content_tv, "field 'mContentTv'", TextView.class);
      // The nested question list must be the project's VSRecyclerView type, since the holder sets
      // its layout manager, adapter and paging switches through that type.
      holder.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'mRecyclerView'", VSRecyclerView.class);
      holder.mDescContainer = Utils.findRequiredViewAsType(view, R.id.fav_lemma_item_desc_container, "field 'mDescContainer'", LinearLayout.class);
      // Looked up with findRequiredView rather than findRequiredViewAsType, because the holder
      // only toggles this divider's visibility.
      holder.mDescTopDivider = Utils.findRequiredView(view, R.id.fav_lemma_item_desc_top_divider, "field 'mDescTopDivider'");
      holder.mExpandText = Utils.findRequiredViewAsType(view, R.id.fav_lemma_item_expand_text, "field 'mExpandText'", TextView.class);
      holder.mListTopDivider = Utils.findRequiredView(view, R.id.fav_lemma_item_list_top_divider, "field 'mListTopDivider'");
      holder.mExpandIcon = Utils.findRequiredViewAsType(view, R.id.fav_lemma_item_expand_icon, "field 'mExpandIcon'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      FavLemmaQuestionProvider.FavLemmaQuestionHolder holder = this.holder;
      if(holder == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         // Nulling the binder's own reference first is what makes a repeated unbind fail instead
         // of passing unnoticed.
         this.holder = null;
         holder.mHintTv = null;
         holder.mCollectBtn = null;
         holder.mContentTv = null;
         holder.mRecyclerView = null;
         holder.mDescContainer = null;
         holder.mDescTopDivider = null;
         holder.mExpandText = null;
         holder.mListTopDivider = null;
         holder.mExpandIcon = null;
      }
   }
}
