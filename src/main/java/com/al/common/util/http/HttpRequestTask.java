/*
 * Sends one HTTP GET or form POST and turns the reply into a JSONObject, in two ways. request()
 * runs on the caller's thread and returns either the parsed reply or a small JSON object whose
 * isok is -101 (no network), -102 (timeout), -103 (unknown host) or -104 (any other failure).
 * run(), handed to ThreadPool, gives a parsed reply to every observer of the shared static
 * observer along with the tag, and on failure only posts a toast task. When a handler is set,
 * run() also posts NetworkCheckTask before connecting and HideLoadingTask at the end. With
 * useUserId 1, both paths send the session identity and replace it from the reply's newcard field.
 */
package com.al.common.util.http;

import android.content.Context;
import android.os.Handler;

import com.app.GoobleService;
import com.app.common.util.CheckWord;
import com.app.common.util.ConnectivityReceiver;
import com.al.widget.LoadingDialog;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * HTTP请求任务
 * 
 */
public class HttpRequestTask implements Runnable {

    private String url = null;
    private int method;
    /**
     * Raw map whose keys and values are cast to String when the POST body is built.
     */
    private Map params = null;
    private String tag;
    private int useUserId = 0;
    /**
     * Shared by every task, so each registered observer receives every run() result and must
     * filter on the tag in the first array slot.
     */
    public final static JsonObservable observer = new JsonObservable();
    /**
     * Package-visible, like listener, so the posted toast and loading tasks can read it; the
     * five-argument constructor leaves it null.
     */
    Context context = null;
    private Handler handler;
    LoadingDialog listener;

    /**
     * Leaves context, handler and listener null, which is enough for request(); run() then posts
     * no UI tasks and reports only through observer.
     */
    public HttpRequestTask(String url, int method, Map params, String tag, int useUserId) {
        this.url = url;
        this.method = method;
        this.params = params;
        this.tag = tag;
        this.useUserId = useUserId;
    }

    /**
     * 构造
     * 
     * @param url 访问url
     * @param method 访问方式(2:POST,其他:GET)
     * @param params 访问参数(POST用)
     * @param tag 回调标记
     * @param useUserId 是否使用用户编号(是:1,否:0)
     * @param context
     */
    public HttpRequestTask(String url, int method, Map params, String tag, int useUserId, Context context, Handler handler, LoadingDialog listener) {
        this.url = url;
        this.method = method;
        this.params = params;
        this.tag = tag;
        this.useUserId = useUserId;
        // The application context is kept instead of the one passed in, so the task does not hold
        // that context; a null context throws NullPointerException here.
        this.context = context.getApplicationContext();
        this.handler = handler;
        this.listener = listener;
    }

