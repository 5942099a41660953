/*
 * Value object for one place, holding six string fields that default to "". It converts to and
 * from JSON through parse, toJson and the list helpers. Two places count as equal when their name
 * and address match, which LocationSelectAdapter relies on to mark the chosen row; coordinates, sn
 * and tag take no part in this.
 */
package com.baidu.ugc.location;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.baidu.ugc.bean.JsonBean;

/**
 * <p>
 * 位置信息
 * </p>
 */
public class PoiInfo implements JsonBean {
	private String name = "";
	private String addr = "";
	private String lng = "";
	private String lat = "";
	private String sn = "";
	private String tag = "";

	public String getAddr() {
		return addr;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public String getLat() {
		return lat;
	}

	public String getLng() {
		return lng;
	}

	public String getName() {
		return name;
	}
	public void setName( String name) {
		this.name = name;
	}

	/**
	 * A null name or addr on either object is first replaced with "" in the field itself, so
	 * comparing can change both objects.
	 */
	@Override
	public boolean equals(Object obj) {
		if (obj == null) {
			return false;
		}

		if (obj == this) {
			return true;
		}

		if (!(obj instanceof PoiInfo)) {
			return false;
		}

		PoiInfo other = (PoiInfo) obj;

		if (other.name == null) {
			other.name = "";
		}

		if (other.addr == null) {
			other.addr = "";
		}

		if (this.name == null) {
			this.name = "";
		}

		if (this.addr == null) {
			this.addr = "";
		}

		return name.equals(other.name) && addr.equals(other.addr);
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}
	/**
	 * Overwrites all six fields, reading absent keys as "". It returns false only when the text is
	 * not a JSON object, and in that case the fields stay unchanged.
	 */
	@Override
	public boolean parse(String jsonString) {
		try {
			JSONObject jsonObject = new JSONObject(jsonString);
			name = jsonObject.optString("name");
			addr = jsonObject.optString("addr");
			lng = jsonObject.optString("lng");
			lat = jsonObject.optString("lat");
			sn = jsonObject.optString("sn");
			tag = jsonObject.optString("tag");
			return true;
		} catch (JSONException e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public JSONObject toJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("name", name);
			jsonObject.put("addr", addr);
			jsonObject.put("lng", lng);
			jsonObject.put("lat", lat);
			jsonObject.put("sn", sn);
			jsonObject.put("tag", tag);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	/**
	 * Returns null rather than "[]" for a null or empty list; otherwise it returns a JSON array
	 * text built from each element's toJson.
	 */
	public static String toJsonArray(List<PoiInfo> poiList) {
		if (poiList == null || poiList.size() <= 0) {
			return null;
		}
		JSONArray jsonArray = new JSONArray();
		for (PoiInfo poiInfo : poiList) {
			jsonArray.put(poiInfo.toJson());
		}
		return jsonArray.toString();
	}
	public String getSn() {
		return sn;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setSn(String sn) {
		this.sn = sn;
	}

	/**
	 * Empty means both name and addr are null or ""; coordinates are ignored.
	 */
	public boolean isEmpty() {
		return TextUtils.isEmpty(name) && TextUtils.isEmpty(addr);
	}

	/**
	 * Malformed JSON gives an empty list, and elements that fail parse (for example, non-object
	 * values) are skipped.
	 */
	public static List<PoiInfo> parseList(String json) {
		List<PoiInfo> list = new ArrayList<>();
		try {
			JSONArray jsonArray = new JSONArray(json);
			PoiInfo info = null;
			for (int i = 0, len = jsonArray.length(); i < len; i++) {
				info = new PoiInfo();
				if (info.parse(jsonArray.get(i).toString())) {
					list.add(info);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return list;
	}
}
