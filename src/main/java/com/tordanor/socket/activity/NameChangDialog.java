/*
 * Small dialog whose input box and texts depend on dialogType. Type 0 shows a password hint; type
 * 2 shows a camera IP hint with a title; type 3 hides the input and shows a title and binding tip
 * with different confirm text. Other values keep the layout defaults. Button clicks go to the
 * listener set through setListener, and callers read the typed text through getinput.
 */
package com.tordanor.socket.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.tordanor.socket.R;

public class NameChangDialog extends Dialog implements View.OnClickListener {

	private OnBntClickListener listener;
	private EditText name_input;
	/**
	 * Read only in onCreate, so it must be given at construction.
	 */
	private byte dialogType;

	public NameChangDialog(Context context,byte dialogType) {
		super(context, R.style.myprogressDialog);
		this.dialogType=dialogType;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.dialog_name_change);
		name_input = this.findViewById(R.id.name_input);
		TextView input_conform = this
				.findViewById(R.id.input_conform);
		TextView input_cancel = this
				.findViewById(R.id.input_cancel);
		input_conform.setOnClickListener(this);
		input_cancel.setOnClickListener(this);
		switch (dialogType) {
			case 0:
				name_input.setHint(R.string.text_pplease_input_pass);
				break;

			case 2:
				name_input.setHint(R.string.text_camera_ip_bind);
				TextView text_title= this.findViewById(R.id.text_title);
				text_title.setVisibility(View.VISIBLE);
				text_title.setText(R.string.text_set_by_input);
				break;
			case 3:
				name_input.setVisibility(View.GONE);
				input_conform.setText(R.string.text_go_to_set);
				(findViewById(R.id.text_title)).setVisibility(View.VISIBLE);
				(findViewById(R.id.text_bind_tip)).setVisibility(View.VISIBLE);
				break;
		}
	}

	public void setListener(OnBntClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.input_conform:
			// Clicks never dismiss the dialog themselves; with no listener set, both buttons do
			// nothing.
			if (listener != null)
				listener.OnConfirm();
			break;

		case R.id.input_cancel:
			if (listener != null)
				listener.OnCancel();
			break;
		}
	}

	/**
	 * The field is assigned in onCreate, so this returns null until the dialog has been created.
	 * For type 3 it returns the hidden box.
	 */
	public EditText getinput() {
		return name_input;
	}

	/**
	 * Confirm and cancel callbacks, each called once per click of its button.
	 */
	public interface OnBntClickListener {

		public void OnConfirm();

		public void OnCancel();
	}

}
