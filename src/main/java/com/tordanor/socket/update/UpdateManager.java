/*
 * Checks a remote endpoint for a newer build of the app and, if one exists, walks the user through
 * downloading and installing it. checkUpdate starts CheckUpdateInfo, whose background step fetches
 * JSON through getUpdateContext and stores its fields on this object. On the UI thread it compares
 * the fetched versionCode with the installed one and shows a notice dialog. Accepting checks the
 * storage permission, then showDownloadDialog shows a progress bar and starts DownloadTask, which
 * writes the file to external storage and, on success, hands it to installApk through an
 * ACTION_VIEW intent. The tasks and dialogs share state through the instance fields and the two
 * static path fields.
 */
package com.tordanor.socket.update;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.tordanor.socket.R;
import com.tordanor.socket.custom.CustomAlertDialog;
import com.tordanor.socket.custom.GlobalFunc;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.utils.OemUtils;
import com.tordanor.socket.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class UpdateManager{
    private AppCompatActivity mContext;
    private ProgressBar mProgress;
    /**
     * Set by the cancel button of the download dialog and read by DownloadTask after each chunk it
     * writes.
     */
    private boolean interceptFlag = false;//用户取消下载
    /**
     * Holds whichever dialog was created last, the download progress dialog or the permission tip;
     * DownloadTask.onPostExecute dismisses it.
     */
    Dialog dialog = null;
    /**
     * These fields stay null until CheckUpdateInfo parses a response; onPostExecute uses the nulls
     * to detect a failed fetch or parse.
     */
    String versionName;
    String targetUrl;
    String changeLog;
    String updateTip;
    String appName;
    JSONArray changeLogArr;
    int versionCode;
    boolean isNotify;//是否提示
    boolean isShow;//是否显示已是最新版本的提示
    /**
     * When true, CheckUpdateInfo.onPostExecute returns at once without showing anything.
     */
    boolean isEnd;//是否完全停止线程
    /**
     * Enables the "NewestVersion" setting, so the same versionCode is announced only once.
     */
    boolean isCheckInMainActivity;
    /**
     * Static and empty until DownloadTask sets them; installApk reads saveFileName to find the
     * file.
     */
    private static String saveFileName = "";
    private static String savePath = "";
    public UpdateManager(AppCompatActivity activity, boolean isNotify, boolean isShow, boolean isCheckInMainActivity) {
        mContext = activity;
        this.isNotify = isNotify;
        this.isShow = isShow;
        this.isEnd = false;
        this.isCheckInMainActivity = isCheckInMainActivity;
    }
    // 获取更新信息
    private String getUpdateContext() {
        HttpClient httpClient;
        String uri = null;
        // The base URL depends on the company type, and any unlisted type falls back to the
        // default endpoint.
        switch (OemUtils.getCompanyType()){
            case SMARTRAIN:
                uri = "http://203.0.113.20:5656/app/updatesmartrain.php";
                break;
            case YUDASHI:
                uri = "http://203.0.113.20:5656/app/updaterainmaster.php";
                break;
            case FUJIN:
                uri = "http://203.0.113.20:5656/app/updateeasycontrol.php";
                break;
            default:
                uri = "https://updates.example/socket/app/updatenewapk.php";
        }
        // A system property named update.url, when set, overrides whichever URL was chosen above.
        uri = System.getProperty("update.url", uri);
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage().toLowerCase();
        String country = locale.getCountry().toLowerCase();
        // Chinese locales are split by region: zh_TW sends "tw", zh_HK sends "hk", and any other
        // zh region sends "cn". Other languages pass through as is, for example en_US sends "en".
        if (language.equals("zh")) {
            switch (country) {
                case "hk":
                    language = "hk";
                    break;
                case "tw":
                    language = "tw";
                    break;
                default:
                    language = "cn";
                    break;
            }
        }
        // For example, the default endpoint with a zh_TW locale becomes
        // ...updatenewapk.php?locale=tw.
        uri = uri + "?" + "locale=" + language;
        HttpGet httpGet = new HttpGet(uri);
        // 发送请求，得到响应
        String strResult = null;
        try {

            httpClient = new DefaultHttpClient();
            // A status other than 200 leaves strResult null, just like the caught exceptions, so
            // callers see null for every failure.
            HttpResponse httpResponse = httpClient.execute(httpGet);
            // 请求和响应都成功了
            if (httpResponse.getStatusLine().getStatusCode() == 200) {
                // 获取返回的数据，并转换为String
                strResult = EntityUtils.toString(httpResponse.getEntity());
            }
        } catch (ClientProtocolException e) {
            strResult = null;
            System.out.println(e.toString());
        } catch (ParseException e) {
            strResult = null;
            System.out.println(e.toString());
        } catch (IOException e) {
            strResult = null;
            System.out.println(e.toString());
        }
        return strResult;
    }

    // 获取应用信息
    private PackageInfo getPackageInfo() {
        // Returns null when there is no context or the package lookup fails.
        PackageInfo pi = null;
        if (mContext != null) {
            try {
                PackageManager pm = mContext.getPackageManager();
                pi = pm.getPackageInfo(mContext.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return pi;
    }

    /**
     * 版本检测方法
     */
    public void checkUpdate() {
        // An AsyncTask instance can run only once, so each check creates a new task; execute must
        // be called from the main thread.
        CheckUpdateInfo updateTask = new CheckUpdateInfo();
        updateTask.execute("");
    }

    /**
     * 显示一个dialog，询问用户是否要升级
     *
     * @param url 下载地址url
     */
    private void showNoticeDialog(final Context mContext, final String url) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
        builder.setTitle(updateTip).setMessage(changeLog);
        builder.setPositiveButton(mContext.getResources().getString(R.string.text_download),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // From Android 6 on, storage access is granted at run time. Without it,
                        // the user is sent to the permission tip, which leads to the app's
                        // settings, rather than being asked directly.
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            int permissionId = ContextCompat.checkSelfPermission(
                                    mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            if (permissionId != PackageManager.PERMISSION_GRANTED) {
                                showPermissionTipDialog();
                            } else {
                                showDownloadDialog(mContext, url);
                            }
                        } else {
                            showDownloadDialog(mContext, url);
                        }
                    }
                });
        builder.setNegativeButton(mContext.getResources().getString(R.string.text_upgrade_later),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        Dialog noticeDialog = builder.create();
        // Touching outside the dialog does not close it, so the user has to pick download or
        // later.
        noticeDialog.setCanceledOnTouchOutside(false);
        noticeDialog.show();
    }

    /**
     * 显示正在下载的进度框
     *
     * @param url 下载地址url
     */
    private void showDownloadDialog(Context context, final String url) {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.text_upgrade_title)).setMessage(context.getResources()
                .getString(R.string.text_upgrade_download));
        final LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams")
        View v = inflater.inflate(R.layout.updater_progress, null);
        // mProgress must be set before downloadApk runs, because DownloadTask.onProgressUpdate
        // writes to it.
        mProgress = v.findViewById(R.id.progress);
        builder.setContentView(v);
        // 取消更新
        builder.setPositiveButton(context.getResources().getString(R.string.text_cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        // 设置取消状态
                        interceptFlag = true;
                    }
                });
        // Kept in the field so DownloadTask.onPostExecute can dismiss it when the download ends.
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // 开始下载
        downloadApk(url);
    }

    /**
     * 下载apk的线程
     *
     * @param url 下载地址的url
     */
    private void downloadApk(final String url) {
        DownloadTask task = new DownloadTask();
        task.execute(url);
    }

    /**
     * 安装APK文件
     */
    private void installApk() {
        File apkfile = new File(saveFileName);
        // Nothing happens if no download has produced the file, for example while saveFileName is
        // still empty.
        if (!apkfile.exists()) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            String providerName = mContext.getPackageName() +".fileprovider";
            Log.e("UpdateManager"," providerName:"+providerName);
            Uri apkUri = FileProvider.getUriForFile(mContext,providerName,apkfile);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            mContext.startActivity(intent);
        }else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    // 后台检查新版本
    private class CheckUpdateInfo extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            String result = getUpdateContext();
            // A failed fetch leaves every field untouched, so onPostExecute stops at its null
            // check.
            if (result == null) {
                return "";
            }
            try {
                Log.e("UpdateManager"," result:"+result);
                // Each key is required, and a missing one throws. changeLog is assigned only after
                // all the getters succeed, so on a first run any parse failure leaves it null and
                // no dialog appears.
                JSONObject jsonObj = (JSONObject) new JSONTokener(result).nextValue();
                versionCode = jsonObj.getInt("versionCode");
                versionName = jsonObj.getString("versionName");
                changeLogArr = jsonObj.getJSONArray("changeLog");
                targetUrl = jsonObj.getString("apkUrl");
                updateTip = jsonObj.getString("updateTips");
                appName = jsonObj.getString("appName");
                changeLog = "";
                // Each entry is followed by CRLF, so ["a","b"] becomes "a\r\nb\r\n"; the task's
                // string result is not used.
                for (int i = 0 ; i < changeLogArr.length(); i++){
                    changeLog += changeLogArr.get(i) + "\r\n";
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "";
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            if (isEnd) return;
            if (versionName == null || changeLog == null
                    || targetUrl == null || updateTip == null
                    || appName == null)
                return;
            // If the version last announced is the one just fetched, for example 42 and 42, the
            // check stays silent.
            if (isCheckInMainActivity && GlobalVars.settings.getInt("NewestVersion",0) == versionCode) return;
            // For example, server 43 against installed 42 stores 43 as NewestVersion
            // (main-activity checks only) and then shows the notice.
            if (versionCode > getPackageInfo().versionCode) {
                if (isCheckInMainActivity){
                    SharedPreferences.Editor editor = GlobalVars.settings.edit();
                    editor.putInt("NewestVersion",versionCode);
                    editor.commit();
                }
                // The notice is skipped when the activity is already finishing.
                if (!mContext.isFinishing()) {
                    showNoticeDialog(mContext, targetUrl);
                }
            } else if (isNotify && isShow) {
                GlobalFunc.showAlertDialog(mContext, mContext.getResources().getString(R.string.text_hint_title),
                        mContext.getResources().getString(R.string.text_upgrade_app_newest),
                        mContext.getResources().getString(R.string.confirm),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
            }
            super.onPostExecute(result);
        }
    }

    // 下载
    private class DownloadTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                URL url = new URL(params[0]);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                // Connect waits up to 5 seconds and each read up to 3. A timeout throws, and the
                // catch block then returns "no".
                conn.setConnectTimeout(5 * 1000);
                conn.setReadTimeout(3000);
                conn.connect();
                int length = conn.getContentLength();
                InputStream ins = conn.getInputStream();
                // The flag starts as "" when storage is mounted, otherwise "no". A cancelled
                // download returns it unchanged, since only a finished read loop sets "yes".
                String flag = "";
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    flag = "";
                } else {
                    flag = "no";
                }
                savePath = Environment.getExternalStorageDirectory() + "/SmartSocket/";
                saveFileName = savePath + "UpdateSmartRelease.apk";
                File file = new File(savePath);
                if (!file.exists()) {
                    // mkdir creates only the last directory, the SmartSocket folder under the
                    // external storage root.
                    file.mkdir();
                }
                File apkfile = new File(saveFileName);
                FileOutputStream f = new FileOutputStream(apkfile);
                byte[] buf = new byte[1024];
                int ch = -1;
                int count = 0;
                // Reads up to 1024 bytes at a time and publishes progress before checking for the
                // end. With a length of 2048, the first full chunk gives count 1024 and reports
                // 50. A read of zero or -1 ends the loop as a success.
                while (true) {
                    ch = ins.read(buf);
                    count += ch;
                    float downloadValue = ((float) count / (float) length * 100);//下载百分比
                    publishProgress((int) downloadValue);
                    if (ch <= 0) {
                        flag = "yes";
                        break;
                    }
                    f.write(buf, 0, ch);
                    // The cancel check runs after each write, so at most one more chunk is written
                    // once the user cancels.
                    if (interceptFlag) {
                        break;
                    }
                }
                f.close();
                ins.close();
                return flag;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return "no";
        }

        /**
         * Runs on the UI thread with the integer percentage computed in doInBackground.
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            // 更新进度
            mProgress.setProgress(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String flag) {
            // "yes" dismisses the dialog and installs, and "no" dismisses it and shows a failure
            // toast. A cancelled download with storage mounted returns "", which matches neither;
            // the cancel button has already closed that dialog.
            if (flag.equals("yes")) {
                dialog.dismiss();
                installApk();
            } else if (flag.equals("no")) {
                dialog.dismiss();
                ToastUtils.show(mContext, R.string.text_fail);
            }
            super.onPostExecute(flag);
        }
    }

    /**
     * 动态权限类似弹框
     */
    private void showPermissionTipDialog() {
        final CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mContext);
        builder.setTitle(updateTip).setMessage(mContext.getString(R.string.text_allow_permissiom_tip));
        builder.setPositiveButton(mContext.getString(R.string.text_confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        getAppDetailSettingIntent(mContext);
                    }
                });
        builder.setNegativeButton(mContext.getString(R.string.text_cancel),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        // This replaces the dialog field, so it now points at the tip dialog rather than any
        // earlier one.
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 打开应用详情页面
     */
    private void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        // The package: URI with this app's name opens its own details screen in system settings,
        // where the user can grant storage access; NEW_TASK lets the intent start from any kind of
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
}
