/*
 * Resolves resource ids by type and name, preferring the Resources from PluginManager and falling
 * back to the context's own. resourcePackage is filled only while null, by whichever path
 * getResources2 first takes. Later lookups keep that package even if the source of Resources
 * switches.
 */
package com.ld.sdk.charge.util;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

import com.ld.sdk.PluginManager;

/**
 * 插件中因为资源是独立的，需要 {@link Resources} 对象分别获取
 *
 */
public class ResourceUtils {
	public static String resourcePackage;

	public static int getResourceId(Context context, String type, String name) {
		// getIdentifier returns 0 for an unknown resource rather than throwing.
		return getResources2(context).getIdentifier(name, type, resourcePackage);
	}

	public static View findViewByName(Context context, String idName, View rootView) {
		return rootView.findViewById(getResources2(context).getIdentifier(idName, "id", resourcePackage));
	}

	public static View inflateLayout(Context context, String layoutName) {
		return LayoutInflater.from(context).inflate(getResourceId(context, "layout", layoutName), null);
	}

	public static Resources getResources2(Context context) {
		try {
			Resources resources = PluginManager.getInstance().getResources();
			if (resources == null) {
				if (resourcePackage == null) {
					resourcePackage = context.getPackageName();
				}
				return context.getResources();
			} else {
				if (resourcePackage == null) {
					resourcePackage = "com.ld.sdk.res";
				}
				return PluginManager.getInstance().getResources();
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
			if (resourcePackage == null) {
				resourcePackage = context.getPackageName();
			}
			return context.getResources();
		}
	}
}
