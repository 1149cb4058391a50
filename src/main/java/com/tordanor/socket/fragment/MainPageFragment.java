/*
 * Shows the user's plug devices in a pull-to-refresh list that draws everything from shared state
 * in GlobalVars. getDevices fills that state: it reloads the device list and each device's cached
 * on/off state from GlobalVars.mPlugHandle, and asks for note names for four-outlet devices. It
 * runs on resume, on pull-to-refresh and on two of the broadcast actions, and a redraw follows
 * each time. SockAdapter draws each device as a one-outlet or a multi-outlet row, and a tap on a
 * switch sends a PlugCtrlState through mPlugHandle. The "onPlugCtrlResponse" broadcast then
 * updates the cached state and redraws the list. Tapping a row stores the chosen device in
 * GlobalVars before PlugSettingMainActivity starts, and the receiver is registered in onCreateView
 * and unregistered in onDestroy.
 */
package com.tordanor.socket.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tordanor.socket.R;
import com.tordanor.socket.activity.AddDeviceActivity;
import com.tordanor.socket.activity.MyAccountActivity;
import com.tordanor.socket.data.GlobalVars;
import com.tordanor.socket.utils.OemUtils;
import com.tordanor.socket.view.MyListView;
import com.tordanor.socket.viewPagerIndicator.PlugSettingMainActivity;
import com.gl.CompanyType;
import com.gl.DevConnectState;
import com.gl.GlDevType;
import com.gl.PlugCtrlBackInfo;
import com.gl.PlugCtrlState;
import com.gl.PlugDeviceInfo;
import com.gl.PlugNoteName;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MainPageFragment extends Fragment {
    private Button showRightFrame;
    private Button showLeftFrame;
    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that creates
     * the fragment. The pull-to-refresh callback uses it to run its two delayed steps there.
     */
    Handler handler = new Handler();
    private MyListView lv;
    private SockAdapter sockAdapter;
    /**
     * The outer scrolling container. MyListView sits inside it and holds the device rows, which
     * are fed by sockAdapter.
     */
    private PullToRefreshScrollView mPullRefreshListView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_view_pager, null);

        //右按钮，进入添加设备
        showRightFrame = view.findViewById(R.id.showRight);
        //左按钮，进入我的账号
        showLeftFrame = view.findViewById(R.id.show_left_frme);
        //广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("onPlugCtrlResponse");
        filter.addAction("onPlugNoteNameActResponse");
        filter.addAction("onPlugDevInfoChange");
        filter.addAction("updateUserDevlist");
        filter.addAction("userNeedGoLoginPage");
        // Registered on the host activity, not on the fragment. onDestroy unregisters it from
        // getActivity(), so both calls must reach the same activity.
        getActivity().registerReceiver(broadcastReceiver, filter);
        mPullRefreshListView = view.findViewById(R.id.refreshable_view);
        lv = view.findViewById(R.id.dev_list);
        sockAdapter = new SockAdapter(getActivity());
        lv.setAdapter(sockAdapter);
        // On a pull, the device state is reloaded at once. The pull indicator closes 500 ms later,
        // and the adapter redraws at 1000 ms. Both delayed steps run through the fragment's
        // handler.
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(final PullToRefreshBase<ScrollView> refreshView) {
                try {
                    getDevices();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshView.onRefreshComplete();
                        }
                    }, 500);

                    //用于更新显示
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            sockAdapter.notifyDataSetChanged();
                        }
                    }, 1000);

                } catch (IllegalAccessError ex) {
                    ex.printStackTrace();
                }
            }
        });

        /** 点击插座进入设置界面 */
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View v, int list_id, long id) {
                // list_id is the row position. It indexes mPlugDevList directly because the
                // adapter reads its rows from that same list in the same order.
                GlobalVars.plugDeviceInfo = GlobalVars.mPlugDevList.get(list_id);
                int real_id = (GlobalVars.plugDeviceInfo.getGlDevInfo().getDevId());
                // Sets GlobalVars.SockNum from the device type. Types not listed here have no
                // default case, so SockNum keeps whatever value it was last given.
                switch (GlobalVars.plugDeviceInfo.getGlDevInfo().getDevType()) {
                    /** 根据不同产品进入不同配置界面 */
                    case GL_DEV_PLUG:
                    case GL_DEV_PLUG_POWER:
                        GlobalVars.SockNum = 1;
                        break;
                    case GL_DEV_PLUG_FOUR:
                        int dev_id = GlobalVars.mPlugDevList.get(list_id).mGlDevInfo.getDevId();
                        byte plugIcon = GlobalVars.mPlugHandle.plugGetIconId(dev_id);
                        // Maps the icon id to SockNum: 12 gives 2, 1 gives 3, and 4, 5 or 9 give
                        // 4. Any other id gives 1. For example, a GL_DEV_PLUG_FOUR with icon 1
                        // sets SockNum to 3, even though getItemViewType draws that row with the
                        // one-outlet layout unless the company type is GEEKLINK.
                        switch (plugIcon) {
                            case 12:
                                GlobalVars.SockNum = 2;
                                break;
                            case 1:
                                GlobalVars.SockNum = 3;
                                break;
                            case 4:
                            case 5:
                            case 9:
                                GlobalVars.SockNum = 4;
                                break;

                            default:
                                GlobalVars.SockNum = 1;
                                break;

                        }
                        break;

                }
                // The intent carries no extras. The selection is therefore left in GlobalVars
                // before the activity starts: plugDeviceInfo, SockNum, and these two fields
                // holding the row position and the device id.
                GlobalVars.current_list_id = list_id;
                GlobalVars.current_id = real_id;
                Intent intent = new Intent();
                intent.setClass(getActivity(), PlugSettingMainActivity.class);
                startActivity(intent);
            }
        });
        showRightFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddDeviceActivity.class);
                startActivity(intent);

            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the screens started here, so the list is
        // rebuilt from mPlugHandle each time the fragment comes back.
        getDevices();
        sockAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing while GlobalVars.mService is null, and the cached lists then stay as they were.
     * Otherwise it clears the state map first, so devices that are gone keep no entries. It then
     * takes a new device list and, for each device, caches getPlugState under its device id.
     * Callers must call notifyDataSetChanged or setAdapter afterwards for the rows to show the
     * result.
     */
    private void getDevices() {
        if (GlobalVars.mService != null) {
            GlobalVars.plugOneStatelist.clear();
            GlobalVars.mPlugDevList.clear();
            // The adapter reads GlobalVars.mPlugDevList on every call, so replacing the reference
            // here is enough for it to see the new list once it is notified.
            GlobalVars.mPlugDevList = GlobalVars.mPlugHandle.getPlugDevList();
            for (PlugDeviceInfo dev : GlobalVars.mPlugDevList) {
                int devId = dev.getGlDevInfo().getDevId();
                PlugCtrlBackInfo data = GlobalVars.mPlugHandle.getPlugState(devId);
                // Keyed by device id. getView reads this map with the same key, and the broadcast
                // receiver writes to it with the same key.
                GlobalVars.plugOneStatelist.put(devId, data);
                if (dev.getGlDevInfo().getDevType() == GlDevType.GL_DEV_PLUG_FOUR) {
                    // Note names are requested only for GL_DEV_PLUG_FOUR devices. getView reads
                    // them back with plugGetNoteNameById when it draws a multi-outlet row.
                    GlobalVars.mPlugHandle.plugNoteNameGet(devId);
                }
            }

        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here rather than in onCreateView. It relies on onCreateView having already assigned
        // showLeftFrame.
        showLeftFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), MyAccountActivity.class);
                startActivity(intent);
            }
        });

    }

    /** 广播接收 */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // dev_id stays 0 when the intent has no extras, and Bundle.getInt also returns 0 when
            // "plugId" is absent. Either way the update below lands under key 0.
            int dev_id = 0;
            Bundle data = intent.getExtras();
            if (data != null) {
                dev_id = data.getInt("plugId");
            }

            String action = intent.getAction();//得到广播中得到的数据，并显示出来
            // Replaces the cached state for the device with the reply held in
            // GlobalVars.mPlugCtrResponsedata, then sets the adapter again so every row is
            // rebuilt. For example, a tap sends "on", the reply caches "on", and the row redraws
            // with main_button_on.
            if (action.equals("onPlugCtrlResponse")) {
                GlobalVars.plugOneStatelist.remove(dev_id);
                GlobalVars.plugOneStatelist.put(dev_id, GlobalVars.mPlugCtrResponsedata.mPlugCtrlBackInfo);
                lv.setAdapter(sockAdapter);
            }
            if (action.equals("onPlugNoteNameActResponse")) {
                // Only a PLUG_ACT_OK acknowledgement redraws the list so that changed note names
                // appear. Any other ack value leaves the rows as they are.
                switch (GlobalVars.mPlugCtrResponsedata.mPlugActAck) {
                    case PLUG_ACT_OK:
                        lv.setAdapter(sockAdapter);
                        break;
                    default:
                        break;
                }
            }
            // Both of these actions do the same thing: reload everything through getDevices and
            // redraw.
            if (action.equals("onPlugDevInfoChange")) {
                getDevices();
                sockAdapter.notifyDataSetChanged();
            } else if (action.equals("updateUserDevlist")) {
                getDevices();
                sockAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(broadcastReceiver);
    }

    /**
     * Holds the views of a one-outlet row (sock_list_items). Each holder is built once per
     * inflated row and stored as that row's tag.
     */
    class viewHolder1 {
        TextView tv_name;
        CheckBox cb_switch;
        TextView tv_sock_bind;
        ImageView iv_sock_bind;
        ImageView sock_image;
    }

    /**
     * Holds the views of a multi-outlet row (sock_list_four_items). The four ll_sock_select areas
     * take the taps, and the bt_switch images show each outlet's state.
     */
    class viewHolder2 {
        TextView tv_name;
        TextView name1;
        TextView name2;
        TextView name3;
        TextView name4;
        ImageView bt_switch1;
        ImageView bt_switch2;
        ImageView bt_switch3;
        ImageView bt_switch4;
        TextView tv_sock_bind;
        ImageView iv_sock_bind;
        ImageView sock_image;
        public LinearLayout ll_sock_select_one;
        public LinearLayout ll_sock_select_two;
        public LinearLayout ll_sock_select_three;
        public LinearLayout ll_sock_select_four;

    }

    /**
     * Holds no device data of its own. Every count, item and row is read live from
     * GlobalVars.mPlugDevList and plugOneStatelist.
     */
    class SockAdapter extends BaseAdapter {
        /**
         * The view type ids must stay in the range 0 to getViewTypeCount() - 1, because ListView
         * uses them to index its recycled views.
         */
        final int TYPE_1 = 0;
        final int TYPE_2 = 1;
        Context mContext;
        LayoutInflater inflater;

        public SockAdapter(Context context) {
            mContext = context;
            inflater = LayoutInflater.from(mContext);

        }

        @Override
        public int getCount() {
            // Read live, so a new list size shows only after notifyDataSetChanged or setAdapter.
            return GlobalVars.mPlugDevList.size();
        }

        @Override
        public Object getItem(int position) {
            //获取子项对象
            return (GlobalVars.mPlugDevList.get(position));
        }

        @Override
        public long getItemId(int position) {
            //获取子项ID
            return position;
        }

        @Override
        public int getViewTypeCount() {
            //获取视图类型数量
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            //根据position获取对应子项的类型(0或者1)
            switch (GlobalVars.mPlugDevList.get(position).getGlDevInfo().getDevType()) {
                case GL_DEV_PLUG_FOUR:
                    if (OemUtils.getCompanyType() == CompanyType.GEEKLINK) {
                        return TYPE_2;
                    }
                    byte plugIcon = GlobalVars.mPlugHandle.plugGetIconId(GlobalVars.mPlugDevList.get(position).mGlDevInfo.mDevId);
                    // Logs at error level on every call, and getView calls this method once for
                    // each row it draws.
                    Log.e("MainPageFragment", " plugIcon:" + plugIcon);
                    switch (plugIcon) {
                        case 4:
                        case 5:
                        case 9:
                        case 12:
                            return TYPE_2;
                        default:
                            return TYPE_1;
                    }
                default:
                    return TYPE_1;
            }

        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            viewHolder1 holder1 = null;
            viewHolder2 holder2 = null;
            final PlugDeviceInfo dev = GlobalVars.mPlugDevList.get(position);
            int mDevId = dev.mGlDevInfo.getDevId();//设备ID
            // Read once and used twice. The TYPE_2 visibility rules below compare the raw value,
            // while the image lookup uses the clamped copy.
            byte plugIcon = GlobalVars.mPlugHandle.plugGetIconId(mDevId);
            //根据position获取视图类型
            int type = getItemViewType(position);
            //初始化实例
            if (convertView == null) {
                //根据视图类型加载不同子项布局
                switch (type) {
                    case TYPE_1:
                        holder1 = new viewHolder1();
                        // Inflated with no parent and not attached. The ListView attaches the
                        // returned row itself.
                        convertView = inflater.inflate(R.layout.sock_list_items, null, false);
                        holder1.tv_name = convertView.findViewById(R.id.sock_name);
                        holder1.cb_switch = convertView.findViewById(R.id.sock_select);
                        holder1.tv_sock_bind = convertView.findViewById(R.id.tv_sock_bind);
                        holder1.iv_sock_bind = convertView.findViewById(R.id.iv_sock_bind);
                        holder1.sock_image = convertView.findViewById(R.id.sock_image);
                        convertView.setTag(holder1);
                        break;
                    case TYPE_2:
                        holder2 = new viewHolder2();
                        convertView = inflater.inflate(R.layout.sock_list_four_items, null, false);
                        holder2.tv_name = convertView.findViewById(R.id.sock_name);
                        holder2.bt_switch1 = convertView.findViewById(R.id.sock_select_one);
                        holder2.bt_switch2 = convertView.findViewById(R.id.sock_select_two);
                        holder2.bt_switch3 = convertView.findViewById(R.id.sock_select_three);
                        holder2.bt_switch4 = convertView.findViewById(R.id.sock_select_four);
                        holder2.tv_sock_bind = convertView.findViewById(R.id.tv_sock_bind);
                        holder2.iv_sock_bind = convertView.findViewById(R.id.iv_sock_bind);
                        holder2.name1 = convertView.findViewById(R.id.sock_name_one);
                        holder2.name2 = convertView.findViewById(R.id.sock_name_two);
                        holder2.name3 = convertView.findViewById(R.id.sock_name_three);
                        holder2.name4 = convertView.findViewById(R.id.sock_name_four);
                        holder2.ll_sock_select_one = convertView.findViewById(R.id.ll_sock_select_one);
                        holder2.ll_sock_select_two = convertView.findViewById(R.id.ll_sock_select_two);
                        holder2.ll_sock_select_three = convertView.findViewById(R.id.ll_sock_select_three);
                        holder2.ll_sock_select_four = convertView.findViewById(R.id.ll_sock_select_four);

                        holder2.sock_image = convertView.findViewById(R.id.sock_image);
                        convertView.setTag(holder2);
                        break;
                }
            } else {
                // The recycled view has the same view type as this row, so its tag is the matching
                // holder class.
                if (type == TYPE_2) {
                    holder2 = (viewHolder2) convertView.getTag();
                } else {
                    //获取holder1实例
                    holder1 = (viewHolder1) convertView.getTag();
                }
            }
            //数据赋值
            switch (type) {
                case TYPE_1:
                    holder1 = (viewHolder1) convertView.getTag();
                    holder1.tv_name.setText(dev.mGlDevInfo.getDevName());

                            /** 设备绑定信息更新显示 */
                            /** Device binding information update display */
                    if (plugIcon < 0 || plugIcon >= GlobalVars.shocketTypeImg.length) {
                        plugIcon = 0;
                    }
                    holder1.sock_image.setBackgroundResource(GlobalVars.shocketTypeImg[plugIcon]);
                    // For a device bound to the server, the text and the icon both follow the link
                    // state. For an unbound device, the text is fixed to text_temporary and only
                    // the icon follows the link state.
                    if (dev.mGlDevInfo.getDevHasBindToServer() == true) {
                        if (dev.mGlDevInfo.getDevLinkState() == DevConnectState.DEV_CONNECT_REMOTE) {
                            holder1.tv_sock_bind.setText(getString(R.string.text_remote_using));
                            holder1.iv_sock_bind.setBackgroundResource(R.drawable.socket_manage_main_4);
                        }
                        if (dev.mGlDevInfo.getDevLinkState() == DevConnectState.DEV_CONNECT_LOCAL) {
                            holder1.tv_sock_bind.setText(getString(R.string.text_local_using));
                            holder1.iv_sock_bind.setBackgroundResource(R.drawable.socket_manage_main_5);
                        }
                        if (dev.mGlDevInfo.getDevLinkState() == DevConnectState.DEV_CONNECT_NOT_YET) {
                            holder1.tv_sock_bind.setText(getString(R.string.text_temp_using));
                            holder1.iv_sock_bind.setBackgroundResource(R.drawable.socket_manage_main_6);
                        }
                    } else {
                        holder1.tv_sock_bind.setText(getString(R.string.text_temporary));
                        if (dev.mGlDevInfo.getDevLinkState() == DevConnectState.DEV_CONNECT_REMOTE) {
                            holder1.iv_sock_bind.setBackgroundResource(R.drawable.socket_manage_main_4);
                        }
                        if (dev.mGlDevInfo.getDevLinkState() == DevConnectState.DEV_CONNECT_LOCAL) {
                            holder1.iv_sock_bind.setBackgroundResource(R.drawable.socket_manage_main_5);
                        }
                        if (dev.mGlDevInfo.getDevLinkState() == DevConnectState.DEV_CONNECT_NOT_YET) {
                            holder1.iv_sock_bind.setBackgroundResource(R.drawable.socket_manage_main_6);
                        }
                    }

                    // A missing entry, for example when getDevices has not cached this id, shows
                    // the same off image as a cached false.
                    if (GlobalVars.plugOneStatelist.get(mDevId) == null) {
                        holder1.cb_switch.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button_off_able));
                    } else if (GlobalVars.plugOneStatelist.get(mDevId).getPlugOneState()) {
                        holder1.cb_switch.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button_on));
                    } else {
                        holder1.cb_switch.setBackgroundDrawable(getResources().getDrawable(R.drawable.main_button_off_able));
                    }

                    // The click sends the inverse of the cached first-outlet state, or on when none
                    // is cached. The cache changes only when onPlugCtrlResponse arrives, so the
                    // button image flips after the device answers, not on the tap.
                    holder1.cb_switch.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
              /*控制开关*/
                            PlugCtrlState mPlugCtrlState = new PlugCtrlState(true, false, false, false, GlobalVars.plugOneStatelist.get(mDevId) == null || !GlobalVars.plugOneStatelist.get(mDevId).getPlugOneState(), false, false, false);
                            GlobalVars.mPlugHandle.plugCtrl(mDevId, mPlugCtrlState);

                        }
                    });
                    break;
                case TYPE_2:
                    // Outlet three is made visible first because a recycled row may have hidden
                    // it. Then icon 1 hides outlet four, giving three areas; icon 12 hides outlets
                    // three and four, giving two; any other icon shows all four.
                    holder2.ll_sock_select_three.setVisibility(View.VISIBLE);
                    if (plugIcon != 1) {
                        if (plugIcon != 12) {
                            holder2.ll_sock_select_four.setVisibility(View.VISIBLE);
                        } else {
                            holder2.ll_sock_select_four.setVisibility(View.GONE);
                            holder2.ll_sock_select_three.setVisibility(View.GONE);
                        }
                    } else {
                        holder2.ll_sock_select_four.setVisibility(View.GONE);
                    }


                    // Reads the same holder again from the tag. That holder was already set by
                    // either branch above.
                    holder2 = (viewHolder2) convertView.getTag();
                    holder2.tv_name.setText(dev.mGlDevInfo.getDevName());

                            /** 设备绑定信息更新显示 */
                            /** Device binding information update display */
                    if (plugIcon < 0 || plugIcon >= GlobalVars.shocketTypeImg.length) {
                        plugIcon = 0;
                    }
                    holder2.sock_image.setBackgroundResource(GlobalVars.shocketTypeImg[plugIcon]);
                    if (dev.mGlDevInfo.getDevHasBindToServer() == true) {
                        if (dev.mGlDevInfo.getDevLinkState() == DevConnectState.DEV_CONNECT_REMOTE) {
                            holder2.tv_sock_bind.setText(getString(R.string.text_remote_using));
                            holder2.iv_sock_bind.setBackgroundResource(R.drawable.socket_manage_main_4);
                        }
                        if (dev.mGlDevInfo.getDevLinkState() == DevConnectState.DEV_CONNECT_LOCAL) {
                            holder2.tv_sock_bind.setText(getString(R.string.text_local_using));
                            holder2.iv_sock_bind.setBackgroundResource(R.drawable.socket_manage_main_5);
                        }
                        if (dev.mGlDevInfo.getDevLinkState() == DevConnectState.DEV_CONNECT_NOT_YET) {
                            holder2.tv_sock_bind.setText(getString(R.string.text_temp_using));
                            holder2.iv_sock_bind.setBackgroundResource(R.drawable.socket_manage_main_6);
                        }
                    } else {
                        holder2.tv_sock_bind.setText(getString(R.string.text_temporary));
                        if (dev.mGlDevInfo.getDevLinkState() == DevConnectState.DEV_CONNECT_REMOTE) {
                            holder2.iv_sock_bind.setBackgroundResource(R.drawable.socket_manage_main_4);
                        }
                        if (dev.mGlDevInfo.getDevLinkState() == DevConnectState.DEV_CONNECT_LOCAL) {
                            holder2.iv_sock_bind.setBackgroundResource(R.drawable.socket_manage_main_5);
                        }
                        if (dev.mGlDevInfo.getDevLinkState() == DevConnectState.DEV_CONNECT_NOT_YET) {
                            holder2.iv_sock_bind.setBackgroundResource(R.drawable.socket_manage_main_6);
                        }
                    }

                    // The four images are set only when a cached state exists. Each uses its own
                    // pair of drawables, one for on and one for off.
                    if (GlobalVars.plugOneStatelist.get(mDevId) != null) {
                        if (GlobalVars.plugOneStatelist.get(mDevId).getPlugOneState()) {
                            holder2.bt_switch1.setBackgroundDrawable(getResources().getDrawable(R.drawable.socket_manage27));
                        } else {
                            holder2.bt_switch1.setBackgroundDrawable(getResources().getDrawable(R.drawable.socket_manage_main6));
                        }

                        if (GlobalVars.plugOneStatelist.get(mDevId).getPlugTwoState()) {
                            holder2.bt_switch2.setBackgroundDrawable(getResources().getDrawable(R.drawable.socket_manage28));
                        } else {
                            holder2.bt_switch2.setBackgroundDrawable(getResources().getDrawable(R.drawable.socket_manage_main7));
                        }

                        if (GlobalVars.plugOneStatelist.get(mDevId).getPlugThreeState()) {
                            holder2.bt_switch3.setBackgroundDrawable(getResources().getDrawable(R.drawable.socket_manage29));
                        } else {
                            holder2.bt_switch3.setBackgroundDrawable(getResources().getDrawable(R.drawable.socket_manage_main8));
                        }

                        if (GlobalVars.plugOneStatelist.get(mDevId).getPlugFourState()) {
                            holder2.bt_switch4.setBackgroundDrawable(getResources().getDrawable(R.drawable.socket_manage30));
                        } else {
                            holder2.bt_switch4.setBackgroundDrawable(getResources().getDrawable(R.drawable.socket_manage_main9));
                        }
                    }

                    // Names come from mPlugHandle by device id, so they can be filled only after
                    // plugNoteNameGet has been called for this device.
                    PlugNoteName noteNames = GlobalVars.mPlugHandle.plugGetNoteNameById(dev.getGlDevInfo().getDevId());

                    // A label shows the stored name only when the name is not empty and the
                    // device's link state is not DEV_CONNECT_NOT_YET. For example, "Lamp" on a
                    // device that is not yet connected still shows text_no_set.
                    if (!noteNames.getOneName().equals("") && dev.mGlDevInfo.getDevLinkState() != DevConnectState.DEV_CONNECT_NOT_YET) {
                        holder2.name1.setText(noteNames.getOneName());
                    } else {
                        holder2.name1.setText(R.string.text_no_set);
                    }

                    if (!noteNames.getTwoName().equals("") && dev.mGlDevInfo.getDevLinkState() != DevConnectState.DEV_CONNECT_NOT_YET) {
                        holder2.name2.setText(noteNames.getTwoName());
                    } else {
                        holder2.name2.setText(R.string.text_no_set);
                    }

                    if (!noteNames.getThreeName().equals("") && dev.mGlDevInfo.getDevLinkState() != DevConnectState.DEV_CONNECT_NOT_YET) {
                        holder2.name3.setText(noteNames.getThreeName());
                    } else {
                        holder2.name3.setText(R.string.text_no_set);
                    }

                    if (!noteNames.getFourName().equals("") && dev.mGlDevInfo.getDevLinkState() != DevConnectState.DEV_CONNECT_NOT_YET) {
                        holder2.name4.setText(noteNames.getFourName());
                    } else {
                        holder2.name4.setText(R.string.text_no_set);
                    }

                    // Each outlet area toggles one outlet. It sends the inverse of that outlet's
                    // cached state (on when none is cached), and only that outlet's flag and value
                    // positions are set in PlugCtrlState.
                    holder2.ll_sock_select_one.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PlugCtrlState mPlugCtrlState = new PlugCtrlState(true, false, false, false, GlobalVars.plugOneStatelist.get(mDevId) == null || !GlobalVars.plugOneStatelist.get(mDevId).getPlugOneState(), false, false, false);
                            GlobalVars.mPlugHandle.plugCtrl(mDevId, mPlugCtrlState);
                        }
                    });

                    holder2.ll_sock_select_two.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Example: with outlet two cached as on, this sends (false, true,
                            // false, false, false, false, false, false). That selects outlet two
                            // and asks for it to be off.
                            PlugCtrlState mPlugCtrlState = new PlugCtrlState(false, true, false, false, false, GlobalVars.plugOneStatelist.get(mDevId) == null || !GlobalVars.plugOneStatelist.get(mDevId).getPlugTwoState(), false, false);
                            GlobalVars.mPlugHandle.plugCtrl(mDevId, mPlugCtrlState);
                        }
                    });

                    holder2.ll_sock_select_three.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PlugCtrlState mPlugCtrlState = new PlugCtrlState(false, false, true, false, false, false, GlobalVars.plugOneStatelist.get(mDevId) == null || !GlobalVars.plugOneStatelist.get(mDevId).getPlugThreeState(), false);
                            GlobalVars.mPlugHandle.plugCtrl(mDevId, mPlugCtrlState);
                        }
                    });

                    holder2.ll_sock_select_four.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PlugCtrlState mPlugCtrlState = new PlugCtrlState(false, false, false, true, false, false, false, GlobalVars.plugOneStatelist.get(mDevId) == null || !GlobalVars.plugOneStatelist.get(mDevId).getPlugFourState());
                            GlobalVars.mPlugHandle.plugCtrl(mDevId, mPlugCtrlState);
                        }
                    });
                    break;
            }
            // Returns either the new row or the recycled one, now filled for this position.
            return convertView;
        }
    }
}
