/*
 * Catches any uncaught exception in the process, builds a text report, sends it off and then ends
 * the process. init installs the eagerly created singleton as the default handler. On a crash,
 * uncaughtException joins the app version, the Build fields and the stack trace, and hands the
 * text to UploadTask. UploadTask saves the report to external storage when it is mounted, posts it
 * as a multipart upload, and then kills the process whether or not either step worked.
 */
package com.tordanor.socket.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import com.tordanor.socket.utils.OemUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录发送错误报告.
 */

public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Created when the class loads; getInstance returns this same object every time.
     */
    private static CrashHandler INSTANCE = new CrashHandler();
    /**
     * Set by init. If init was never called, the lookup in getVersionInfo fails inside its try and
     * the report shows "None".
     */
    private Context mContext;
    /**
     * Used for both file names. The English locale keeps the digits ASCII whatever the device
     * language.
     */
    private DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss",
            Locale.ENGLISH);

    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     */
    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before the first crash to take effect. It replaces the process-wide default handler
     * used by threads that have none of their own.
     */
    public void init(Context context) {
        mContext = context;
        // 获取系统默认的UncaughtException处理器
        Thread.UncaughtExceptionHandler handler = Thread
                .getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 获取手机SDK版本和型号
     *
     */
    private String getMobileInfo() {
        // Each declared field of Build becomes one "NAME=value" line. An exception on any field,
        // such as a null value, stops the loop and keeps the lines gathered so far.
        StringBuffer sb = new StringBuffer();
        try {
            // 利用反射获取Build的所有属性
            Field[] fields = Build.class.getDeclaredFields();
            // 暴力反射,获取私有的信息
            for (Field field : fields) {
                field.setAccessible(true);
                String name = field.getName();
                String value = field.get(null).toString();
                sb.append(name + "=" + value);
                sb.append("\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    private String getVersionInfo() {
        PackageInfo info = null;
        try {
            PackageManager manager = mContext.getPackageManager();
            info = manager.getPackageInfo(mContext.getPackageName(), 0);

        } catch (Exception e) {
            e.printStackTrace();
            return "None";
        }
        // Only versionName goes into the report.
        return info.versionName;
    }

    /**
     * 获取异常信息
     *
     */
    private String getErrorInfo(Throwable ex) {
        // Renders the full stack trace, including causes, into a string.
        StringWriter writer = new StringWriter();
        PrintWriter pw = new PrintWriter(writer);
        ex.printStackTrace(pw);
        pw.close();

        return writer.toString();
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    public void uncaughtException(Thread thread, Throwable ex) {

        // 获取版本、手机信息和异常信息
        String versionCode = getVersionInfo();
        String mobileInfo = getMobileInfo();
        String error = getErrorInfo(ex);

        try {
            // The report starts with "APP Version:<name>" and a CRLF, followed by the Build lines,
            // each ending in LF, and then the stack trace.
            String allInfo = "APP Version:" + versionCode + "\r\n" + mobileInfo
                    + error;

            // This handler does not end the process itself; that happens at the end of
            // UploadTask.doInBackground.
            new UploadTask().execute(allInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private class UploadTask extends AsyncTask<String, Void, Void> {

        @SuppressWarnings("deprecation")
        @Override
        protected Void doInBackground(String... params) {
            long timemills = System.currentTimeMillis();

            String date_name;
            // The local name is "crash-", the formatted time, "-", the epoch millis and ".log".
            // Two reports in the same second still get distinct names unless they share a
            // millisecond.
            date_name = "crash-" + formatter.format(new Date()) + "-"
                    + (timemills) + ".log";

            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                // The folder under external storage comes from OemUtils.initBackupUrl and is
                // created on first use.
                String path = Environment.getExternalStorageDirectory()
                        .getPath() + OemUtils.initBackupUrl();
                File fpath = new File(path);
                if (!fpath.exists()) {
                    fpath.mkdirs();
                }
                try (FileOutputStream fos = new FileOutputStream(new File(fpath, date_name))) {
                    // Written with the platform default charset, while the upload encodes the same
                    // text as UTF-8.
                    fos.write(params[0].getBytes());
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            }

            DefaultHttpClient httpClient = new DefaultHttpClient();

            try {
                // The crash.url system property can override the endpoint; otherwise the built-in
                // default is used.
                HttpPost httpPost = new HttpPost(System.getProperty("crash.url",
                        "https://crashlog.example/upload/log/savesocketlog.php"));

                MultipartEntity multipartEntity = new MultipartEntity();
                // nextInt(899999) gives 0 to 899998, and adding 100001 makes the random part
                // always six digits, from 100001 to 999999.
                String file = "crash_" + formatter.format(new Date()) + "_"
                        + (new Random().nextInt(899999) + 100001) + "_"
                        + System.currentTimeMillis() + ".log";

                // The report goes in the multipart field "myFile" under the generated file name.
                multipartEntity.addPart("myFile", file,
                        stringTOInputStream(params[0]));
                httpPost.setEntity(multipartEntity);
                httpClient.execute(httpPost);

            } catch (Exception e) {
                e.printStackTrace();
            }
            // The process is killed once the POST has returned or failed.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);

            return null;

        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        /**
         * These overrides only delegate to AsyncTask, because doInBackground ends the process
         * before it returns.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

    }

    /**
     * Encodes the text as UTF-8 and wraps the bytes in an in-memory stream.
     */
    public InputStream stringTOInputStream(String str) throws Exception {
        return new ByteArrayInputStream(str.getBytes("utf-8"));
    }
}
