/*
 * Runs a started service that puts a semi-transparent floating panel over other apps and launches
 * a job through tlib. The job runs on a worker thread that reads the current IME id, calls
 * tlib.dofun, then sets that IME again and toasts any result other than "ok". The panel has a head
 * strip and four buttons (run, stop, main screen, exit) that the head strip shows or hides. Views,
 * layout params and flags are static so the static msgHandler can move the panel, expand or
 * collapse it, or stop the service through wInstance. mThread works as a busy marker: it is
 * non-null while a run is in progress.
 */
package app.test.dev;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import api.ContextUtil;
import api.tcapi;

import com.xxf.tc.Activity.tlib;

import java.io.UnsupportedEncodingException;

public class TFloatWinService extends Service {
	 
	// 定义浮动窗口布局
    static   LinearLayout ly_mFloatExit  ;
    static   LinearLayout ly_mFloatRun   ;
    static   LinearLayout ly_mFloatStop  ;
    static 	 LinearLayout ly_mFloatMainInterface;
    static 	 LinearLayout ly_mFloatView ;

    /**
     * These view references are static and are filled by createFloatView, so the touch listeners
     * and msgHandler always act on the views of the most recently created panel.
     */
    static 	ImageView mFloatView_image;
    static 	ImageView mFloatRun;
    static 	ImageView mFloatStop;
    static  ImageView mFloatMainInterface;
    static 	ImageView mFloatExit;
    
    static 	LinearLayout	mFloatView;
   
	static 	FrameLayout 	mFloatLayout;
	static 	WindowManager.LayoutParams wmParams;
	static 	WindowManager mWindowManager;
	static Context mContext ;
	/**
	 * A value of 1 lets a vertical drag on the head or any button move the whole panel; any other
	 * value freezes it. msgHandler copies this from floatwinpos.isMove.
	 */
	static int m_isMove = 1;
	/**
	 * Expanded state of the button column. Each tap on the head flips it, and the new value
	 * chooses between showing and hiding the buttons.
	 */
	private static boolean isExpanded=false;
	/**
	 * Non-null while a run is in progress. The run button checks it before it starts another
	 * worker. The worker (while the marker is still its own), the stop and exit buttons,
	 * onDestroy and msgHandler set it back to null.
	 */
	volatile Thread mThread = null;
	/**
	 * Holds the IME id read when a worker starts. tlib.setIME gets it back after dofun returns and
	 * again in onDestroy. It is empty until the first worker has read it.
	 */
	String T_IMEName = "";
	
    @Override
	public void onCreate() {
		super.onCreate();
		createFloatView();
		wInstance =this;
		m_isMove = 1;
		
	}
	@Override
	public IBinder onBind(Intent intent) {

		return null;
	}
	/**
	 * Builds the overlay, adds it to the window manager, starts the first job, and attaches one
	 * touch listener to the head and to each button strip. Each listener reads raw screen Y values
	 * to tell a drag from a tap.
	 */
	private void createFloatView()
	{
		wmParams = new WindowManager.LayoutParams();
		

		mWindowManager =(WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
		mContext = this.getApplicationContext();
		//设置window type
       wmParams.type = LayoutParams.TYPE_PHONE; 
		//设置图片格式，效果为背景透明
		wmParams.format = PixelFormat.RGBA_8888; 	
		//设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作)
        wmParams.flags =  LayoutParams.FLAG_NOT_FOCUSABLE;
        //调整悬浮窗口至右上角
        wmParams.gravity = Gravity.RIGHT|Gravity.TOP;
 		//设置悬浮窗口长宽数据    
        wmParams.alpha = 0.7f;
 		wmParams.width = LayoutParams.WRAP_CONTENT;
 		wmParams.height = LayoutParams.WRAP_CONTENT;
 		LayoutInflater inflater = LayoutInflater.from(this);
 		// The layout is inflated with no parent, so its size and placement come from wmParams when
 		// addView attaches it.
 		mFloatLayout= (FrameLayout)inflater.inflate(R.layout.float_win_layout, null); 
		//添加mFloatLayout 
 		mWindowManager.addView(mFloatLayout, wmParams);
		
	    //浮动窗口按钮
 	    ly_mFloatView = (LinearLayout)mFloatLayout.findViewById(R.id.ly_float_head);
		ly_mFloatRun =(LinearLayout)mFloatLayout.findViewById(R.id.ly_float_run);
 	    ly_mFloatStop =(LinearLayout)mFloatLayout.findViewById(R.id.ly_float_stop);
 	    ly_mFloatExit =(LinearLayout)mFloatLayout.findViewById(R.id.ly_float_exit);
 	    ly_mFloatMainInterface = (LinearLayout)mFloatLayout.findViewById(R.id.ly_float_MainInterface);

        mFloatView =(LinearLayout)mFloatLayout.findViewById(R.id.float_head);
        
        mFloatView_image=(ImageView)mFloatLayout.findViewById(R.id.float_head_iv);
        
		mFloatRun = (ImageView)mFloatLayout.findViewById(R.id.float_run);
		mFloatStop =(ImageView)mFloatLayout.findViewById(R.id.float_stop);
		mFloatExit =(ImageView)mFloatLayout.findViewById(R.id.float_exit);
		mFloatMainInterface = (ImageView)mFloatLayout.findViewById(R.id.float_MainInterface);

		// Measures the panel with no size limit on either axis, before the buttons are hidden.
		mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0, 
				View.MeasureSpec.UNSPECIFIED), View.MeasureSpec 
				.makeMeasureSpec(0,View.MeasureSpec.UNSPECIFIED));

