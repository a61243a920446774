/*
 * Builds a bottom-anchored, dimmed reply-input dialog and shares one instance through a lazily
 * created singleton. Non-empty trimmed text is handed to the registered SendBackListener while a
 * progress view is shown. onCreateDialog(Context) must run first, because it stores the context
 * and creates the views the other methods use. The listener must be set before the send button is
 * tapped, since the click handler calls it directly.
 */
package com.server.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.landalor.ss.R;

public class CommentDialog extends DialogFragment {
	private static CommentDialog instance = null;
	private EditText inputDlg;
	private TextView tv_commit;
	public ScrollView scrollView;
	public RelativeLayout rl_Comment;
	private Context activity;
	public CommentDialog() {

	}
	private Dialog dialog;
	
	/**
	 * Synchronized so concurrent first calls create only one object; every later call returns that
	 * same instance.
	 */
	public static synchronized CommentDialog getInstance() {
		if (instance == null) {
			instance = new CommentDialog();
		}
		return instance;
	}

	private ProgressLoadingView progressDialog;
	
	public interface SendBackListener{
		/**
		 * 回复给某人
		 * @param backText
		 */
		void sendBack(String backText);
	}
	
	public  SendBackListener sendBackListener;

	public void setOnsendBackListener(SendBackListener sendBackListener) {
		this.sendBackListener = sendBackListener;
	}

	/**
	 * Only usable after at least one send tap, since progressDialog is created only in the click
	 * handler.
	 */
	public void hideProgressdialog(){
		progressDialog.cancel();
	}

	public void hideSoftkeyboard() {
		try{
			// Uses the context stored by onCreateDialog; any NullPointerException, such as from
			// having no focused view, is swallowed and the call does nothing.
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getActivity().getCurrentFocus()
					.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}catch ( NullPointerException e){
		}

	}

	/**
	 * Takes a Context rather than the framework's Bundle, so it is an overload: callers invoke it
	 * themselves and show the returned Dialog.
	 */
	public Dialog onCreateDialog(final Context activity) {
		this.activity = activity;
		dialog = new Dialog(activity, R.style.inputDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		final View view = View.inflate(activity, R.layout.comment_dialog_layout, null);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = Gravity.BOTTOM;
		params.alpha = 1.0f;
		params.dimAmount = 0.5f;
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(params);
		window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

		inputDlg = (EditText) view.findViewById(R.id.et_comment);
		tv_commit = (TextView) view.findViewById(R.id.tv_commit);
		scrollView = (ScrollView) view.findViewById(com.wang.avi.R.id.scrollView);
		rl_Comment = (RelativeLayout) view.findViewById(R.id.rl_Comment);
		SharedPreferences sp = activity.getSharedPreferences("user", Context.MODE_PRIVATE);
		// The hint is prefixed with the name saved under "name" in the "user" preferences; when it
		// is missing or empty, the layout's own hint stays.
		String name = sp.getString("name", "");
		if ( !TextUtils.isEmpty(name) )
			inputDlg.setHint(name + "回复:");
		inputDlg.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any character, whitespace included, switches the button to its selected look,
				// even though the click handler trims before sending.
				if (s.length() > 0) {
					tv_commit.setBackgroundResource(R.drawable.comment_back_btn_select);
				} else {
					tv_commit.setBackgroundResource(R.drawable.comment_back_btn);
				}
			}

		});
		inputDlg.setFocusable(true);
		inputDlg.setFocusableInTouchMode(true);
		inputDlg.requestFocus();
		Handler handler = new Handler();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// The keyboard is hidden 200 ms after dismissal, on the looper of the thread that
				// built the dialog.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						hideSoftkeyboard();
					}
				}, 200);
			}
		});
		tv_commit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final String commentTxt = inputDlg.getText().toString().trim();
				// Input is trimmed, so whitespace-only text sends nothing. Each accepted tap shows
				// a new progress view in place of the one before.
				if (!TextUtils.isEmpty(commentTxt)) {
					if (progressDialog != null) {
						progressDialog.cancel();
					}
					progressDialog = new ProgressLoadingView(activity, R.style.CustomDialog);
					progressDialog.show();
					// The dialog stays open and the progress view stays up until the caller calls
					// hideProgressdialog.
					sendBackListener.sendBack(commentTxt);
				}
			}
		});
		return dialog;
	}
	
	
}
