/*
 * Shows a waiting screen with an animation and a 180-second countdown while it polls for a push
 * that reports the order was taken. onCreate resets the shared push state and starts three worker
 * threads: animation, countdown and push listener. Each thread loops on its own flag and posts to
 * a main-thread handler for any view change. When the countdown hits zero a dialog either restarts
 * it or cancels the order on the server and closes. A push success opens the screen that initView
 * picked from the "code" extra.
 */
package com.dranoza.ActivityGeneral;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranoza.ActivityCook.Cooking_Coshk;
import com.dranoza.ActivityCook.Cooking_FoodCart;
import com.dranoza.ActivityCook.Cooking_Foodmenu;
import com.dranoza.ActivityCook.Cooking_payment;
import com.dranoza.ActivityDaigou.DaigouFukeGrabList;
import com.dranoza.ActivityDaigou.Daigou_DemandCheck;
import com.dranoza.Bean.FreshaCookBean;
import com.dranoza.CustomView.MessageDialog;
import com.dranoza.Data.FromSerdata;
import com.dranoza.Data.stateSwitch;
import com.dranoza.Httputils.Httptools;
import com.dranoza.Utillist.URlinterfacelist;
import com.neusoft.huduoduoapp.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class WaitSerachAround extends BaseActivity  {
	private ImageView ani;
	private ImageView serach_btnback;
	private TextView serach_showNum;
	/**
	 * Frame counter, raised every 300 ms by the animation thread; the handler picks the drawable
	 * from its parity.
	 */
	private int index =0;
	/**
	 * Loop flags: isplay ends the animation loop, isrun the countdown and isTrue the push
	 * listener. Each loop exits at its next check after its flag is cleared.
	 */
	private boolean isplay =true;
	private boolean isrun =true;
	private boolean isTrue =true;
	private Context context;
	private Intent intent;
	private FreshaCookBean odb;
	private Httptools releasePost;
	private JSONObject ResuJson1,ResuJson2;
	private String Stopurl;
	private BaseActivity basa;
	private int code,position;
	/**
	 * Seconds left, starting at 180 and lowered once per second, so the retry dialog appears after
	 * about three minutes.
	 */
	private int showNum =180;
	/**
	 * Handler message codes: ONE draws an animation frame, TWO shows the countdown and THREE opens
	 * the retry dialog.
	 */
	private final int ONE =1,TWO=2,THREE=3;
     @Override
    public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	   odb =new FreshaCookBean();
	   context =this;
	   releasePost =new Httptools(context);
	   // The shared push state and FromSerdata lists are reset before the listener thread starts.
	   stateSwitch.setPushOnoff(true);
	   FromSerdata.cleanList();
	   FromSerdata.Pushresult.clear();
	   requestFeature();
	   // Keeps the screen on while the countdown runs.
	   getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
			   WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	   setContentView(R.layout.seracharoundmap);
	   FromSerdata.CookingFishName.clear();
	   new Thread(new startPlayAni()).start();
	   basa =new BaseActivity();
	   startNummethod();
	   // code has to be parsed before initView, which switches on it; a missing or non-numeric
	   // extra makes parseInt throw NumberFormatException.
	   code =Integer.parseInt(getIntent().getStringExtra("code"));
	   initView();
    }
     @Override
     protected void onStop() {
     	super.onStop();
     	// Leaving the screen clears all three flags and closes it, but unlike the back paths it
     	// sends no stop request.
     	isplay=false;   	
     	isrun=false;
     	isTrue=false;
    	finish();
    }
    /**
     * Each call starts a new countdown thread and a new push-listener thread. The dialog's confirm
     * button restarts only the countdown, as the listener is still running then.
     */
    public void startNummethod(){
    	new Thread(new startNum()).start();
    	new Thread(new startListenerPush()).start();
    }
    public void startStoprelease(){ 
    	new Thread(new stopReleases()).start();	
    }
    public void showAlertDialog(){
    	MessageDialog.showAlert(
                                    context,
                                    "提示", "要重新搜索附近服客吗？",
                                    "确认", "取消", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                         	MessageDialog.dissmiss();
                                        	// isrun must be set again before the new thread
                                        	// starts: it was cleared at zero, so without this
                                        	// startNum would exit at once.
                                        	showNum =180;
                                        	isrun =true;
                                        	new Thread(new startNum()).start();
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(
                                                DialogInterface arg0, int arg1) {
                                      MessageDialog.dissmiss();
                                    	isplay=false;   	
                                    	isrun=false;
                                    	isTrue=false;
                                    	// Code 1 opens Daigou_DemandCheck and sends the stop
                                    	// request. Code 2 sends the stop request and closes the
                                    	// three cooking screens through their static instance
                                    	// fields. Any other code clears the flags but leaves this
                                    	// screen open.
                                    	switch (code) {
    									case 1:
    										Intent intent1 =new Intent(WaitSerachAround.this, Daigou_DemandCheck.class);
                                        	startActivity(intent1);
                                        	startStoprelease();
                                        	finish();
    										break;
    										
    									case 2:
    										startStoprelease();
    										Cooking_Coshk.instance.finish();
                                            Cooking_Foodmenu.instance.finish();
                                            Cooking_FoodCart.instance.finish();	
    										finish();
    										break;
    										
    									default:
    										break;
    									}
                                        }

                                    });
    }
   
    /**
     * Chooses the stop URL and the screen to open on success from code. For any code other than 1
     * or 2 both stay null.
     */
    public void initView() {
       switch (code) {
	   case 1:
		      Stopurl =URlinterfacelist.Daigoustop;
		      intent =new Intent(this, DaigouFukeGrabList.class);
		      intent.putExtra("index", "1");
		break;
	   case 2:
		      // The position extra is read only for code 2 and is passed on unchanged as a string.
		      position =Integer.parseInt(getIntent().getStringExtra("position"));
		      Stopurl =URlinterfacelist.CookingStop;
		      intent =new Intent(this, Cooking_payment.class);
		      intent.putExtra("index", "2");
		      intent.putExtra("position", position+"");	
		break;
		default:
			break;
		}
       ani  =(ImageView) findViewById(R.id.serach_ani);
       serach_btnback =(ImageView) findViewById(R.id.serach_btnback);
       serach_showNum =(TextView) findViewById(R.id.serach_showNum);
       serach_btnback.setOnClickListener(new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
     	// The back image clears only isTrue. The animation and countdown loops run on until onStop
     	// clears their flags.
     	startStoprelease();
     	isTrue=false;
		finish();
		}
	});
	}
    /**
     * Builds the stop request from the bean's oid and the cid saved under "cid_pwd", which is ""
     * if none was stored.
     */
    public List<NameValuePair> params2(){
		List<NameValuePair> params2 = new ArrayList<NameValuePair>();		
		SharedPreferences sp = getSharedPreferences("cid_pwd",MODE_PRIVATE);
    	String ncid =sp.getString("cid","");
		params2.add(new BasicNameValuePair("oid", odb.getOid()));
		params2.add(new BasicNameValuePair("cid", ncid));
		return params2;
	}  	 
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Acts only on the first press, when the repeat count is 0, and still passes the key on to
        // super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && event.getRepeatCount() == 0) {
        	startStoprelease();
        	isplay=false;   	
        	isrun=false;
        	isTrue=false;
        	finish();
        }
        return super.onKeyDown(keyCode, event);
    }	
    /**
     * The handler is created on the main thread, so worker threads send it messages instead of
     * touching views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case ONE:
            	// Example: index 1 shows donghua2 and index 2 shows donghua3, so the image
            	// alternates every 300 ms.
            	if(index%2==0)  
            	{  
            		ani.setBackgroundResource(R.drawable.donghua3);
            	}  
            	else  
            	{  
            		ani.setBackgroundResource(R.drawable.donghua2);
            	}  
            	break;
            case TWO:
            	serach_showNum.setText(showNum+"");
            	break;
            case THREE:
            	showAlertDialog();
            	break;
            }
        }
    };
    class startPlayAni implements Runnable{
    	public void run() {
    		while(isplay){			
    			  try {
    					Thread.sleep(300);

    				} catch (InterruptedException e) {
    					e.printStackTrace();
    				}  
    			  index++;
    			  handler.sendEmptyMessage(ONE);
    		}
    	}  	
    }
    class startNum implements Runnable{
    	public void run() {
    		while(isrun){  			 
    			  try {
    					Thread.sleep(1000);    					
    				} catch (InterruptedException e) {
    					e.printStackTrace();
    				}
    			    // Example: on the 180th tick showNum becomes 0. isrun is cleared, so this is
    			    // the last pass. THREE opens the dialog and TWO still shows 0.
    			    showNum=showNum-1;
    			    if(showNum==0)
    			    {isrun=false;
    			    handler.sendEmptyMessage(THREE);
    			    }
        			handler.sendEmptyMessage(TWO);
    		}
    	}  	
    }
    /* 
     * 通知服务器取消当前发布的单子
     */
    class stopReleases implements Runnable{
    	public void run() {
    		// Uses the Stopurl chosen in initView with the oid/cid pair from params2.
    		releasePost.GeneralPost(Stopurl, params2());
    	}  	
    }
   
    /**
     * Polls the push flag with no sleep. A success stops the other two loops and shows a
     * notification. Then it opens the screen chosen in initView. isTrue is read again after the
     * flag, so a push that comes after leaving is seen with isTrue already cleared.
     */
    class startListenerPush implements Runnable{
    	public void run() {
    		while(isTrue){  	
    			if(stateSwitch.isPushSuccess() && isTrue)	
    			{		
    				isplay=false;   	
                	isrun=false;
                	isTrue=false;
    				// The shared success flag is reset so that the same push is acted on only
    				// once.
    				stateSwitch.setPushSuccess(false);	
					// The notification opens DaigouFukeGrabList for either code.
					basa.addHouNotificaction("呼哆哆：您有新消息了!", "呼哆哆", "附近服客抢应您的订单啦！", context,DaigouFukeGrabList.class);      
				  	// Opens the intent built in initView from this worker thread.
				  	startActivity(intent);
				  	finish();
    			}
    		}  	
    	}
    }
}
