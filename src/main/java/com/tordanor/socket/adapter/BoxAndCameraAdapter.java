/*
 * Fills a list with one row per entry of GlobalVars.mDeviceCameraData.DeviceList, each showing a
 * fixed online-camera icon, the device nickname and its UID. The mItems list passed in is never
 * drawn as rows. It is only handed to Tools.createCustomDialog when a row's rl2 area is tapped,
 * and the tapped position is first stored in GlobalVars.currenCameraPostion. Rows are recycled
 * through the nested ViewHolder kept as each view's tag.
 */
package com.tordanor.socket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordanor.socket.R;
import com.tordanor.socket.camera.DeviceInfo;
import com.tordanor.socket.custom.DialogItem;
import com.tordanor.socket.custom.Tools;
import com.tordanor.socket.data.GlobalVars;

import java.util.ArrayList;

public class BoxAndCameraAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<DialogItem> mItems;
    /**
     * Shared by every getView call, so it only refers to the holder of the row being bound at that
     * moment.
     */
    ViewHolder holder = null;
    DeviceInfo dev;

    public BoxAndCameraAdapter(Context context, ArrayList<DialogItem> mItems) {
        this.context = context;
        this.mItems = mItems;
    }

    @Override
    public int getCount() {
        // The row count follows the shared DeviceList rather than mItems, so rows appear and
        // vanish with that list.
        return GlobalVars.mDeviceCameraData.DeviceList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.camera_list_item, null);
            holder = new ViewHolder();
            holder.img = convertView.findViewById(R.id.icon);
            holder.title = convertView.findViewById(R.id.name);
            holder.info = convertView.findViewById(R.id.uid);
            holder.rl2 = convertView.findViewById(R.id.rl2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is replaced on every bind so that a recycled view captures its new
        // position; a view first bound at position 0 and reused at position 5 stores 5 when
        // tapped.
        holder.rl2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalVars.currenCameraPostion = position;
                Tools.createCustomDialog(GlobalVars.context, mItems, R.style.CustomDialogNewT);
            }
        });
        // Assumes DeviceList still holds at least position + 1 entries, matching the count the
        // list view got from getCount.
        dev = GlobalVars.mDeviceCameraData.DeviceList.get(position);
        if (null != holder) {
            holder.img.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.camera_icon_camera_online));
            holder.title.setText(dev.NickName);
            holder.info.setText(dev.UID);
        }


        return convertView;
    }

    public final class ViewHolder {
        public ImageView img;
        public TextView title;
        public TextView info;
        public RelativeLayout rl2;
    }
}
