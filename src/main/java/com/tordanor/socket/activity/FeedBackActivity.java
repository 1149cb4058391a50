/*
 * Shows the static feedback_main layout without a title bar and sets up no views or listeners.
 */
package com.tordanor.socket.activity;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.tordanor.socket.R;

public class FeedBackActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feed_back_main);
	}
}
