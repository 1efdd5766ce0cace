/*
 * Adds the user's static and dynamic super properties to each event. Both are read from the
 * SensorsDataAPI instance, combined with mergeSuperJSONObject, and the result is merged into the
 * event's property object.
 */
package com.ld.analytics.sdk.plugin.property.impl;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.plugin.property.SAPropertyPlugin;
import com.sensorsdata.analytics.android.sdk.plugin.property.beans.SAPropertiesFetcher;
import com.sensorsdata.analytics.android.sdk.util.JSONUtils;

import org.json.JSONObject;

/**
 * desc   : 用户设置的静态公共属性和动态公共属性插件
 */
public class SASuperPropertyPlugin extends SAPropertyPlugin {

    public final SensorsDataAPI mSensorsDataAPI;

    public SASuperPropertyPlugin(SensorsDataAPI sensorsDataAPI) {
        mSensorsDataAPI = sensorsDataAPI;
    }

    @Override
    public void properties(SAPropertiesFetcher propertiesFetcher) {
        //regist super 属性
        JSONObject superProperties = mSensorsDataAPI.getSuperProperties();
        // Both objects are fetched again for every event, so changes made between events show up
        // in the next one.
        JSONObject dynamicSuperProperties = mSensorsDataAPI.getDynamicProperty();

        JSONObject mergeProperties = JSONUtils.mergeSuperJSONObject(dynamicSuperProperties, superProperties);
        JSONUtils.mergeJSONObject(mergeProperties, propertiesFetcher.getProperties());
    }
}