		  // The panel starts collapsed, with only the head and its left-arrow icon showing.
		  mFloatExit.setVisibility(View.GONE);
		  mFloatRun.setVisibility(View.GONE);
		  mFloatStop.setVisibility(View.GONE);
		  mFloatMainInterface.setVisibility(View.GONE);

		  ly_mFloatExit.setVisibility(View.GONE);
		  ly_mFloatRun.setVisibility(View.GONE);
		  ly_mFloatStop.setVisibility(View.GONE);
		  ly_mFloatMainInterface.setVisibility(View.GONE);

     	  mFloatView_image.setImageResource(R.drawable.bt_floatview_arrow_left);
		
		 // This worker starts a run as soon as the service is created, so a run begins without any
		 // tap. The run button later builds the same kind of worker.
		 mThread = new Thread(new Runnable() { 
	            
			  @Override 
	           public void run() { 
				  // Toast needs a Looper on the thread that creates it, so this thread prepares
				  // one here and runs it at the end.
				  Looper.prepare();  
				  T_IMEName =tcapi.getDefaultImeId();
				  String ret = null;
					try {
						// dofun returns bytes, which are decoded as UTF-8. Only the exact text
						// "ok" counts as success; any other text is shown as a long toast.
						ret = new String(tlib.dofun("floatwinrun"), "UTF-8");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					tlib.setIME(T_IMEName);
					if (!ret.equals("ok")){
						Toast.makeText(mContext, ret, Toast.LENGTH_LONG).show();
					} else {
						Looper.myLooper().quit();
					}
	            // Clearing the marker lets the run button start a new worker, unless stop has
	            // already let a newer worker take it. Looper.loop then keeps this thread alive so a
	            // pending toast can still appear; with no toast the loop ends at once.
	            if (mThread == Thread.currentThread())
	            	mThread = null;
			
	       		Log.i("线程句柄",  "" +mThread);
				   Looper.loop(); 
	           } 
	      }); 
		 
		// The worker starts only after a one-second pause on the calling thread.
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		} 
		 mThread.start();
		
	    
 		ly_mFloatView.setOnTouchListener(new OnTouchListener() {
 			int lastY;
 		    int paramY;
 		    @Override
 		    public boolean onTouch(View v, MotionEvent event) {
 		    switch(event.getAction()){
 		        case MotionEvent.ACTION_DOWN:
 		        	// paramY keeps the touch-down position, while lastY moves with the finger so
 		        	// the release can be compared with where the touch began.
 		        	lastY = (int) event.getRawY();
 		        	paramY= lastY;
		        	break;
 		        case MotionEvent.ACTION_MOVE:
 		        	if(m_isMove == 1)
 		        	{
	 		            // Example: the finger moves from raw Y 500 to 520, so dy is 20 and
	 		            // wmParams.y grows by 20. With TOP gravity the panel moves 20 pixels down.
	 		            int dy = (int)event.getRawY() - lastY;
	 		            lastY = (int) event.getRawY(); 
	 		            wmParams.y = wmParams.y + dy; 
	 		            // 更新悬浮球控件位置
	 		            mWindowManager.updateViewLayout(mFloatLayout, wmParams);   
 		        	}
 		            break;
 		        case MotionEvent.ACTION_UP:
 		        	// A release counts as a tap only when total movement is strictly between -10
 		        	// and 10 pixels, so 9 pixels is a tap and 10 is a drag. If m_isMove is not 1,
 		        	// lastY never changes after touch-down, so every release counts as a tap.
 		        	if((lastY - paramY <10)&&(lastY - paramY >-10)){ 
     		        	isExpanded=!isExpanded;
     		        	Log.i("Ly_mFloatView", "点击");
     		        	if(isExpanded){
     		        	 	mFloatExit.setVisibility(View.VISIBLE);
     		     		     mFloatRun.setVisibility(View.VISIBLE);
     		     		     mFloatStop.setVisibility(View.VISIBLE);
     		     		     mFloatMainInterface.setVisibility(View.VISIBLE);
     		     		     
     		     		    ly_mFloatExit.setVisibility(View.VISIBLE);
      		     		     ly_mFloatRun.setVisibility(View.VISIBLE);
      		     		     ly_mFloatStop.setVisibility(View.VISIBLE);
      		     		     ly_mFloatMainInterface.setVisibility(View.VISIBLE);
      		     		     
      		     		  mFloatView_image.setImageResource(R.drawable.course_ico_triangle);
     		     			  
     		        	}else{

     		     		  mFloatExit.setVisibility(View.GONE);
  		     		      mFloatRun.setVisibility(View.GONE);
  		     		      mFloatStop.setVisibility(View.GONE);
  		     		      mFloatMainInterface.setVisibility(View.GONE);
  		     		      
  		     		     ly_mFloatExit.setVisibility(View.GONE);
   		     		      ly_mFloatRun.setVisibility(View.GONE);
   		     		      ly_mFloatStop.setVisibility(View.GONE);
   		     		      ly_mFloatMainInterface.setVisibility(View.GONE);
   		     		      mFloatView_image.setImageResource(R.drawable.bt_floatview_arrow_left);
     		        	}
 		        	}
                   
                    break;
 		    }
 		    // Returning true consumes every event, so this listener keeps receiving the MOVE and
 		    // UP events of the same gesture.
 		    return true;
 		    }

 		});

