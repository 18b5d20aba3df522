/*
 * Shows a modal loading dialog with a text message. The constructor creates the Dialog and its
 * cancel handler, then showDialog inflates the layout, applies its settings, fills the message
 * label and shows it. setText and isShowing act on that same dialog, and setText uses the label
 * that showDialog finds.
 */
package com.evtatec.project.app451;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

public class CustomLoading {
	 private Dialog dialog;
	 private Context context ;
	 private String down_msg = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd,\ufffd\ufffd\ufffd\u053a\ufffd...";
	 private TextView msg_init;
	 DialogInterface.OnCancelListener onCancelListener
     = new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				dialog.dismiss();
			}
     };
	 public CustomLoading(Context context) {
		this.context = context;
       dialog = new Dialog(context,R.style.cdialog);
		 dialog.setOnCancelListener(onCancelListener);
	 }
	 public CustomLoading(Context context,String init_msg) {
			this.context = context;
			// A caller-supplied message replaces the default. Passing null leaves the layout's own
			// text in place, because initDialog sets the text only when it is not null.
			down_msg = init_msg;
	       dialog = new Dialog(context,R.style.cdialog);
			 dialog.setOnCancelListener(onCancelListener);
		 }
     @SuppressLint("NewApi")
	public void initDialog(){
    	 View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.progressbar, null);
    	 dialog.setCanceledOnTouchOutside(false);// 点击空白处不取消
    	 dialog.setCancelable(false); // 无法取消
    	 dialog.setContentView(view);
    	 //半透明背景   
    	 WindowManager.LayoutParams  lp = dialog.getWindow().getAttributes();
         // Alpha applies to the whole dialog window, so 0.7 draws it at 70% opacity.
         lp.alpha = 0.7f;
    	 dialog.getWindow().setAttributes(lp); 
    	 msg_init =dialog.findViewById(R.id.down_msg);
    	 if(down_msg!=null){
    		 msg_init.setText(down_msg);
    	 }
    	 dialog.show();
     } 
     public void setProgress(long p){
     }
     public void setText(String text){
    	 msg_init.setText(text);
     }
     public void showDialog(){
    	 initDialog();
     }
     public void closeDialog(){
    	 if(dialog!=null){
    		 dialog.dismiss();
         }  
     }
     public boolean isShowing(){
    	 return dialog.isShowing();
     }
}
