/*
 * Sets the navigation title of the hosting RPH5Activity from the navTitle value sent by the H5
 * page.
 */
package com.alibaba.security.rp.jsapi;

import android.util.Log;

import com.alibaba.security.rp.activity.RPH5Activity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * H5 调用Android原生接口设置标题。
 *
 * {
 * "navTitle": "xxxx"
 * }
 */
public class SetTitlePlugin extends BasePlugin {

    @Override
    protected boolean execute(String params) {
        String navTitle;
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(params);
        } catch (JSONException e) {
            Log.e("SetTitleApi", e.getLocalizedMessage());
            callbackContext.d();
            return false;
        }

        // A missing navTitle takes the same path as bad JSON: the callback context is answered and
        // false is returned.
        try {
            navTitle = jsonObject.getString("navTitle");
        } catch (JSONException e) {
            Log.e("SetTitleApi", e.getLocalizedMessage());
            callbackContext.d();
            return false;
        }

        if (context != null && context instanceof RPH5Activity) {
            ((RPH5Activity) context).setNavTitle(navTitle);
            callbackContext.c();
            return true;
        }
        // Outside RPH5Activity the title is not set, and the callback context is answered the same
        // way as for bad input, but true is returned.
        callbackContext.d();
        return true;
    }
}
