/*
 * Shows the action history of the current plug. Records are requested through
 * GlobalVars.mPlugHandle and arrive later as an "onPlugGetActRecord" broadcast. The receiver
 * copies them from GlobalVars.mPlugCtrResponsedata into the list the adapter holds, sorts them
 * newest first and redraws the list. A pull-to-refresh sends a new request and starts a 3-second
 * timeout, which a reply cancels. An "onPlugCtrlResponse" broadcast also sends a new request, and
 * onDestroyView removes both the receiver and any pending timeout.
 */
package com.tordanor.socket.viewPagerIndicator;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.tordanor.socket.R;
import com.tordanor.socket.adapter.CommonAdapter;
import com.tordanor.socket.adapter.ViewHolder;
import com.tordanor.socket.data.GlobalVars;
import com.gl.PlugActRecord;
import com.gl.PlugNoteName;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UsingHistoryFragment extends Fragment {
	
    private ListView lv;
    private ScokAdapter scokAdapter;
    /**
     * The adapter holds this same instance, so the receiver clears and refills it instead of
     * replacing it; a new list object would not reach the adapter.
     */
    private ArrayList<PlugActRecord> mPlugActRecordList=new ArrayList<PlugActRecord>();
    private PullToRefreshListView refreshListView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("onPlugGetActRecord");
		mIntentFilter.addAction("onPlugCtrlResponse");
		// Registered here and unregistered in onDestroyView; the two must stay paired.
		getActivity().registerReceiver(mBroadcastReceiver, mIntentFilter);
		
		View view=inflater.inflate(R.layout.history_fragment,null);
		
		refreshListView = view.findViewById(R.id.refreshable_view);
		lv=refreshListView.getRefreshableView();
		scokAdapter=new ScokAdapter(getActivity(),mPlugActRecordList);
		lv.setAdapter(scokAdapter);
		//请求历史数据
		GlobalVars.mPlugHandle.plugGetActRecord(GlobalVars.current_id);
		
		// Set a listener to be invoked when the list should be refreshed.
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Do work to refresh the list here.
				GlobalVars.mPlugHandle.plugGetActRecord(GlobalVars.current_id);
				// Only a pull-to-refresh starts this timeout; the first request in onCreateView
				// has none.
				handler.postDelayed(timeOutRunnablw,3000);//开始计时，超过3S则认为超时
			}
		});
		
		return view;
	}
	//按时间降序排序
	private void sortRecord(){
			// Visits every (i, j) pair and swaps the two records whenever record i is newer than
			// record j, which leaves the list in descending time order. Traced with times [1,3,2]:
			// at i=1 it swaps with j=0 to give [3,1,2], then at i=2 it swaps with j=1 to give
			// [3,2,1]. Each remove/add pair at one index acts as a replacement, so the size never
			// changes.
			for(int i=0;i<mPlugActRecordList.size();i++){
				for(int j=0;j<mPlugActRecordList.size();j++){
					if(mPlugActRecordList.get(i).getActTime()>mPlugActRecordList.get(j).getActTime()){
						PlugActRecord t=mPlugActRecordList.get(i);
						PlugActRecord temp=mPlugActRecordList.get(j);
						mPlugActRecordList.remove(i);
						mPlugActRecordList.add(i, temp);
						mPlugActRecordList.remove(j);
						mPlugActRecordList.add(j, t);
					}
			}
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removing the pending timeout stops it from ending the refresh and showing a toast after
		// the view is gone.
		getActivity().unregisterReceiver(mBroadcastReceiver);
		handler.removeCallbacks(timeOutRunnablw);
	}
    class ScokAdapter extends CommonAdapter<PlugActRecord>{
    	
		public ScokAdapter(Context context, ArrayList<PlugActRecord> datas) {
			super(context, datas,R.layout.history_list_item);
		}

		@Override
		public void convert(ViewHolder holder, PlugActRecord t,int pos) {
			//处理时间显示格式
			String parseTime=TimeStamp2Date(Integer.toString(t.getActTime()), "yyyy-MM-dd HH:mm:ss");
			// The pattern has a fixed width, so characters 0–9 hold the date and everything from
			// index 11 holds the time; the space at index 10 is dropped.
			holder.setText(R.id.tv_datetime, parseTime.substring(0, 10));
			holder.setText(R.id.tv_hour, parseTime.substring(11));
			//设置状态
			if(t.getPlugState()==0){
				// A state of 0 shows the off icon, and any other value shows the on icon.
				holder.setImageResource(R.id.tv_lasted_time, R.drawable.poweroff_icon);
			}else{
				holder.setImageResource(R.id.tv_lasted_time, R.drawable.poweron_icon);
			}
		    PlugNoteName mPlugNoteName=GlobalVars.mPlugHandle.plugGetNoteNameById(GlobalVars.current_id);
			// Type 1 shows the user who sent the control, and types 2–6 show a fixed label for the
			// trigger. Any other type leaves this text view unset.
			switch(t.getCtrlType()){
				case 1:{
					holder.setText(R.id.tv_soket_abcd, t.getCtrlUser());
					break;
				}
				case 2:{
					//按键
					holder.setText(R.id.tv_soket_abcd, getResources().getString(R.string.text_control_btn));
					break;
				}
				case 3:{
					//延时
					holder.setText(R.id.tv_soket_abcd, getResources().getString(R.string.text_control_delay));
					break;
				}
				case 4:{
					//循环
					holder.setText(R.id.tv_soket_abcd, getResources().getString(R.string.text_control_recyle));
					break;
				}
				case 5:{
					//定时
					holder.setText(R.id.tv_soket_abcd, getResources().getString(R.string.text_control_timing));
					break;
				}
				case 6:{
					//思考机制
					holder.setText(R.id.tv_soket_abcd, getResources().getString(R.string.text_control_thinker));
					break;
				}
			}
			 // A single socket (1) shows the device name, looked up by current_list_id. Strips of
			 // 2–4 outlets show the note name of the outlet numbered by getActNum, or text_no_set
			 // when that name is empty.
			 switch(GlobalVars.SockNum){
			 case 1:{
				   //单位插座名称显示
				   holder.setText(R.id.tv_state_in_history, GlobalVars.mPlugDevList.get(GlobalVars.current_list_id).getGlDevInfo().getDevName());
				   break;
			 }
			 case 2:
			 case 3:
			 case 4:{
				    //多位插排名称显示，根据历史序号显示
				    switch(t.getActNum()){
						case 1:{
							if(mPlugNoteName.getOneName().equals("")){
								holder.setText(R.id.tv_state_in_history, getString(R.string.text_no_set));
							}else{
								holder.setText(R.id.tv_state_in_history, mPlugNoteName.getOneName());
							}
						    break;
						}
						case 2:{
							if(mPlugNoteName.getTwoName().equals("")){
								holder.setText(R.id.tv_state_in_history, getString(R.string.text_no_set));
							}else{
								holder.setText(R.id.tv_state_in_history, mPlugNoteName.getTwoName());
							}
						    break;
						}
						case 3:{
							if(mPlugNoteName.getThreeName().equals("")){
								holder.setText(R.id.tv_state_in_history, getString(R.string.text_no_set));
							}else{
								holder.setText(R.id.tv_state_in_history, mPlugNoteName.getThreeName());
							}
						    break;
						}
						case 4:{
							if(mPlugNoteName.getFourName().equals("")){
								holder.setText(R.id.tv_state_in_history, getString(R.string.text_no_set));
							}else{
								holder.setText(R.id.tv_state_in_history, mPlugNoteName.getFourName());
							}
						    break;
						}
				     }
			 }
		     break;
		}
	}
		/**
		 * 时间戳转换成字符窜
		 * @param timestampString
		 * @param formats
		 * @return
		 */
		public String TimeStamp2Date(String timestampString,String formats){
			// The record time is in seconds, so it is multiplied by 1000 to get the milliseconds
			// that Date expects; for example 1 becomes 1000 ms. The text uses the device's default
			// time zone.
			Long timestamp = Long.parseLong(timestampString)*1000;
			return new SimpleDateFormat(formats).format(new Date(timestamp));
		}
    }
	Handler handler=new Handler();
	/**
	 * Runs only when no record reply cancels it within 3 seconds: it stops the refresh spinner and
	 * reports a timeout.
	 */
	private Runnable timeOutRunnablw = new Runnable() {
		@Override
		public void run() {
			refreshListView.onRefreshComplete();
			Toast.makeText(getActivity(), R.string.text_request_time_out, Toast.LENGTH_SHORT).show();
		}
	};
	BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if(action.equals("onPlugGetActRecord")){
				// The timeout is cancelled first so that a reply arriving just before 3 seconds
				// does not also show the timeout toast.
				handler.removeCallbacks(timeOutRunnablw);
				refreshListView.onRefreshComplete();
				mPlugActRecordList.clear();
				for(PlugActRecord m:GlobalVars.mPlugCtrResponsedata.mPlugActRecordList){
					mPlugActRecordList.add(m);
				}
				sortRecord();
				scokAdapter.notifyDataSetChanged();
			}else if(action.equals("onPlugCtrlResponse")){
				// A control action adds a new record, so the history is requested again; no
				// timeout is started for this request.
				GlobalVars.mPlugHandle.plugGetActRecord(GlobalVars.current_id);
			}
			
		}
		
	};
}
