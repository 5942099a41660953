/*
 * Finds out whether the screen has a notch and lets an activity's window draw around it. From API
 * 28 the platform DisplayCutout and layoutInDisplayCutoutMode are used. On older releases a brand
 * type, worked out once from the Build strings, picks one of several reflective or PackageManager
 * probes. The brand type and the notch answer both live in static fields for the life of the
 * process, so only the first hasNotch call looks at an activity. Reflection failures are printed
 * and end in false or in a window left unchanged.
 */
package com.baidu.eureka.tools.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class NotchUtils {

	/**
	 * Brand codes returned by getBrandType; NOTCH_NONE also marks brandType as not yet computed.
	 */
	public static final int NOTCH_NONE = 0;  //无
	public static final int NOTCH_GENERIC = 1;	// 通用
	public static final int NOTCH_XIAOMI = 2;	// 小米
	public static final int NOTCH_SAMSUNG = 3;  //三星
	public static final int NOTCH_HUAWEI = 4;  //华为
	public static final int NOTCH_VIVO = 5;	   //vivo
	public static final int NOTCH_OPPO = 6;    //oppo
	public static final int NOTCH_MEIZU = 7;   //魅族

	private static final String TAG = "NotchUtils";

	/**
	 * Three-state values for hasNotchCache; NOTCH_ABSENT has the same value 0 as NOTCH_NONE, but
	 * the two are used on different fields.
	 */
	private static final int NOTCH_UNKNOWN = -1;  //未检测
	private static final int NOTCH_ABSENT = 0;    //没刘海
	private static final int NOTCH_PRESENT = 1;   //有刘海

	/**
	 * Zero means not yet computed. getBrandType stores a nonzero code on its first call, so the
	 * detection runs only once.
	 */
	private static int brandType = 0;             //品牌类型，0表示未检测

	/**
	 * Starts at NOTCH_UNKNOWN and is set by the first hasNotch call; no method resets it.
	 */
	private static int hasNotchCache = NOTCH_UNKNOWN;  //是否有刘海
	//华为手机中 代表是否使用刘海
	public static final int FLAG_HW_NOTCH = 0x00010000;

	public static boolean hasNotch(Activity context){
		//  若已经获取过结果,则直接返回
		if (hasNotchCache != NOTCH_UNKNOWN){
			return hasNotchCache == NOTCH_PRESENT;
		}
		boolean hasNotch = false;
		// 安卓P的检测方案单独测试
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1)
			hasNotch = hasAndroidPNotch(context);
		else {
			// Brand types without a case, namely NOTCH_SAMSUNG, NOTCH_MEIZU and NOTCH_GENERIC,
			// keep false.
			int brandType = getBrandType();
			switch (brandType){
				case NOTCH_OPPO:
					hasNotch = hasOppoNotch(context);
					break;

				case NOTCH_VIVO:
					hasNotch = hasFtFeatureNotch(context);
					break;

				case NOTCH_HUAWEI:
					hasNotch =  hasHuaweiNotch(context);
					break;

				case NOTCH_XIAOMI:
					hasNotch =   hasXiaomiNotch(context);
					break;
			}

		}
		// The result is stored as NOTCH_PRESENT or NOTCH_ABSENT and is what every later call
		// returns.
		hasNotchCache =  hasNotch ? NOTCH_PRESENT : NOTCH_ABSENT;
		return hasNotchCache == NOTCH_PRESENT;
	}

	public static void applyNotchFlags(Activity activity) {
		// From API 28 the cutout mode is set; older releases change only windows for NOTCH_XIAOMI
		// and NOTCH_HUAWEI, and other brand types are left as they are.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1){
			//安卓9.0 设置刘海模式
			setNotchLayoutMode(activity);
		} else {
			switch (getBrandType()) {
				case NOTCH_XIAOMI:
					addWindowExtraFlags(activity);
					break;

				case NOTCH_HUAWEI:
					addHuaweiNotchFlag(activity);
					break;
			}
		}
	}

	/**
	 * 是否是在Android P上有刘海
	 *
	 * @param activity
	 * @return
	 */
	private static boolean hasAndroidPNotch(Activity activity) {
		// getRootWindowInsets is null until the decor view is attached, which gives false here.
		// Otherwise, any non-null cutout with a non-null list of bounding rects counts as a notch.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			View decorView = activity.getWindow().getDecorView();
			WindowInsets windowInsets = decorView.getRootWindowInsets();
			if (windowInsets == null) {
				return false;
			}

			DisplayCutout displayCutout = windowInsets.getDisplayCutout();
			return displayCutout != null && displayCutout.getBoundingRects() != null;
		}
		return false;
	}

	/**
	 * 华为手机是否有刘海
	 *
	 * @param activity
	 * @return
	 */
	private static boolean hasHuaweiNotch(Activity activity) {
		if (activity == null) return false;
		try{
			ClassLoader classLoader = activity.getClassLoader();
			// Loads the vendor class through the activity's class loader and calls its static
			// hasNotchInScreen; the class object passed to invoke is ignored for a static method.
			// A missing class or method gives false.
			Class<?> cls = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
			Method get = cls.getMethod("hasNotchInScreen");
			return (boolean) get.invoke(cls);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}catch (NoSuchMethodException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 小米手机是否有刘海
	 *
	 * @param activity
	 * @return
	 */
	private static boolean hasXiaomiNotch(Activity activity) {
		// Stays 0 unless the reflective SystemProperties.getInt call succeeds. The property is
		// read with default 0, and only the exact value 1 reports a notch.
		int result = 0;
		 try {
			 ClassLoader classLoader = activity.getClassLoader();
			 Class<?> SystemProperties = classLoader.loadClass("android.os.SystemProperties");
			 Method getInt = SystemProperties.getMethod("getInt", String.class,int.class);
			 result = (int) getInt.invoke(SystemProperties,new String("ro.miui.notch"),new Integer(0));
		 } catch (Exception e){
		 	e.printStackTrace();
		 }
		return  (result == 1) ? true:false;

	}


	/**
	 * vivo手机是否有刘海
	 *
	 * @param activity
	 * @return
	 */
	private static boolean hasFtFeatureNotch(Activity activity) {
		if (activity == null) return false;
		ClassLoader classLoader = activity.getClassLoader();
		try {
			// isFeatureSupport is static and is called with the mask 0x00000020. Only the four
			// reflection exceptions are caught, and each is printed before false is returned.
			Class<?> ftFeature = classLoader.loadClass("android.util.FtFeature");
			Method method = ftFeature.getMethod("isFeatureSupport", int.class);
			Object invoke = method.invoke(ftFeature, 0x00000020);
			return (boolean) invoke;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * 安卓P上 设置刘海屏模式
	 *
	 * @param activity
	 */
	private static void setNotchLayoutMode(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			// The attributes object is edited and then passed back through setAttributes so that
			// the window applies it. SHORT_EDGES lets content extend into the cutout along the
			// short edges.
			WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
			attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
			activity.getWindow().setAttributes(attributes);
		}
	}


	/**
	 * 添加华为刘海
	 *
	 * @param activity
	 */
	private static void addHuaweiNotchFlag(Activity activity) {
		if (activity == null) return;

		// The window's own LayoutParams instance goes to the vendor wrapper's constructor, and
		// addHwFlags is then invoked on the wrapper with FLAG_HW_NOTCH. Any failure is printed and
		// nothing else is changed.
		WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();

		try{
			Class<?> layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
			Constructor<?> con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
			Object layoutParamsExObj = con.newInstance(layoutParams);
			Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
			method.invoke(layoutParamsExObj,FLAG_HW_NOTCH);
		} catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 添加窗口flag
	 *
	 * @param activity
	 */
	private static void addWindowExtraFlags(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			try {
				// Window.addExtraFlags is looked up by reflection and is invoked only on API 26
				// and later, with the three bits ORed into one int.
				Method method = Window.class.getMethod("addExtraFlags", int.class);

				if (!method.isAccessible())
					method.setAccessible(true);

				method.invoke(activity.getWindow(), 0x00000100 | 0x00000200 | 0x00000400);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private static int getBrandType() {
		// The Build strings are lowercased and searched by substring in a fixed order, so when
		// they match several branches, the first one wins. An empty BRAND, both MODEL and
		// MANUFACTURER empty, or no match at all gives NOTCH_GENERIC; for example, BRAND "" stops
		// at the first test.
		if (brandType == NOTCH_NONE) {
			String model = Build.MODEL;
			String manufacturer = Build.MANUFACTURER;
			String brand = Build.BRAND;

			if (model != null)
				model = model.toLowerCase();

			if (manufacturer != null)
				manufacturer = manufacturer.toLowerCase();

			if (brand != null)
				brand = brand.toLowerCase();

			if ((TextUtils.isEmpty(model) && TextUtils.isEmpty(manufacturer)) || TextUtils.isEmpty(brand)) {
				brandType = NOTCH_GENERIC;
			} else if ((model != null && model.contains("xiaomi")) || (manufacturer != null && manufacturer.contains("xiaomi")) || (brand != null && brand.contains("xiaomi"))) {
				brandType = NOTCH_XIAOMI;
			} else if ((model != null && model.contains("samsung")) || (manufacturer != null && manufacturer.contains("samsung")) || (brand != null && brand.contains("samsung"))) {
				brandType = NOTCH_SAMSUNG;
			} else if ((model != null && model.contains("huawei")) || (manufacturer != null && manufacturer.contains("huawei")) || (brand != null && brand.contains("huawei"))) {
				brandType = NOTCH_HUAWEI;
			} else if ((model != null && model.contains("vivo")) || (manufacturer != null && manufacturer.contains("vivo")) || (brand != null && brand.contains("vivo"))) {
				brandType = NOTCH_VIVO;
			} else if ((model != null && model.contains("oppo")) || (manufacturer != null && manufacturer.contains("oppo")) || (brand != null && brand.contains("oppo"))) {
				brandType = NOTCH_OPPO;
			} else if ((model != null && model.contains("meizu")) || (manufacturer != null && manufacturer.contains("meizu")) || (brand != null && brand.contains("meizu"))) {
				brandType = NOTCH_MEIZU;
			} else {
				brandType = NOTCH_GENERIC;
			}
		}

		return brandType;
	}

	private static boolean hasOppoNotch(Context context) {
		// Asks PackageManager whether a vendor system feature is declared; no reflection is used.
		if (context == null) return false;
		return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
	}


	public static boolean isVivoDevice() {
		// Reuses the cached brand type, so after the first call this does no string work.
		int brandType = getBrandType();
		return brandType == NOTCH_VIVO;
	}
}
