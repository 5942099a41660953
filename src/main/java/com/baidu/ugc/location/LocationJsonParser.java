/*
 * Reads two kinds of location response into PoiInfo lists, counts, addresses and paging flags: one
 * is wrapped under poisByLocation and the other under suggestionByAddrname. Each reader first
 * calls the matching status check and then reads the wrapper's data object. When a check fails or
 * a part is missing, readers return null, 0, "" or false instead of throwing. toJsonString goes
 * the other way and writes one PoiInfo as a JSON string.
 */
package com.baidu.ugc.location;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import com.baidu.ugc.util.common.StringUtils;

public class LocationJsonParser {
	/**
	 * True only when the object has a poisByLocation object whose status string is exactly "0"; a
	 * missing object or status gives false.
	 */
	public static boolean isPoiResponseOk(JSONObject jsonObject) {
		if (jsonObject == null) {
			return false;
		}
		JSONObject poiByLocationObject = jsonObject
				.optJSONObject("poisByLocation");
		if (poiByLocationObject == null) {
			return false;
		}
		String status = poiByLocationObject.optString("status");
		// optString returns "" for an absent key, so a missing status and, for example, a status
		// of "1" both give false.
		return !TextUtils.isEmpty(status) && "0".equals(status);
	}

	/**
	 * Same rule as isPoiResponseOk, applied to the suggestionByAddrname wrapper.
	 */
	public static boolean isSuggestionResponseOk(JSONObject jsonObject) {
		if (jsonObject == null) {
			return false;
		}
		JSONObject suggestion = jsonObject
				.optJSONObject("suggestionByAddrname");
		if (suggestion == null) {
			return false;
		}
		String status = suggestion.optString("status");
		return !TextUtils.isEmpty(status) && "0".equals(status);
	}

	/**
	 * Returns display_num from the data object, or 0 when the check fails, data is missing or the
	 * key is absent.
	 */
	public static int getPoiDisplayNum(JSONObject jsonObject) {
		if (!isPoiResponseOk(jsonObject)) {
			return 0;
		}
		// The chained call cannot see null here because isPoiResponseOk already proved that
		// poisByLocation exists.
		JSONObject dataObject = jsonObject.optJSONObject("poisByLocation")
				.optJSONObject("data");
		if (dataObject == null) {
			return 0;
		}
		return dataObject.optInt("display_num", 0);
	}

	/**
	 * Returns null when the status check fails, when data is missing or when poi_info is absent;
	 * an empty poi_info array gives an empty list.
	 */
	public static List<PoiInfo> parsePoiList(JSONObject jsonObject) {
		if (!isPoiResponseOk(jsonObject)) {
			return null;
		}
		JSONObject dataObject = jsonObject.optJSONObject("poisByLocation")
				.optJSONObject("data");
		if (dataObject == null) {
			return null;
		}
		JSONArray poiInfoArray = dataObject.optJSONArray("poi_info");
		List<PoiInfo> list = null;
		if (poiInfoArray != null) {
			list = new ArrayList<>();
			PoiInfo info = null;
			for (int i = 0, len = poiInfoArray.length(); i < len; i++) {
				info = new PoiInfo();
				// Each array element is expected to be a JSON object, since the lines below call
				// into itemObject directly.
				JSONObject itemObject = poiInfoArray.optJSONObject(i);
				// Each field is copied as a string, and a missing or empty value is stored as "";
				// for example, a numeric lng of 116.3 becomes "116.3".
				info.setName(StringUtils.isEmpty(itemObject.optString("name")) ? "" : itemObject.optString("name"));
				info.setAddr(StringUtils.isEmpty(itemObject.optString("addr")) ? "" : itemObject.optString("addr"));
				info.setLng(StringUtils.isEmpty(itemObject.optString("lng")) ? "" : itemObject.optString("lng"));
				info.setLat(StringUtils.isEmpty(itemObject.optString("lat")) ? "" : itemObject.optString("lat"));
				info.setSn(StringUtils.isEmpty(itemObject.optString("sn")) ? "" : itemObject.optString("sn"));
				info.setTag(StringUtils.isEmpty(itemObject.optString("tag")) ? "" : itemObject.optString("tag"));
				list.add(info);
			}
		}
		return list;
	}

