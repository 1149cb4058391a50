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
    private int getType,page;
    private String url1, url2, url3, url4, url5, url6, url7;

    public GetPushMsgUtil(HistoryHttpResult httpResult) {
        this.httpResult = httpResult;
        String ip = "http://" + GlobalVars.settings.getString("","")
                + ":" + System.getProperty("push.msg.port", "5656");
        if (OemUtils.getCompanyType()==CompanyType.YUDASHI){
            ip = "http://203.0.113.10:5656";
        }
        switch (OemUtils.getCompanyType()) {
            case YUDASHI:
                url1 = "http://203.0.113.10:5656/multi/msg/corp/fetch_alert_total.php";
                url2 = "http://203.0.113.10:5656/multi/msg/corp/fetch_alert.php";
                url3 = "http://203.0.113.10:5656/multi/msg/corp/set_alert.php";
                url4 = "http://203.0.113.10:5656/multi/msg/corp/fetch_newest_sys.php";
                url5 = "http://203.0.113.10:5656/multi/msg/corp/fetch_sys.php";
                url6 = "http://203.0.113.10:5656/multi/msg/corp/set_sys.php";
                url7 = "http://203.0.113.10:5656/multi/msg/corp/fetch_total_unread.php";
                break;
            case GEEKLINK:
                url1 = ip + "/thinker/router/msg/fetch_alert_total.php";
                url2 = ip + "/thinker/router/msg/fetch_alert.php";
                url3 = ip + "/thinker/router/msg/set_alert.php";
                url4 = ip + "/thinker/router/msg/fetch_newest_sys.php";
                url5 = ip + "/thinker/router/msg/fetch_sys.php";
                url6 = ip + "/thinker/router/msg/set_sys.php";
                url7 = ip + "/thinker/router/msg/fetch_total_unread.php";
                break;
            default:
                url1 = ip + "/thinker/router/msg/corp/fetch_alert_total.php";
                url2 = ip + "/thinker/router/msg/corp/fetch_alert.php";
                url3 = ip + "/thinker/router/msg/corp/set_alert.php";
                url4 = ip + "/thinker/router/msg/corp/fetch_newest_sys.php";
                url5 = ip + "/thinker/router/msg/corp/fetch_sys.php";
                url6 = ip + "/thinker/router/msg/corp/set_sys.php";
                url7 = ip + "/thinker/router/msg/corp/fetch_total_unread.php";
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
            String session = MD5Generator.bytes2String(GlobalVars.mUserHandle.userGetRemoteSession());
            builder.append("username").append("=").append(URLEncoder.encode(username, "UTF-8"));
            builder.append("&");
            builder.append("session").append("=").append(session);
            if (OemUtils.getCompanyType() != CompanyType.GEEKLINK) {
                String corp = OemUtils.getOemCorp();
                builder.append("&");
                builder.append("corp").append("=").append(corp);
            }
            switch (getType) {
                case 1:
                    builder.append("&");
                    builder.append("type").append("=").append("1");
                    url = url1;
                    break;
                case 2:
                    builder.append("&");
                    builder.append("page").append("=").append(page);
                    builder.append("&");
                    builder.append("amount").append("=").append(20);
                    url = url2;
                    break;
                case 3:
                    builder.append("&");
                    builder.append("").append("=").append(0);
                    builder.append("&");
                    builder.append("all").append("=").append("1");
                    builder.append("&");
                    builder.append("isread").append("=").append("1");
                    url = url3;
                    break;
                case 4:
                    url = url4;
                    break;
                case 5:
                    builder.append("&");
                    builder.append("page").append("=").append(page);
                    builder.append("&");
                    builder.append("amount").append("=").append(20);
                    url = url5;
                    break;
                case 6:
                    builder.append("&");
                    builder.append("").append("=").append(0);
                    builder.append("&");
                    builder.append("all").append("=").append("1");
                    builder.append("&");
                    builder.append("isread").append("=").append("1");
                    url = url6;
                    break;
                default:
                    url = url7;
            }
            URL httpUrl = new URL(url);
            conn = (HttpURLConnection) httpUrl.openConnection();
            // 设置连接建立的超时时间
            conn.setConnectTimeout(10000);
            // 设置网络报文收发超时时间
            conn.setReadTimeout(3000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            byte[] data = builder.toString().getBytes();
            conn.getOutputStream().write(data);
            conn.connect();
            InputStream inputStream = conn.getInputStream();

            StringBuilder responeBuilder = new StringBuilder();
            InputStreamReader reader = new InputStreamReader(inputStream);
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
        return "Fail";
    }

    @Override
    protected void onPostExecute(String result) {
        httpResult.getPushCallback(result);
        super.onPostExecute(result);
    }

    public interface HistoryHttpResult {
        void getPushCallback(String json);
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setType(int type) {
        this.getType = type;
    }
}
