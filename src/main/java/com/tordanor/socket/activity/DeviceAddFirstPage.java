/*
 * Shows the animated setup guide for the chosen device type, then hands off to the network
 * configuration screen. The "page" extra picks one of 13 GIFs, from the Chinese or English set by
 * device language, and Glide loads it. The configure button starts EsptouchDemoActivity or
 * AirKissSmartActivity depending on OemUtils' company type. It passes the same index on as "icon"
 * and closes this page.
 */
package com.tordanor.socket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.espressif.iot.esptouch.activity.EsptouchDemoActivity;
import com.tordanor.socket.R;
import com.tordanor.socket.utils.OemUtils;
import com.gl.CompanyType;

import java.util.Locale;

public class DeviceAddFirstPage extends AppCompatActivity implements View.OnClickListener {
    private ImageView imgShow;
    private int position;
    /**
     * Both arrays hold 13 entries in the same device order, so a page index is valid from 0 to 12
     * in either.
     */
    private int iconCn[] = {R.drawable.socket_move_icon,
            R.drawable.move_three_scoket, R.drawable.move_irrigate_second, R.drawable.move_irrigate_icon,
            R.drawable.move_four_line_crtr, R.drawable.move_four_ctrl, R.drawable.move_green_wall,
            R.drawable.green_home_config_img, R.drawable.funjin_one_road_move,R.drawable.fujin_four_four_road_move,
            R.drawable.electric_valve_gif,R.drawable.tem_hum_control_gif,R.drawable.two_gang_dev_gif};
    private int iconEn[] = {R.drawable.socket_move_icon,
            R.drawable.move_three_scoket, R.drawable.move_irrigate_second_en, R.drawable.move_irrigate_icon_en,
            R.drawable.move_four_line_crtr, R.drawable.move_four_ctrl, R.drawable.move_green_wall,
            R.drawable.green_home_config_img_en, R.drawable.funjin_one_road_move,R.drawable.fujin_four_four_road_move,
            R.drawable.electric_valve_en,R.drawable.tem_hum_control_gif_en,R.drawable.two_gang_dev_gif};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dev_add_first_page);
        findViewById(R.id.text_cancel).setOnClickListener(this);
        findViewById(R.id.btn_go_config).setOnClickListener(this);
        TextView titleText = findViewById(R.id.text_add_title);
        imgShow = findViewById(R.id.img_first_page);
        // A missing "page" extra falls back to index 0.
        position = getIntent().getIntExtra("page", 0);
        // Only the "zh" language code selects the Chinese set; every other language gets the
        // English set.
        if (Locale.getDefault().getLanguage().toLowerCase().equals("zh")) {
            Glide.with(this).asGif().load(iconCn[position]).into(imgShow);
        } else {
            Glide.with(this).asGif().load(iconEn[position]).into(imgShow);
        }

        titleText.setText(getResources().getString(R.string.dev_add_guide));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text_cancel:
                finish();
                break;
            case R.id.btn_go_config:
                Intent intent;
                // One specific CompanyType uses the Esptouch flow; every other type uses AirKiss.
                if (OemUtils.getCompanyType() == CompanyType.GEEKLINK) {
                    intent = new Intent(this, EsptouchDemoActivity.class);
                } else {
                    intent = new Intent(this, AirKissSmartActivity.class);
                }

                intent.putExtra("icon", position);
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 10 is passed up to this screen's caller before closing. Result 11 closes without
        // setting a result.
        if (resultCode == 10) {
            setResult(10);
            finish();
        }
        if (resultCode == 11) {
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the image's drawing cache and drops the reference, then asks for garbage
        // collection.
        if (imgShow != null) {
            imgShow.destroyDrawingCache();
            imgShow = null;
            System.gc();
        }
    }
}
