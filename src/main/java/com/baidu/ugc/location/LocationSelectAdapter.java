/*
 * Shows a list of PoiInfo places for picking a location. It marks the place equal to the
 * preselected one and tints the first match of a search keyword in the other names. Rows come from
 * LocationItemHolder through ItemListAdapter's binder recycling, so each bind resets every view's
 * text, color, visibility and icon. Tapping a row passes its PoiInfo to the listener, and selected
 * stays as given at construction.
 */
package com.baidu.ugc.location;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.ugc.R;
import com.baidu.ugc.utils.DisplayUtils;
import com.baidu.ugc.util.common.StringUtils;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

public class LocationSelectAdapter extends ItemListAdapter {
	/**
	 * Called when a row is tapped; when it is null, taps do nothing.
	 */
	LocationSelectListener listener;
	/**
	 * The place drawn as chosen, matched through PoiInfo.equals (same name and address); when it
	 * is null or empty, no row is marked.
	 */
	private PoiInfo selected;
	/**
	 * A new value shows only on rows bound after it is set.
	 */
	private String keyword;

	public void setKeyword(final String keyword) {
		this.keyword = keyword;
	}

	public interface LocationSelectListener {
		void onLocationSelected(PoiInfo selected);
	}

	LocationSelectAdapter(Context context, PoiInfo selected, LocationSelectListener listener) {
		super(context);
		this.selected = selected;
		this.listener = listener;
	}

	@Override
	protected ItemBinder createBinder() {
		return new LocationItemHolder();
	}

	/**
	 * Holds one row's views; it lives in the row's tag and is reused for other items as rows are
	 * recycled.
	 */
	class LocationItemHolder extends ItemBinder<PoiInfo> {
		private TextView nameView;
		private TextView addressView;
		private ImageView selectIcon;
		private RelativeLayout rootLayout;
		private ImageView iconView;

		@Override
		public int getLayoutId() {
			return R.layout.item_select_location;
		}

		@Override
		public void bindViews(View root) {
			nameView = (TextView) root.findViewById(R.id.tv_location_name);
			addressView = (TextView) root.findViewById(R.id.tv_location_address);
			selectIcon = (ImageView) root.findViewById(R.id.iv_select);
			rootLayout = (RelativeLayout) root.findViewById(R.id.rl_root);
			iconView = (ImageView) root.findViewById(R.id.iv_location_icon);
		}

		@Override
		public void bindItem(final PoiInfo item) {
			// Row height depends on the address: 51.6dp without one and 67.6dp with one. The cast
			// requires the row's parent to be a LinearLayout.
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
			if (StringUtils.isEmpty(item.getAddr())) {
				lp.height = DisplayUtils.dpToPx(context, 51.6f);
				rootLayout.setLayoutParams(lp);
			} else {
				lp.height = DisplayUtils.dpToPx(context, 67.6f);
				rootLayout.setLayoutParams(lp);
			}
			// A selected place equal to this item is drawn in the accent color with the check
			// icon. Every other row, including all rows when nothing is selected, gets the plain
			// colors and no check.
			if (selected != null && !selected.isEmpty()) {
				if (selected.equals(item)) {
					nameView.setText(item.getName());
					nameView.setTextColor(context.getResources().getColor(R.color.color_FFFF1e66));
					addressView.setVisibility(StringUtils.isEmpty(item.getAddr()) ? View.GONE : View.VISIBLE);
					addressView.setText(item.getAddr());
					addressView.setTextColor(context.getResources().getColor(R.color.color_FFFF1e66));
					selectIcon.setVisibility(View.VISIBLE);
					iconView.setImageResource(R.drawable.location_icon_selected);
				} else {
					nameView.setText(item.getName());
					// Only the keyword's first occurrence is tinted; for example, the keyword
					// "Park" in "Central Park" tints characters 8 to 11.
					if(!TextUtils.isEmpty(keyword)
						&& item.getName() != null && item.getName().contains(keyword)){
						nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
						highlightKeyword(item.getName());
					}else {
						nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
					}
					addressView.setVisibility(StringUtils.isEmpty(item.getAddr()) ? View.GONE : View.VISIBLE);
					addressView.setText(item.getAddr());
					addressView.setTextColor(context.getResources().getColor(R.color.color_999999));
					selectIcon.setVisibility(View.GONE);
					iconView.setImageResource(R.drawable.location_icon);
				}
			} else {
				nameView.setText(item.getName());
				if(!TextUtils.isEmpty(keyword)
						&& item.getName() != null && item.getName().contains(keyword)){
					nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
					highlightKeyword(item.getName());
				}else {
					nameView.setTextColor(context.getResources().getColor(R.color.color_333333));
				}
				addressView.setVisibility(StringUtils.isEmpty(item.getAddr()) ? View.GONE : View.VISIBLE);
				addressView.setText(item.getAddr());
				addressView.setTextColor(context.getResources().getColor(R.color.color_999999));
				selectIcon.setVisibility(View.GONE);
				iconView.setImageResource(R.drawable.location_icon);
			}

			// A new listener is set on each bind, so the callback receives the item now in this
			// row rather than one from before recycling.
			rootLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					XrayTraceInstrument.enterViewOnClick(this, v);
					if (listener != null) {
						listener.onLocationSelected(item);
					}
					XrayTraceInstrument.exitViewOnClick();
				}
			});
		}

		/**
		 * Called only after contains(keyword) passed, so indexOf is at least 0 and the span stays
		 * inside the text.
		 */
		private void highlightKeyword(String source) {
			int index = source.indexOf(keyword);
			SpannableString ss = new SpannableString(source);
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(
					context.getResources().getColor(R.color.color_FFFF1e66));
			ss.setSpan(colorSpan, index, index + keyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			nameView.setText(ss);
		}
	}
}
