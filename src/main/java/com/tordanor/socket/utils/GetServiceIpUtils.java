/*
 * Asks a lookup service for server address information by POSTing a multipart form that carries
 * the device UUID and app version. It passes the response body, or a localized failure string, to
 * a ServerIpResult callback on the UI thread. The Apache HttpClient it uses has short timeouts,
 * and its connection manager is shut down after every attempt.
 */
package com.tordanor.socket.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.tordanor.socket.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 查询服务器IP
 * <p/>
 */
public class GetServiceIpUtils extends AsyncTask<String, Integer, String> {
    /**
     * May be null; onPostExecute checks it before calling.
     */
    private ServerIpResult resultCallBack;
    /**
     * Used for the device UUID, the app version and the failure string resource.
     */
    private Context context;

    public GetServiceIpUtils(Context context, ServerIpResult resultCallBack) {
        this.resultCallBack = resultCallBack;
        this.context = context;
    }

    @Override
    protected String doInBackground(String... params) {
        MultipartEntityBuilder multipartEntityBuilder = MultipartEntityBuilder.create();
        multipartEntityBuilder.setCharset(Charset.forName("UTF-8"));//设置请求的编码格式
        multipartEntityBuilder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);//设置浏览器兼容模式
        // If building any part throws, the exception is swallowed and the parts added so far are
        // still sent.
        try {
            multipartEntityBuilder.addPart("corp", new StringBody("geeklink"));//添加请求的参数
            multipartEntityBuilder.addPart("type", new StringBody("1"));//添加请求的参数
            multipartEntityBuilder.addPart("code", new StringBody(new DeviceUuidFactory(context).getUuid()));//添加请求的参数
            multipartEntityBuilder.addPart("version", new StringBody(OemUtils.getAppVersion(context)));//添加请求的参数
            multipartEntityBuilder.addPart("", new StringBody("1"));//添加请求的参数
        } catch (Exception e) {
        }
        HttpEntity httpEntity = multipartEntityBuilder.build();

        HttpClient client = new DefaultHttpClient();
        // The default URL can be replaced through the server.ip.url system property.
        HttpPost post = new HttpPost(System.getProperty("server.ip.url", "https://www.vendor.example/thinker/router/getServerIP.php"));

        HttpParams httpParams = client.getParams();
        httpParams.setParameter("http.protocol.version", HttpVersion.HTTP_1_1);

        // One second to connect and half a second per socket read; a slow server therefore ends in
        // the failure string.
        HttpConnectionParams.setConnectionTimeout(httpParams, 1000);
        HttpConnectionParams.setSoTimeout(httpParams, 500);
        post.setEntity(httpEntity);
        try {
            HttpResponse response = client.execute(post);
            // Only status 200 counts as success. Any other status and every exception all return
            // the same failure string, so the callback cannot tell the kinds of failure apart.
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                StringBuilder responeBuilder = new StringBuilder();
                // 用response.getEntity().getContent()得到一个InputStream,接下来操作这个stream
                BufferedReader stream = new BufferedReader(new InputStreamReader(response
                        .getEntity().getContent()));
                // Decoded with the default charset, with lines joined without separators.
                String line = stream.readLine();
                while (line != null) {
                    responeBuilder.append(line);
                    line = stream.readLine();
                }
                return responeBuilder.toString();
            } else {
                return context.getResources().getString(R.string.text_get_share_fail);
            }
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            return context.getResources().getString(R.string.text_get_share_fail);
        } catch (ConnectTimeoutException e) {
            e.printStackTrace();
            return context.getResources().getString(R.string.text_get_share_fail);
        } catch (Exception e) {
            e.printStackTrace();
            return context.getResources().getString(R.string.text_get_share_fail);
        } finally {
            // Runs on every return path, so connections are released even after a timeout.
            if (client.getConnectionManager() != null)
                client.getConnectionManager().shutdown();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (resultCallBack != null)
            resultCallBack.getIpCallback(result);
        super.onPostExecute(result);
    }

    public interface ServerIpResult {
        void getIpCallback(String content);
    }
}