 		// The run button highlights on press and can drag the panel like the head. A tap starts a
 		// new worker unless mThread shows a run already in progress.
 		ly_mFloatRun.setOnTouchListener(new OnTouchListener() {
 			int lastY;
 		    int paramY;
 		    @Override
 		    public boolean onTouch(View v, MotionEvent event) {
 		    switch(event.getAction()){
 		        case MotionEvent.ACTION_DOWN:
 		        	lastY = (int) event.getRawY();
 		        	paramY= lastY;
 		        	mFloatRun.setBackgroundResource(R.color.color_blue_title);
		        	break;
 		        case MotionEvent.ACTION_MOVE:
					
					
					if(m_isMove == 1)
 		        	{
	                	int dy = (int)event.getRawY() - lastY;
	 		            lastY = (int) event.getRawY();
	 		            wmParams.y = wmParams.y + dy; 
	 		            // 更新悬浮球控件位置
	 		            mWindowManager.updateViewLayout(mFloatLayout, wmParams);   
 		        	}
					
	               
 		            // getX and getY are relative to the touched view and are compared with the
 		            // size of the head's parent. When the finger leaves that box, the highlight is
 		            // cleared even before release.
 		            int x = (int)event.getX();
 		            int y = (int)event.getY();	
 		           LinearLayout linearLayout = (LinearLayout)mFloatView.getParent();
			             // 手指移出按钮区域时恢复背景
			             if(x < 0 || y < 0 ||x > linearLayout.getWidth()|| y >  linearLayout.getHeight()){
			            		mFloatRun.setBackgroundResource(R.color.float_win_layout_bg);
 		             }
 		            break;
 		        case MotionEvent.ACTION_UP:
 		        	mFloatRun.setBackgroundResource(R.color.float_win_layout_bg);	  
                     // The same 10-pixel tap rule as the head applies, so a drag that ends here
                     // starts nothing.
                     if((lastY - paramY <10)&&(lastY - paramY >-10)){
                    
                     Log.i("Ly_mFloatRun", "点击运行按钮");
		        	// A non-null mThread means a run is still in progress, so only a notice is
		        	// shown and no second worker is started.
		        	if(mThread!= null)
		        	{
		        		Toast.makeText(TFloatWinService.this,"正在执行中...", Toast.LENGTH_LONG).show();
		        	}
		        	else{
		        		 mThread = new Thread(new Runnable() { 
					            
							  @Override 
					           public void run() { 
								  Looper.prepare();  
								  T_IMEName =tcapi.getDefaultImeId();
								  String ret = null;
									try {
										ret = new String(tlib.dofun("floatwinrun"), "UTF-8");
									} catch (UnsupportedEncodingException e) {
										e.printStackTrace();
									}
									tlib.setIME(T_IMEName);
									if (!ret.equals("ok")){
										Toast.makeText(mContext, ret, Toast.LENGTH_LONG).show();
									} else {
										Looper.myLooper().quit();
									}
								if (mThread == Thread.currentThread())
									mThread = null;
	       		     		Log.i("线程句柄",  "" +mThread);
								   Looper.loop(); 
					           } 
					      }); 
					        mThread.start();
				        }
                     }
		            break;
 		        case MotionEvent.ACTION_CANCEL:
 		        	mFloatRun.setBackgroundResource(R.color.float_win_layout_bg);
 		        	break;
 		    }
 		    return true;
 		    }
 		});
 

