/*
 * Stand-in for DSBridge-Android (com.github.wendux:DSBridge-Android, not on Maven Central):
 * DWebView, a WebView whose pages call methods of Java objects added with addJavascriptObject.
 * Only the members the app calls; the bridge protocol is this stand-in's own:
 *   page -> app:  _dsbridge.call("namespace.method", '{"data": <arg>, "_dscbstub": "<js callback>"}')
 *                 (namespace and dot left out for the object added without one); the method must be
 *                 annotated @JavascriptInterface and take (Object) or (Object, CompletionHandler).
 *                 The call returns '{"code":0,"data":<return value>}', or code -1 when no such method.
 *   app -> page:  a CompletionHandler's complete(v) runs <js callback>(v) in the page.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DWebView extends WebView {

    static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new BridgeInterface(), BRIDGE_NAME);
    }

    /**
     * Makes the object's @JavascriptInterface methods callable from the page under the namespace
     * (null for none).
     */
    public void addJavascriptObject(Object object, String namespace) {
        if (namespace == null) {
            namespace = "";
        }
        if (object != null) {
            javaScriptNamespaceInterfaces.put(namespace, object);
        }
    }

    private void evaluateOnMainThread(final String script) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    private class BridgeInterface {

        @JavascriptInterface
        public String call(String methodName, String argStr) {
            JSONObject result = new JSONObject();
            try {
                result.put("code", -1);
                result.put("data", "");
                int dot = methodName.lastIndexOf('.');
                String namespace = dot < 0 ? "" : methodName.substring(0, dot);
                String name = dot < 0 ? methodName : methodName.substring(dot + 1);
                Object target = javaScriptNamespaceInterfaces.get(namespace);
                if (target == null) {
                    return result.toString();
                }
                JSONObject args = argStr == null || argStr.isEmpty() ? new JSONObject() : new JSONObject(argStr);
                Object data = args.opt("data");
                final String callback = args.optString("_dscbstub", null);
                Method async = findMethod(target.getClass(), name, Object.class, CompletionHandler.class);
                if (async != null) {
                    async.invoke(target, data, new CompletionHandler<Object>() {
                        @Override
                        public void complete(Object retValue) {
                            if (callback != null) {
                                evaluateOnMainThread(callback + "(" + JSONObject.quote(String.valueOf(retValue)) + ");");
                            }
                        }
                    });
                    result.put("code", 0);
                    return result.toString();
                }
                Method sync = findMethod(target.getClass(), name, Object.class);
                if (sync != null) {
                    Object ret = sync.invoke(target, data);
                    result.put("code", 0);
                    result.put("data", ret == null ? "" : ret);
                }
            } catch (JSONException e) {
                return "{\"code\":-1,\"data\":\"\"}";
            } catch (ReflectiveOperationException e) {
                return "{\"code\":-1,\"data\":\"\"}";
            }
            return result.toString();
        }
    }

    private static Method findMethod(Class<?> cls, String name, Class<?>... parameterTypes) {
        try {
            Method method = cls.getMethod(name, parameterTypes);
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }
}