    /**
     * 同步请求，失败时返回带isok错误码的JSON
     */
    public JSONObject request() throws JSONException {
        JSONObject json = null;
        // A network type of -1 is answered at once with isok -101, and no connection is opened.
        if (ConnectivityReceiver.getNetworkType() == -1) {
            json = new JSONObject("{'exception':'networkclose','isok':-101}");
        } else {
            try {
                URL urlObj = new URL(this.url);
                HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
                // Connect and read timeouts of 6000 ms; reaching either raises
                // SocketTimeoutException, reported as -102.
                conn.setConnectTimeout(6000);
                conn.setReadTimeout(6000);
                conn.setDoInput(true);
                // Any method value other than 2 falls through to a plain connect(), which sends a
                // GET with no body.
                if (this.method == 2) {
                    conn.setDoOutput(true);
                    conn.setRequestMethod("POST");
                    conn.setUseCaches(false);
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    conn.connect();

                    DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                    StringBuilder param = new StringBuilder();
                    // With useUserId 1 the identity goes first: identity X and params {a=1} give
                    // the body userId=X&a=1&, and every pair is followed by an ampersand, the last
                    // one too.
                    if (this.useUserId == 1) {
                        param.append("userId=");
                        param.append(GoobleService.session.getIdentity());
                        param.append("&");
                    }
                    if (this.params != null) {
                        for (Iterator iter = this.params.entrySet().iterator(); iter.hasNext();) {
                            Map.Entry element = (Map.Entry) iter.next();
                            // Non-String keys or values make the cast throw, which ends as -104; a
                            // null value is written as the text null, and pairs follow the map's
                            // iteration order.
                            String key = (String) element.getKey();
                            String val = (String) element.getValue();
                            param.append(key);
                            param.append("=");
                            param.append(val);
                            param.append("&");
                        }
                    }
                    // The whole body passes through CheckWord.replaceError and is then encoded by
                    // getBytes() in the platform default charset.
                    out.write(CheckWord.getInstance().replaceError(param.toString()).getBytes());
                    out.flush();
                    out.close();
                } else {
                    conn.connect();
                }

                // Unlike run(), this path decodes with the platform default charset and trims the
                // body before parsing.
                String body = readBody(conn, Charset.defaultCharset());
                // "null," becomes an empty string, and &gt; &lt; &#37; become > < %. The body must
                // parse to a JSON object, or the cast fails and -104 is returned.
                json = (JSONObject) new JSONTokener(CheckWord.getInstance().recoverErrorChar(body.replaceAll("null,", "\"\",").replaceAll("&gt;", ">").replaceAll("&lt;", "<").replaceAll("&#37;", "%").trim())).nextValue();

                // The reply must then hold a newcard string, or getString throws and the result
                // becomes -104. The value "error" clears the identity; any other value becomes the
                // identity and is saved to the current account's userinfo row.
                if (this.useUserId == 1) {
                    if ("error".equals(json.getString("newcard"))) {
                        GoobleService.session.setIdentity(null);
                    } else {
                        GoobleService.session.setIdentity(json.getString("newcard"));
                        GoobleService.session.getDbHelper().execSQL("update userinfo set identity=? where account=?", new String[] { GoobleService.session.getIdentity(), GoobleService.session.getUser().getAccount() });
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // Only the exception's type picks the code. An HTTP error status makes
                // getInputStream throw an IOException, and parse failures also end in the -104
                // branch.
                if (e instanceof SocketTimeoutException) {
                    json = new JSONObject("{'exception':'timeout','isok':-102}");
                } else if (e instanceof UnknownHostException) {
                    json = new JSONObject("{'exception':'hosterror','isok':-103}");
                } else {
                    json = new JSONObject("{'exception':'error','isok':-104}");
                }
            }
        }
        return json;
    }

    /**
     * Runs on a ThreadPool worker and never touches the UI itself; every toast and dialog step is
     * posted to the handler.
     */
    public void run() {
        try {
            URL urlObj = new URL(this.url);
            HttpURLConnection conn = (HttpURLConnection) urlObj.openConnection();
            conn.setConnectTimeout(6000);
            conn.setReadTimeout(6000);
            conn.setDoInput(true);
            if (this.handler != null) {
                // Posted before connect(), so the loading dialog, or a no-network toast, is queued
                // while the request is still in flight.
                handler.post(new NetworkCheckTask(this));
            }
            if (this.method == 2) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setUseCaches(false);
                conn.setRequestProperty("Charset", "UTF-8");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                conn.connect();

                DataOutputStream out = new DataOutputStream(conn.getOutputStream());
                StringBuilder param = new StringBuilder();
                if (this.useUserId == 1) {
                    param.append("userId=");
                    param.append(GoobleService.session.getIdentity());
                    param.append("&");
                }
                if (this.params != null) {
                    for (Iterator iter = this.params.entrySet().iterator(); iter.hasNext();) {
                        Map.Entry element = (Map.Entry) iter.next();
                        String key = (String) element.getKey();
                        String val = (String) element.getValue();
                        param.append(key);
                        param.append("=");
                        param.append(val);
                        param.append("&");
                    }
                }
                out.write(CheckWord.getInstance().replaceError(param.toString()).getBytes());
                out.flush();
                out.close();
            } else {
                conn.connect();
            }

            // Decoded as UTF-8 and not trimmed, unlike request().
            String body = readBody(conn, Charset.forName("UTF-8"));
            JSONObject json = null;
            json = (JSONObject) new JSONTokener(CheckWord.getInstance().recoverErrorChar(body.replaceAll("null,", "\"\",").replaceAll("&gt;", ">").replaceAll("&lt;", "<").replaceAll("&#37;", "%"))).nextValue();
            if (this.useUserId == 1) {
                if ("error".equals(json.getString("newcard"))) {
                    GoobleService.session.setIdentity(null);
                } else {
                    GoobleService.session.setIdentity(json.getString("newcard"));
                    GoobleService.session.getDbHelper().execSQL("update userinfo set identity=? where account=?", new String[] { GoobleService.session.getIdentity(), GoobleService.session.getUser().getAccount() });
                }
            }
            // Observable calls each observer on this worker thread, not on the handler's thread.
            // Failures never reach this line, so observers hear only of successful replies.
            observer.notifyResult(this.tag, json);
        } catch (Exception e) {
            e.printStackTrace();
            // Each failure kind maps to its own toast task; with no handler, a failure is only
            // printed.
            if (e instanceof SocketTimeoutException) {
                if (this.handler != null) {
                    handler.post(new TimeoutToastTask(this));
                }
            } else if (e instanceof UnknownHostException) {
                if (this.handler != null) {
                    handler.post(new HostErrorToastTask(this));
                }
            } else {
                if (this.handler != null) {
                    handler.post(new LoadErrorToastTask(this));
                }
            }
        } finally {
            // Posted in finally, so the loading dialog is hidden after success and after every
            // kind of failure.
            if (this.handler != null) {
                handler.post(new HideLoadingTask(this));
            }
        }
    }

    /**
     * The response body in the given charset, and the connection closed after. readLine drops line
     * breaks, so the body is joined into one line before parsing.
     */
    private static String readBody(HttpURLConnection conn, Charset charset) throws IOException {
        BufferedReader in = null;
        StringBuilder buf = new StringBuilder();
        try {
            in = new BufferedReader(new InputStreamReader(conn.getInputStream(), charset));
            String line = null;
            while ((line = in.readLine()) != null) {
                buf.append(line);
            }
        } finally {
            if (in != null) {
                in.close();
            }
            // Disconnect runs even when reading throws, and the exception still reaches the
            // caller's catch.
            conn.disconnect();
        }
        return buf.toString();
    }

}