 		// The stop button shares the press highlight, drag and tap rules of the run button, but a
 		// tap halts the current job.
 		ly_mFloatStop.setOnTouchListener(new OnTouchListener() {
 			int lastY;
 		    int paramY;
 		    @Override
 		    public boolean onTouch(View v, MotionEvent event) {
 		    switch(event.getAction()){
 		        case MotionEvent.ACTION_DOWN:
 		        	lastY = (int) event.getRawY();
 		        	paramY= lastY;
 		       mFloatStop.setBackgroundResource(R.color.color_blue_title);
 		        	break;
 		        case MotionEvent.ACTION_MOVE:
					
					
					if(m_isMove == 1)
 		        	{
 		        		int dy = (int)event.getRawY() - lastY;
	 		            lastY = (int) event.getRawY();
	 		            wmParams.y = wmParams.y + dy; 
	 		            // 更新悬浮球控件位置
	 		            mWindowManager.updateViewLayout(mFloatLayout, wmParams);   
							       		}
		            int x = (int)event.getX();
		            int y = (int)event.getY();		
  		            LinearLayout linearLayout = (LinearLayout)mFloatView.getParent();
		             if(x < 0 || y < 0 ||x > linearLayout.getWidth()|| y >  linearLayout.getHeight()){
					             mFloatStop.setBackgroundResource(R.color.float_win_layout_bg);
					 }
 		            break;
 		            
 		        case MotionEvent.ACTION_UP:
		         mFloatStop.setBackgroundResource(R.color.float_win_layout_bg);
                if((lastY - paramY <10)&&(lastY - paramY >-10)){
                	
 		        	Log.i("Ly_mFloatStop", "停止");
 		        	// Calls dofun with "floatwinstop", then tlib.stop, and clears the busy marker
 		        	// so the run button can start again.
 		        	tlib.dofun("floatwinstop");
 		        	tlib.stop();
 		        	mThread = null;
                }
                    break;
 		        case MotionEvent.ACTION_CANCEL:
 		        	mFloatStop.setBackgroundResource(R.color.float_win_layout_bg);
 		        	break;
 		    }
 		    return true;
 		    }
 		});

