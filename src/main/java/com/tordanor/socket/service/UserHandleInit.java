/*
 * Turns the com.gl user observer callbacks for login, registration, password reset, password
 * verification, verify-code requests and logout into broadcasts named after each callback. Each of
 * these handlers first stores the response in a field of GlobalVars.mUserData and then sends an
 * Intent with no extras, so listeners read the result from that shared holder. The user-level and
 * go-to-login callbacks broadcast without storing anything. The voice alarm, Juantai login and
 * operation authority callbacks have empty bodies. Every broadcast is skipped when
 * GlobalVars.context is null.
 */
package com.tordanor.socket.service;

import android.content.Intent;
import android.util.Log;

import com.tordanor.socket.data.GlobalVars;
import com.gl.GetVerifycodeState;
import com.gl.GlUserHandleObserver;
import com.gl.OperationAuthorityStatus;
import com.gl.RegisterState;
import com.gl.UserLevelInfo;
import com.gl.UserLoginAckInfo;
import com.gl.UserOperateCommonState;
import com.gl.UserVerifyPasswdvcAckInfo;

import java.util.ArrayList;

public class UserHandleInit extends GlUserHandleObserver {

	@Override
	public void onUserLoginResponse(UserLoginAckInfo loginAckInfo) {
		Log.e("test", "用戶 -------------->>>onUserLoginResponse");
		// Stored before sending, so the holder already has this login result when a receiver
		// handles onUserLoginResponse.
		GlobalVars.mUserData.userLoginAckInfo=loginAckInfo;
		Intent intent = new Intent();
		intent.setAction("onUserLoginResponse");
		
		if (GlobalVars.context!=null) {
			GlobalVars.context.sendBroadcast(intent);	
		}
	}

	@Override
	public void onUserRegisterResponse(RegisterState registerState) {
		Log.i("test", "用戶 -------------->>>onUserRegisterResponse");
		GlobalVars.mUserData.registerState=registerState;
		Intent intent = new Intent();
		intent.setAction("onUserRegisterResponse");
		
		if (GlobalVars.context!=null) {
			GlobalVars.context.sendBroadcast(intent);	
		}
	}

	@Override
	public void onUserResetPaaswdResponse(UserOperateCommonState commonState) {
		Log.i("test", "用戶 -------------->>>onUserResetPaaswdResponse");
		// Reset-password and logout both write userOperateCommonState, so the field holds
		// whichever of the two responses arrived last.
		GlobalVars.mUserData.userOperateCommonState=commonState;
		Intent intent = new Intent();
		intent.setAction("onUserResetPaaswdResponse");
		
		if (GlobalVars.context!=null) {
			GlobalVars.context.sendBroadcast(intent);	
		}
        
	}

	@Override
	public void onUserVerifyPasswdvcResponse(UserVerifyPasswdvcAckInfo verifyAckInfo) {
		Log.i("test", "用戶 -------------->>>onUserVerifyPasswdvcResponse");
		GlobalVars.mUserData.userVerifyPasswdvcAckInfo=verifyAckInfo;
		Intent intent = new Intent();
		intent.setAction("onUserVerifyPasswdvcResponse");
		
		if (GlobalVars.context!=null) {
			GlobalVars.context.sendBroadcast(intent);	
		}
		
	}

	@Override
	public void onUserGetVcResponse(GetVerifycodeState verifycodeState) {
		Log.i("test", "用戶 -------------->>>onUserGetVcResponse");
		GlobalVars.mUserData.getVerifycodeState=verifycodeState;
		Intent intent = new Intent();
		intent.setAction("onUserGetVcResponse");
		
		if (GlobalVars.context!=null) {
			GlobalVars.context.sendBroadcast(intent);	
		}
		
	}

	@Override
	public void onUserLogoutResponse(UserOperateCommonState commonState) {
		Log.e("test", "用戶 -------------->>>onUserLogoutResponse");
		// Same shared field as the reset-password handler; a logout result replaces any earlier
		// reset result.
		GlobalVars.mUserData.userOperateCommonState=commonState;
		Intent intent = new Intent();
		intent.setAction("onUserLogoutResponse");
		
		if (GlobalVars.context!=null) {
			GlobalVars.context.sendBroadcast(intent);	
		}
		
	}

	/**
	 * Empty body: voice alarm switch results, like the other voice alarm callbacks below, are
	 * ignored.
	 */
	@Override
	public void voiceAlarmSwitchResponse(byte videoUserId, boolean isVoiceAlarmEnable, byte voiceAlarmInterval) {
	}

	@Override
	public void voiceAlarmDevSwitchResponse(boolean isGet, boolean isSussessed, byte state) {
	}

	@Override
	public void onUserGetUserLevel(UserLevelInfo levelInfo) {
		Log.i("test", "用戶 -------------->>>onUserGetUserLevel");
		// levelInfo is neither kept nor forwarded; the broadcast only signals that a level
		// response came back.
		Intent intent = new Intent();
		intent.setAction("onUserGetUserLevel");
		if (GlobalVars.context!=null) {
			GlobalVars.context.sendBroadcast(intent);	
		}
	}

	@Override
	public void voiceAlarmBalanceResponse(boolean isGetNewState, byte vaBalance, byte currencyTypeNum, int charge,
			int monthTimes) {
	}

	@Override
	public void voiceAlarmDevPhoneGetResponse(byte state, ArrayList<String> phoneList) {
	}

	@Override
	public void voiceAlarmDevPhoneActionResponse(boolean success, byte action) {
	}
    @Override
    public void userNeedGoLoginPage(){
        // Takes no arguments and stores nothing, so the broadcast named userNeedGoLoginPage is the
        // whole effect of this callback.
        Intent intent = new Intent();
        Log.e("userNeedGoLoginPage","userNeedGoLoginPage");
        intent.setAction("userNeedGoLoginPage");
        if (GlobalVars.context!=null) {
            GlobalVars.context.sendBroadcast(intent);
        }

    }

	@Override
	public void onUserLoginJuantaiResponse(byte state) {
	}

	@Override
	public void onGetDevOperationAuthorityResponse(OperationAuthorityStatus status, byte firstValue, byte secondValue) {
	}

}
