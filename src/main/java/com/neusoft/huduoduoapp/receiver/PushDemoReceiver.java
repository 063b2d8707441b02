package com.neusoft.huduoduoapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dranoza.Data.FromSerdata;
import com.dranoza.Data.stateSwitch;

/**
 * 个推透传消息接收：每条 payload 存入 Pushresult，并置推送成功标志
 */
public class PushDemoReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		byte[] payload = intent.getByteArrayExtra("payload");
		if (payload != null) {
			String data = new String(payload);
			Log.d("Tag", "推送消息：" + data);
			FromSerdata.Pushresult.add(data);
			stateSwitch.setPushSuccess(true);
		}
	}
}
