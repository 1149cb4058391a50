/*
 * Shows the device types from OemUtils.getFujinDeviceList as a list of icons and names. Tapping
 * one opens DeviceAddFirstPage with that type's ordinal as the "page" extra and closes this
 * screen. Both back controls simply finish it.
 */
package com.tordanor.socket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;
import com.tordanor.socket.utils.OemUtils;

import java.util.List;

public class FuJinDeviceAdd extends AppCompatActivity {
    private ListView dvelist;
    private List<OemUtils.FUJIN_DEVICE_TYPE> typeList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fujin_dveadd_activity);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FuJinDeviceAdd.this.finish();
            }
        });
        findViewById(R.id.rl_btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FuJinDeviceAdd.this.finish();
            }
        });
        // Read once; the adapter's count and each row's icon and name all index into it by
        // position.
        typeList= OemUtils.getFujinDeviceList();
        dvelist= findViewById(R.id.dve_list);
        dvelist.setAdapter(new DevAdapter());
        dvelist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,  int position, long id) {
                Intent intent=new Intent(FuJinDeviceAdd.this,DeviceAddFirstPage.class);
                // The enum ordinal is sent, not the enum, so the receiver depends on the
                // declaration order of FUJIN_DEVICE_TYPE; e.g. the first declared type sends 0.
                intent.putExtra("page",typeList.get(position).ordinal());
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result code of 10 also closes this screen, whatever the request code.
        if(resultCode==10)
        {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Rows are drawn by position from typeList; getItem and getItemId return fixed values, and the
     * click handler reads typeList directly instead.
     */
    class DevAdapter extends BaseAdapter
    {
          /**
           * Only carries the current row's views during one getView call.
           */
          Holder holder;
        @Override
        public int getCount() {
            return typeList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row reuses its tagged Holder, and only a new row is inflated and tagged;
            // both paths then set the icon and name for this position.
            if(convertView==null)
            {
                convertView=View.inflate(FuJinDeviceAdd.this,R.layout.fujin_add_item,null);
                holder=new Holder();
                holder.img= convertView.findViewById(R.id.img_dev);
                holder.text= convertView.findViewById(R.id.text_dev_name);
                convertView.setTag(holder);

            }else
            {
                holder= (Holder) convertView.getTag();
            }
            holder.img.setBackgroundResource(OemUtils.getFujinDeviceImage(typeList.get(position)));
            holder.text.setText(OemUtils.getFujinDeviceName(typeList.get(position)));
            return convertView;
        }
    }
    class Holder
    {
          ImageView img;
          TextView text;
    }
}
