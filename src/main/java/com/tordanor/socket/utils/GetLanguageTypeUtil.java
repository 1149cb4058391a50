/*
 * Fetches the language list from the server with one POST on a background thread and hands the raw
 * text to the callback on the main thread. The URL comes from the "language.url" system property,
 * falling back to a default built from GlobalVars.IP. The body is "corp=" plus the OEM corp value,
 * and any exception gives the text "Fail".
 */
package com.tordanor.socket.utils;

import android.os.AsyncTask;

import com.tordanor.socket.data.GlobalVars;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 向服务器获取设备可选的语言列表，失败时回调"Fail"
 */
public class GetLanguageTypeUtil extends AsyncTask<String, Integer, String> {

    private LanguageTypeHttpResult httpResult;
    private String url;

    public GetLanguageTypeUtil(LanguageTypeHttpResult httpResult) {
        this.httpResult = httpResult;
        url = System.getProperty("language.url", "http://" + GlobalVars.IP + ":5656/thinker/router/corp/fetch_language.php");
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            String data = "corp" + "=" + OemUtils.getOemCorp();
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            // A slow server fails after 10 s to connect or 3 s between reads, and ends up as
            // "Fail".
            conn.setReadTimeout(3000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.getOutputStream().write(data.getBytes());
            conn.connect();
            // A failing HTTP status makes getInputStream throw, which is also reported as "Fail".
            InputStream inputStream = conn.getInputStream();

            StringBuilder responeBuilder = new StringBuilder();
            BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));
            String line = br.readLine();
            // Lines are joined with no separator, and an empty body gives "" rather than "Fail".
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
        }
        return "Fail";
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread, so the callback may touch views.
        httpResult.getLanguageTypeCallback(result);
        super.onPostExecute(result);
    }

    public interface LanguageTypeHttpResult {
        void getLanguageTypeCallback(String result);
    }
}
