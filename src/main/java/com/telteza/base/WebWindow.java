/*
 * Dialog that shows a URL in a WebView inside a padded panel, with a loading icon and a close
 * button, sized as a share of the display. onCreate builds the views and starts loading, onStart
 * records the open time that closeWindow checks, and onStop destroys the WebView. showWindow and
 * closeWindow wrap show and dismiss. When events are enabled, they report SHOW and CLOSE through
 * postEvent, which logs in standalone mode and otherwise queues a WebWindowEvent on the GL view
 * thread. Back presses walk the page history before closing.
 */
package com.telteza.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.telteza.BELog;

public class WebWindow extends Dialog {
    /**
     * Package-visible. The icon is hidden when created, and hidden again with its animation
     * cleared when the window closes.
     */
    ImageView loadingIcon;
    String url = "";
    /**
     * Set in onStart. It stays 0 until the dialog has started, and closeWindow treats 0 as not yet
     * open.
     */
    private long openTime = 0;
    /**
     * Off by default, so no SHOW or CLOSE events are sent until setEventsEnabled(true) is called.
     */
    private boolean eventsEnabled = false;
    private WebView webView;
    private ViewGroup contentLayout;
    
    private WebWindow(Context context, int theme, String url) {
        super(context, theme);
        // The context is cast to Activity, so it must be one; onCreate later reads the display
        // from this owner activity.
        setOwnerActivity((Activity) context);
        this.url = url;
    }
    
    public WebWindow(Context context, String url) {  
    	this(context, ResourceUtil.getStyleId("WebWindow_theme"), url);
    }
 
	private void postEvent(int what)
	{
		if (!eventsEnabled)
			return;

		if (App.getInstance().isStandalone())
	  	    BELog.d("WebWindow url=" + this.url + " event=" + what);
	  	else
	  	{
			App.getInstance().getActivity().queueGLViewEvent(new WebWindowEvent(this, what));
	  	}
	}
	
	public final void showWindow()
	{
		this.show();
		this.postEvent(WebWindowEventType.SHOW - 1);
	}
	
	public final void setEventsEnabled(boolean enabled)
	{
		this.eventsEnabled = enabled;
	}
	
	public final void closeWindow()
	{
		// A close that arrives before onStart has run, or 300 ms after it, is dropped, and no
		// CLOSE event is posted.
		if (this.openTime == 0 || (System.currentTimeMillis() - this.openTime) < 500)
	    {
	    	// ignore close requests within 500 ms of the window being opened
	    	return;
	    }

		// Loading is stopped and the icon hidden before dismissing, so neither keeps running
		// behind the closed dialog.
		webView.stopLoading();
		loadingIcon.clearAnimation();
		loadingIcon.setVisibility(View.INVISIBLE);			
		this.dismiss();

		this.postEvent(WebWindowEventType.CLOSE - 1);
	}

    @Override
    public void onBackPressed()
    {
        // Back navigates within the WebView's history first. It closes the window only when there
        // is no history left, and then only subject to the 500 ms rule.
        if (this.webView.canGoBack())
        {
        	this.webView.goBack();
        }
        else
        {
        	this.closeWindow();
        }
    }
    
    @Override  
    protected void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState); 
    
        boolean isPortrait = this.getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        Display display = this.getOwnerActivity().getWindowManager().getDefaultDisplay();  
        DisplayMetrics dm = new DisplayMetrics();  
        display.getMetrics(dm);
        float scale = dm.density;
        
        webView = new WebView(this.getContext());
        WebSettings settings = webView.getSettings();
        // JavaScript and windows opened by scripts are enabled; the chrome client and the view
        // client each receive this dialog.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        webView.setWebChromeClient(new WebWindowChromeClient(this));
        webView.setWebViewClient(new WebWindowClient(this));
        
        RelativeLayout outerLayout = new RelativeLayout(this.getContext());
		setContentView(outerLayout);

        LinearLayout layout = new LinearLayout(this.getContext());
        layout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        final int webWindPadding = 22;
        // Margins are converted to pixels from 22 dp, with 18 dp at the bottom; at density 3 that
        // is 66 px and 54 px.
        int padding = (int)(webWindPadding * scale);
        int bottomPadding = (int)((webWindPadding - 4) * scale);
        layoutParam.setMargins(padding, padding, padding, bottomPadding);
        layout.setLayoutParams(layoutParam);
        layout.setBackgroundResource(ResourceUtil.getDrawableId("web_win_bg"));
        outerLayout.addView(layout);
        
        LinearLayout.LayoutParams webViewParam = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        webView.setLayoutParams(webViewParam);
        layout.addView(webView);
        
        // Kept so that onStop can detach the WebView before destroying it.
        contentLayout = layout;

        Resources resources = this.getContext().getResources();
        Drawable loadingIconDrawable = resources.getDrawable(ResourceUtil.getDrawableId("be_loading"));
        loadingIcon = new ImageView(this.getContext());
        loadingIcon.setImageDrawable(loadingIconDrawable);
        
        RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        iconParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iconParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The icon is 60 dp square, centred 20 dp above the bottom, and starts hidden.
        iconParam.height = iconParam.width = (int)(60 * scale);
        iconParam.bottomMargin = (int)(20 * scale);
        outerLayout.addView(loadingIcon, iconParam);
        loadingIcon.setVisibility(View.INVISIBLE);
    	
    	Drawable btnImage = this.getContext().getResources().getDrawable(ResourceUtil.getDrawableId("be_btn_close"));  	
    	Button btnClose = new Button(this.getContext());
    	btnClose.setBackgroundDrawable(btnImage);  	

    	btnClose.setOnClickListener(new CloseButtonListener(this));
    	
    	RelativeLayout.LayoutParams btnParams = new RelativeLayout.LayoutParams(
    			RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);    
    	btnParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    	// The close button is 46 dp square and sits in the top right corner of the outer layout.
    	btnParams.height = btnParams.width = (int)(46 * scale);
    	outerLayout.addView(btnClose, btnParams);    

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // No dimming is applied behind the dialog.
        lp.dimAmount = 0f;

        if (isPortrait)
        {
            // Portrait uses 94% by 80% of the display and landscape 82% by 90%. A 1080 by 1920
            // portrait display gives 1015 by 1536 pixels after truncation.
            lp.width = (int)(display.getWidth() * 0.94);
            lp.height = (int)(display.getHeight() * 0.80);
        }
        else
        {
            lp.width = (int)(display.getWidth() * 0.82);
            lp.height = (int)(display.getHeight() * 0.90);    	
        }
        
        getWindow().setAttributes(lp);
        // Loading starts only after the layout and the window size are set.
        webView.loadUrl(url);
    }

    @Override
    protected void onStart() {
        super.onStart();
        openTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The WebView is detached from its parent and destroyed here, and onStart does not
        // recreate it.
        contentLayout.removeAllViews();
        webView.removeAllViews();
        webView.destroy();
    }
}
