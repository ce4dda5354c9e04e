/*
 * Contract for receiving a JSON reply together with a string tag that lets one implementer tell
 * replies apart.
 */
package com.lanriro.clearpro.interactor;

import org.json.JSONException;
import org.json.JSONObject;

public interface IOAuthCallBack {
    /**
     * 成功回调
     * @throws JSONException
     */
    void getIOAuthCallBack(JSONObject data, String tag) throws JSONException;

}