	/**
	 * Returns formatted_address, or "" when the check fails, data is missing or the key is absent.
	 */
	public static String getPoiFormattedAddress(JSONObject jsonObject) {
		if (!isPoiResponseOk(jsonObject)) {
			return "";
		}
		JSONObject dataObject = jsonObject.optJSONObject("poisByLocation")
				.optJSONObject("data");
		String formattedAddress = "";
		if (dataObject != null) {
			formattedAddress = dataObject.optString("formatted_address");
		}
		return StringUtils.isEmpty(formattedAddress) ? "" : formattedAddress;
	}

	/**
	 * Mirrors parsePoiList but reads the addrname array under suggestionByAddrname, with the same
	 * null and empty-list rules.
	 */
	public static List<PoiInfo> parseSuggestionList(JSONObject jsonObject) {
		if (!isSuggestionResponseOk(jsonObject)) {
			return null;
		}
		JSONObject dataObject = jsonObject.optJSONObject("suggestionByAddrname")
				.optJSONObject("data");
		if (dataObject == null) {
			return null;
		}
		JSONArray addrnameArray = dataObject.optJSONArray("addrname");
		List<PoiInfo> list = null;
		if (addrnameArray != null) {
			list = new ArrayList<>();
			PoiInfo info = null;
			for (int i = 0, count = addrnameArray.length(); i < count; i++) {
				info = new PoiInfo();
				JSONObject itemObject = addrnameArray.optJSONObject(i);
				info.setName(StringUtils.isEmpty(itemObject.optString("name")) ? "" : itemObject.optString("name"));
				info.setAddr(StringUtils.isEmpty(itemObject.optString("addr")) ? "" : itemObject.optString("addr"));
				info.setLng(StringUtils.isEmpty(itemObject.optString("lng")) ? "" : itemObject.optString("lng"));
				info.setLat(StringUtils.isEmpty(itemObject.optString("lat")) ? "" : itemObject.optString("lat"));
				info.setSn(StringUtils.isEmpty(itemObject.optString("sn")) ? "" :  itemObject.optString("sn"));
				info.setTag(StringUtils.isEmpty(itemObject.optString("tag")) ? "" : itemObject.optString("tag"));
				list.add(info);
			}
		}
		return list;
	}

	/**
	 * Reads the isnextpage flag, which is false whenever the check fails, data is missing or the
	 * key is absent.
	 */
	public static boolean isPoiHasNextPage(JSONObject jsonObject) {
		if (!isPoiResponseOk(jsonObject)) {
			return false;
		}
		JSONObject dataObject = jsonObject.optJSONObject("poisByLocation")
				.optJSONObject("data");
		if (dataObject == null) {
			return false;
		}
		return dataObject.optBoolean("isnextpage",
				false);
	}

	/**
	 * Same as isPoiHasNextPage, but for the suggestion wrapper.
	 */
	public static boolean isSuggestionHasNextPage(JSONObject jsonObject) {
		if (!isSuggestionResponseOk(jsonObject)) {
			return false;
		}
		JSONObject dataObject = jsonObject.optJSONObject("suggestionByAddrname")
				.optJSONObject("data");
		if (dataObject == null) {
			return false;
		}
		return dataObject.optBoolean("isnextpage",
				false);
	}
	
	//convert to json string
	public static String toJsonString(PoiInfo poi) {
		// Writes name, addr, lng, lat and tag, turning null or empty values into "", and leaves sn
		// out; a null poi gives "{}".
		JSONObject json = new JSONObject();
		if(poi == null) {
			return json.toString();
		}

		try {
			json.put("name", StringUtils.isEmpty(poi.getName()) ? "" : poi.getName());
			json.put("addr", StringUtils.isEmpty(poi.getAddr())?"" : poi.getAddr());
			json.put("lng", StringUtils.isEmpty(poi.getLng()) ? "" : poi.getLng());
			json.put("lat", StringUtils.isEmpty(poi.getLat()) ? "" : poi.getLat());
			json.put("tag", StringUtils.isEmpty(poi.getTag()) ? "" : poi.getTag());
		}catch (Exception e) {
			e.printStackTrace();
		}

		return json.toString();
	}
}
