package com.syverel.sdk;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * What Unity's scripts have received in this test, read from the log of Unity's stand-in.
 */
class UnityMessages {
    static List<JSONObject> received() throws JSONException {
        List<JSONObject> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.add(new JSONObject(item.msg.substring(item.msg.indexOf(' ') + 1)));
        }
        return messages;
    }
}
