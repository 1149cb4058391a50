/*
 * Shows a guide screen for granting Wi‑Fi related permissions, with four illustration images and
 * two underlined text links. initView binds the views, routes their clicks to onClick, and picks
 * the English or the Chinese image set using getSystemLanguageType. onClick opens this app's
 * system details page or the location source settings, or finishes the activity for the back
 * button.
 */
package com.tordanor.socket.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.gl.LanguageType;

import java.util.Locale;

/**
 * 获取wifi权限使用指引
 */
public class PermissionGuideActivity extends AppCompatActivity implements View.OnClickListener{
    private TextView toAppSettingTv;
    private TextView toLocationSettingTv;
    private ImageView imageView1;
    private ImageView imageView2;
    private ImageView imageView3;
    private ImageView imageView4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_guide);
        // initView must run after setContentView, because findViewById only finds views in the
        // inflated layout.
        initView();
    }

    public void initView(){
        toAppSettingTv = findViewById(R.id.to_app_setting);
        toLocationSettingTv = findViewById(R.id.to_location_setting);
        imageView1 = findViewById(R.id.imageView1);
        imageView2 = findViewById(R.id.imageView2);
        imageView3 = findViewById(R.id.imageView3);
        imageView4 = findViewById(R.id.imageView4);
        toAppSettingTv.setOnClickListener(this);
        toLocationSettingTv.setOnClickListener(this);
        findViewById(R.id.rl_back_btn).setOnClickListener(this);

        // setFlags replaces the whole flag set, anti-alias included, so setAntiAlias has to come
        // after it to turn smoothing back on.
        toAppSettingTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        toAppSettingTv.getPaint().setAntiAlias(true);  //抗锯齿
        toLocationSettingTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
        toLocationSettingTv.getPaint().setAntiAlias(true);  //抗锯齿

        // Any country other than CN, HK or TW maps to ENGLISH, so a US or German device gets the
        // _en images, while both Chinese types share the unsuffixed set.
        if(getSystemLanguageType() == LanguageType.ENGLISH){
            imageView1.setImageResource(R.drawable.get_wifi_need_permission_guid1_en);
            imageView2.setImageResource(R.drawable.get_wifi_need_permission_guid2_en);
            imageView3.setImageResource(R.drawable.get_wifi_need_permission_guid3_en);
            imageView4.setImageResource(R.drawable.get_wifi_need_permission_guid4_en);
        }else{
            imageView1.setImageResource(R.drawable.get_wifi_need_permission_guid1);
            imageView2.setImageResource(R.drawable.get_wifi_need_permission_guid2);
            imageView3.setImageResource(R.drawable.get_wifi_need_permission_guid3);
            imageView4.setImageResource(R.drawable.get_wifi_need_permission_guid4);
        }
    }

    /** 获取App当前系统语言 */
    private static LanguageType getSystemLanguageType() {
        Locale locale;
        // From API 24 the first entry of the user's locale list is used; older releases fall back
        // to the single default locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = LocaleList.getDefault().get(0);
        } else {
            locale = Locale.getDefault();
        }

        // Only the region decides the result and the language code is ignored, so English with
        // region CN yields SIMPLIFIED_CHINESE.
        String country = locale.getCountry();
        switch (country) {
            case "CN": return LanguageType.SIMPLIFIED_CHINESE;
            case "HK":
            case "TW": return LanguageType.TRADITIONAL_CHINESE;
            default:
                return LanguageType.ENGLISH;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.to_app_setting:
                gotoAppDetailSettingIntent(this);
                break;
            case R.id.to_location_setting:
                gotoLocationSettingIntent(this);
                break;
            case R.id.rl_back_btn:
                finish();
                break;
        }
    }
    private void gotoAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        // FLAG_ACTIVITY_NEW_TASK lets the same helper start the settings page from a non-Activity
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package:" URI with this app's name tells Settings which app's details page to open.
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }
    private void gotoLocationSettingIntent(Context context) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