 		// A tap opens UserActivity. Drag and highlight behave as on the other buttons.
 		ly_mFloatMainInterface.setOnTouchListener(new OnTouchListener() {
 			int lastY;
 		    int paramY;
 		    @Override
 		    public boolean onTouch(View v, MotionEvent event) {
 		    switch(event.getAction()){
 		        case MotionEvent.ACTION_DOWN:
 		        	lastY = (int) event.getRawY();
 		        	paramY= lastY;
					mFloatMainInterface.setBackgroundResource(R.color.color_blue_title);
 		        	break;
 		        case MotionEvent.ACTION_MOVE:
					
  					if(m_isMove == 1)
 		        	{
	 		        	int dy = (int)event.getRawY() - lastY;
			            lastY = (int) event.getRawY();
			            wmParams.y = wmParams.y + dy; 
			            // 更新悬浮球控件位置
			            mWindowManager.updateViewLayout(mFloatLayout, wmParams);   
 		        	}
					
		            int x = (int)event.getX();
		            int y = (int)event.getY();		
  		            LinearLayout linearLayout = (LinearLayout)mFloatView.getParent();
		             if(x < 0 || y < 0 ||x > linearLayout.getWidth()|| y >  linearLayout.getHeight()){
				        mFloatMainInterface.setBackgroundResource(R.color.float_win_layout_bg);
							 }
 		            break;
 		            
 		        case MotionEvent.ACTION_UP:
		         mFloatMainInterface.setBackgroundResource(R.color.float_win_layout_bg);
		         if((lastY - paramY <10)&&(lastY - paramY >-10)){ 
		        	Log.i("Ly_mFloatStop", "显示主界面");
		        	Intent intent = new Intent();
					intent.setClass(mContext, UserActivity.class);
					// NEW_TASK is needed to start an activity from a service context. SINGLE_TOP
					// reuses UserActivity if it is already on top.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
  					mContext.startActivity(intent);  
		         }
                break;
 		        case MotionEvent.ACTION_CANCEL:
 		        	mFloatMainInterface.setBackgroundResource(R.color.float_win_layout_bg);
 		        	break;
 		    }
 		    return true;
 		    }
 		});
 		// A tap exits tlib and stops the service, and onDestroy then removes the panel.
 		ly_mFloatExit.setOnTouchListener(new OnTouchListener() {
 			int lastY;
 		    int paramY;
 		    @Override
 		    public boolean onTouch(View v, MotionEvent event) {
 		    switch(event.getAction()){
 		        case MotionEvent.ACTION_DOWN:
 		        	lastY = (int) event.getRawY();
 		        	paramY= lastY;
 		        	mFloatExit.setBackgroundResource(R.color.color_blue_title);
		        	break;
 		        case MotionEvent.ACTION_MOVE:
  					if(m_isMove == 1)
 		        	{
 		        		int dy = (int)event.getRawY() - lastY;
	 		            lastY = (int) event.getRawY();
	 		            wmParams.y = wmParams.y + dy; 
	 		            // 更新悬浮球控件位置
	 		            mWindowManager.updateViewLayout(mFloatLayout, wmParams);   
							       		}
 		            int x = (int)event.getX();
 		            int y = (int)event.getY();		
  		           LinearLayout linearLayout = (LinearLayout)mFloatView.getParent();
			             if(x < 0 || y < 0 ||x > linearLayout.getWidth()|| y >  linearLayout.getHeight()){
			            	 mFloatExit.setBackgroundResource(R.color.float_win_layout_bg);
						 }
		           
 		            break;
 		            
 		        case MotionEvent.ACTION_UP:
                                mFloatExit.setBackgroundResource(R.color.float_win_layout_bg);

                   if((lastY - paramY <10)&&(lastY - paramY >-10)){ 
		        	Log.i("Ly_mFloatExit", "Width/2--->点击关闭按钮");
                   	// stopSelf leads to onDestroy, which calls tlib.exit again after setting the
                   	// saved IME.
                   	tlib.exit();
                        mThread = null;
                        
                    stopSelf();
                   }
                   
				// This log line runs for every release on the exit strip, whether or not it was a
				// tap.
				Log.i("Ly_mFloatExit", "Width/2--->点击关闭按钮外侧");
		         
                    break;
 		        case MotionEvent.ACTION_CANCEL:
 		        	mFloatExit.setBackgroundResource(R.color.float_win_layout_bg);
 		        	break;
 		    }
 		    return true;
 		    }
 		});

	}

	/**
	 * Cleanup order: set the saved IME, exit tlib, clear the busy marker and wInstance, then
	 * remove the panel if one was created.
	 */
	@Override
	public void onDestroy() 
	{
		Log.i("onDestroy", "T_IMEName开始");
		tlib.setIME(T_IMEName);
		Log.i("onDestroy", "T_IMEName介绍");
		tlib.exit();
		mThread = null;
		wInstance =null;
		super.onDestroy();   
		if(mFloatLayout!= null)
		{
			//移除悬浮窗口
			mWindowManager.removeView(mFloatLayout); 
		}
		Log.d("T_Lib_JNI", "tfloatwinservice");
	}
    /**
     * The message payload for msgHandler. h is a fraction of the screen height, isMove is copied
     * into m_isMove, and isHide 0 expands the buttons while any other value collapses them.
     */
    public static class floatwinpos
    {
    public float h = 0.0f;
    public int isMove = 1;
    public int isHide = 1;
    }
	/**
	 * Shared entry point for code outside the service. msg.what picks stop, reposition or
	 * expand/collapse. The stop case uses wInstance, and the panel cases use the static views, so
	 * both need a live service.
	 */
	public static final Handler msgHandler = new Handler(){
    	@Override
    	public void handleMessage( Message msg)
    	{
    		switch(msg.what)
    		{ 
    		// 停止运行并关闭悬浮窗服务
    		case 196614:
    			tlib.stop();
    			Log.e("T_Lib_JNI", "DEBUGSTOP 1");
      		        // wInstance is set in onCreate and cleared in onDestroy; this case reaches the
      		        // service through it.
      		        wInstance.mThread = null;
      		    Log.e("T_Lib_JNI", "DEBUGSTOP 2");
		        wInstance.stopSelf();
    			break;
    		// 调整悬浮窗位置
    		case 393218:
    			DisplayMetrics dm = ContextUtil.getInstance().getResources().getDisplayMetrics();
    			// msg.obj must be a floatwinpos for this case.
    			floatwinpos obj_floatwinpos = (floatwinpos)msg.obj;
    			m_isMove = obj_floatwinpos.isMove;
    			
    			// Places the panel so that its bottom edge sits at fraction h of the screen
    			// height. Example: height 1920, h 0.5 and panel height 200 give y = 960 - 200 =
    			// 760.
    			wmParams.y = (int)(dm.heightPixels*obj_floatwinpos.h - mFloatLayout.getHeight());
    			 mWindowManager.updateViewLayout(mFloatLayout, wmParams);  
    			break;
    		// 展开或收起悬浮窗按钮
    		case 393219:
				
				
    			obj_floatwinpos = (floatwinpos)msg.obj;
    			// The shared isExpanded flag follows isHide, as the visibility below does, so the next
    			// head tap toggles from the state shown.
    			isExpanded= obj_floatwinpos.isHide == 0;
    			
    			if (obj_floatwinpos.isHide == 0)
    			{
    				 mFloatExit.setVisibility(View.VISIBLE);
         		     mFloatRun.setVisibility(View.VISIBLE);
         		     mFloatStop.setVisibility(View.VISIBLE);
         		     mFloatMainInterface.setVisibility(View.VISIBLE);
         		     
         		    ly_mFloatExit.setVisibility(View.VISIBLE);
          		     ly_mFloatRun.setVisibility(View.VISIBLE);
          		     ly_mFloatStop.setVisibility(View.VISIBLE);
          		     ly_mFloatMainInterface.setVisibility(View.VISIBLE);
          		     
          		   mFloatView_image.setImageResource(R.drawable.course_ico_triangle);
    			}else
    			{
    				mFloatExit.setVisibility(View.GONE);
		     		      mFloatRun.setVisibility(View.GONE);
		     		      mFloatStop.setVisibility(View.GONE);
		     		      mFloatMainInterface.setVisibility(View.GONE);
		     		      
		     		     ly_mFloatExit.setVisibility(View.GONE);
		     		      ly_mFloatRun.setVisibility(View.GONE);
		     		      ly_mFloatStop.setVisibility(View.GONE);
		     		      ly_mFloatMainInterface.setVisibility(View.GONE);
		     		      
		     		     mFloatView_image.setImageResource(R.drawable.bt_floatview_arrow_left);
    			}
    			break;
    		 
    		}
    	}
    };

	/**
	 * Set in onCreate and cleared in onDestroy; msgHandler reaches the running service through it.
	 */
	public static   TFloatWinService wInstance = null;
}
