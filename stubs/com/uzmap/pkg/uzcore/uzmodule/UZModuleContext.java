/* Stand-in for the app engine's call context, which can't be had here: the JSON params of one JS call, read with
 * JSONObject's opt* members, and the callback that the engine gave with them. */
package com.uzmap.pkg.uzcore.uzmodule;

import android.content.Context;

import java.util.function.BiConsumer;

import org.json.JSONException;
import org.json.JSONObject;

public class UZModuleContext extends JSONObject {
    private final Context mContext;
    private final BiConsumer<JSONObject, Boolean> mCallback;

    public UZModuleContext(String params, Context context, BiConsumer<JSONObject, Boolean> callback) throws JSONException {
        super(params);
        mContext = context;
        mCallback = callback;
    }

    public Context getContext() {
        return mContext;
    }

    /** Hands ret to the JS callback; delete tells the engine that the callback takes no more replies. */
    public void success(JSONObject ret, boolean delete) {
        mCallback.accept(ret, delete);
    }
}
