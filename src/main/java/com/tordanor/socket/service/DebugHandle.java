/*
 * Supplies a debug observer through a public field: an anonymous GlDebugHandleObserver whose
 * log-text and network-result callbacks all have empty bodies. Any debug message or device list
 * the library delivers to it is dropped without being stored or broadcast.
 */
package com.tordanor.socket.service;

import com.gl.DebugDevInfo;
import com.gl.DevInfo;
import com.gl.GlDebugHandleObserver;

import java.util.ArrayList;

public class DebugHandle {
	
	/**
	 * Built once per DebugHandle instance; whoever registers this field with the library gets
	 * callbacks that return at once.
	 */
	public GlDebugHandleObserver glDebugHandleObserver = new GlDebugHandleObserver() {
		
		@Override
		public void onDebugUserLogResponse(String msg) {
			
		}
		
		@Override
		public void onDebugSecurityLogResponse(String msg) {
			
		}
		
		@Override
		public void onDebugNetworkLogResponse(String msg) {
			
		}
		
		@Override
		public void onDebugMacroLogResponse(String msg) {
			
		}
		
		@Override
		public void onDebugLogOutputResponse(String msg) {
			
		}
		
		@Override
		public void onDebugLinkLogResponse(String msg) {
			
		}
		
		@Override
		public void onDebugDeviceLogResponse(String msg) {
			
		}
		
		@Override
		public void onDebugDatabaseLogResponse(String msg) {
			
		}
		
		// Remote-connect, local-discover and keep-alive replies arrive as lists, and none of them
		// is read or kept here.
		@Override
		public void onNetworkRemoteConnectResponse(ArrayList<DebugDevInfo> deviceList) {
		}
		
		@Override
		public void onNetworkLocalDiscoverResponse(ArrayList<DevInfo> networkDeviceList) {
		}
		
		@Override
		public void onNetworkKeepAliveResponse(ArrayList<DebugDevInfo> clientList) {


		}
		
		@Override
		public void onNetworkDeviceListResponse(byte currentNum, byte totalNum, int networkDeviceId) {
	
		}
	};
	

}
