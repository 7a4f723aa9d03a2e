/*
 * Gives each ad wrapper a main-thread Handler, a one-shot init flag and a helper that packs a
 * result code, message and tag into a JSON object for JavaScript callbacks.
 */
package sdk;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base class for adding advertisements
 */
class BaseSDK {
    protected Handler	m_Handler = new Handler(Looper.getMainLooper());

    JSONObject getResult(String tag, int result, String data){
        JSONObject obj = new JSONObject();
        try {
            obj.put("result", result);
            obj.put("data", data);
            obj.put("tag", tag);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    protected Boolean _inited = false;
    /**
     * Returns true only on the first call and false afterwards; the subclasses call it for the
     * flag and ignore the return value.
     */
    Boolean init()
    {
        if(_inited)
            return false;
        else
            _inited = true;
        return true;
    }
}
