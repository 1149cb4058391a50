/*
 * Sends one POST to a push-message server and hands the raw response text to a HistoryHttpResult
 * callback on the UI thread. The constructor fixes all endpoint URLs according to the company
 * type. setType and setPage must be called before execute, because doInBackground reads
 * requestType and page to choose the endpoint and the extra form fields. Every request carries the
 * current username and remote session, and all company types except GEEKLINK also send a corp
 * field. On network errors the callback receives "Fail" instead of a response body.
 */
package com.tordanor.socket.utils;

import android.os.AsyncTask;

import com.tordanor.socket.data.GlobalVars;
import com.gl.CompanyType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class GetPushMsgUtil extends AsyncTask<String, Integer, String> {

    private HistoryHttpResult httpResult;
    /**
     * requestType 1 to 6 selects a specific endpoint; any other value, including the default 0,
     * requests the total unread count.
     */
    private int requestType,page;
    private String alertTotalUrl, alertUrl, setAlertUrl, newestSysUrl, sysUrl, setSysUrl, totalUnreadUrl;

    public GetPushMsgUtil(HistoryHttpResult httpResult) {
        this.httpResult = httpResult;
        // The host is read from GlobalVars.settings, and the port comes from the push.msg.port
        // system property, defaulting to 5656.
        String ip = "http://" + GlobalVars.settings.getString("","")
                + ":" + System.getProperty("push.msg.port", "5656");
        if (OemUtils.getCompanyType()==CompanyType.YUDASHI){
            ip = "http://203.0.113.10:5656";
        }
        // Each branch sets all seven URLs; the fixed-host branch ignores ip, and GEEKLINK differs
        // from the default only by having no corp path segment.
        switch (OemUtils.getCompanyType()) {
            case YUDASHI:
                alertTotalUrl = "http://203.0.113.10:5656/multi/msg/corp/fetch_alert_total.php";
                alertUrl = "http://203.0.113.10:5656/multi/msg/corp/fetch_alert.php";
                setAlertUrl = "http://203.0.113.10:5656/multi/msg/corp/set_alert.php";
                newestSysUrl = "http://203.0.113.10:5656/multi/msg/corp/fetch_newest_sys.php";
                sysUrl = "http://203.0.113.10:5656/multi/msg/corp/fetch_sys.php";
                setSysUrl = "http://203.0.113.10:5656/multi/msg/corp/set_sys.php";
                totalUnreadUrl = "http://203.0.113.10:5656/multi/msg/corp/fetch_total_unread.php";
                break;
            case GEEKLINK:
                alertTotalUrl = ip + "/thinker/router/msg/fetch_alert_total.php";
                alertUrl = ip + "/thinker/router/msg/fetch_alert.php";
                setAlertUrl = ip + "/thinker/router/msg/set_alert.php";
                newestSysUrl = ip + "/thinker/router/msg/fetch_newest_sys.php";
                sysUrl = ip + "/thinker/router/msg/fetch_sys.php";
                setSysUrl = ip + "/thinker/router/msg/set_sys.php";
                totalUnreadUrl = ip + "/thinker/router/msg/fetch_total_unread.php";
                break;
            default:
                alertTotalUrl = ip + "/thinker/router/msg/corp/fetch_alert_total.php";
                alertUrl = ip + "/thinker/router/msg/corp/fetch_alert.php";
                setAlertUrl = ip + "/thinker/router/msg/corp/set_alert.php";
                newestSysUrl = ip + "/thinker/router/msg/corp/fetch_newest_sys.php";
                sysUrl = ip + "/thinker/router/msg/corp/fetch_sys.php";
                setSysUrl = ip + "/thinker/router/msg/corp/set_sys.php";
                totalUnreadUrl = ip + "/thinker/router/msg/corp/fetch_total_unread.php";
                break;
        }
    }

    @Override
    protected String doInBackground(String... params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder builder = new StringBuilder();
            String url;
            String username = GlobalVars.mApi.getCurUsername();
            // The session bytes are turned into text by MD5Generator.bytes2String. The username is
            // URL-encoded, but session and corp are appended unchanged.
            String session = MD5Generator.bytes2String(GlobalVars.mUserHandle.userGetRemoteSession());
            builder.append("username").append("=").append(URLEncoder.encode(username, "UTF-8"));
            builder.append("&");
            builder.append("session").append("=").append(session);
            if (OemUtils.getCompanyType() != CompanyType.GEEKLINK) {
                String corp = OemUtils.getOemCorp();
                builder.append("&");
                builder.append("corp").append("=").append(corp);
            }
            // For example, type 2 with page 3 posts
            // username=...&session=...&corp=...&page=3&amount=20 to alertUrl.
            switch (requestType) {
                case 1:
                    builder.append("&");
                    builder.append("type").append("=").append("1");
                    url = alertTotalUrl;
                    break;
                case 2:
                    builder.append("&");
                    builder.append("page").append("=").append(page);
                    builder.append("&");
                    builder.append("amount").append("=").append(20);
                    url = alertUrl;
                    break;
                // Cases 3 and 6 send the same mark-all-read fields and differ only in endpoint.
                case 3:
                    builder.append("&");
                    builder.append("").append("=").append(0);
                    builder.append("&");
                    builder.append("all").append("=").append("1");
                    builder.append("&");
                    builder.append("isread").append("=").append("1");
                    url = setAlertUrl;
                    break;
                // Case 4 sends only the common fields.
                case 4:
                    url = newestSysUrl;
                    break;
                case 5:
                    builder.append("&");
                    builder.append("page").append("=").append(page);
                    builder.append("&");
                    builder.append("amount").append("=").append(20);
                    url = sysUrl;
                    break;
                case 6:
                    builder.append("&");
                    builder.append("").append("=").append(0);
                    builder.append("&");
                    builder.append("all").append("=").append("1");
                    builder.append("&");
                    builder.append("isread").append("=").append("1");
                    url = setSysUrl;
                    break;
                default:
                    url = totalUnreadUrl;
            }
            URL httpUrl = new URL(url);
            conn = (HttpURLConnection) httpUrl.openConnection();
            // 设置连接建立的超时时间
            conn.setConnectTimeout(10000);
            // 设置网络报文收发超时时间
            conn.setReadTimeout(3000);
            // The body is written before connect(); getOutputStream already opens the connection,
            // so the later connect() call has no further effect.
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // getBytes uses the default charset; the form is ASCII apart from values that were
            // URL-encoded.
            byte[] data = builder.toString().getBytes();
            conn.getOutputStream().write(data);
            conn.connect();
            InputStream inputStream = conn.getInputStream();

            StringBuilder responeBuilder = new StringBuilder();
            InputStreamReader reader = new InputStreamReader(inputStream);
            // readLine drops line breaks, so the lines of a multi-line response are joined with no
            // separator.
            BufferedReader br = new BufferedReader(reader);
            String line = br.readLine();
            while (line != null) {
                responeBuilder.append(line);
                line = br.readLine();
            }
            inputStream.close();
            return responeBuilder.toString();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        // Reached after any IOException, including timeouts; runtime exceptions are not caught
        // here.
        return "Fail";
    }

    @Override
    protected void onPostExecute(String result) {
        // Receives either the response body or "Fail"; httpResult is not null-checked.
        httpResult.getPushCallback(result);
        super.onPostExecute(result);
    }

    public interface HistoryHttpResult {
        void getPushCallback(String json);
    }

    /**
     * Only read for request types 2 and 5.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setType(int type) {
        this.requestType = type;
    }
}
