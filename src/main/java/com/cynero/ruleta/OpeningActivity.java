package com.cynero.ruleta;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.BannerListener;
import com.startapp.android.publish.splash.SplashConfig;

/**
 * Launch screen. It shows the StartApp splash and slider, a square logo, a link to the store and a
 * button that opens MainActivity. The bottom banner uses the same Amazon-then-StartApp order as
 * the wheel screen.
 */
public class OpeningActivity extends Activity {
	
	private Button btOk;
	private TextView tvOtherApps;
	private ImageView logo1;
	private RelativeLayout openingLayout;
	
	// Amazon banner variable
	private AdLayout amazonBanner;
	
	// Amazon Interstitial variable
    private InterstitialAd amazonInterstitial;
		
	// StartApp variable
    private StartAppAd startAppAd = new StartAppAd(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Show the StartApp splash ad
		StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                		.setTheme(SplashConfig.Theme.OCEAN)
                		.setAppName(getString(R.string.app_name))
                		.setLogo(R.drawable.icon_360x360)
                		.setOrientation(SplashConfig.Orientation.PORTRAIT)  
                	);
		
		setContentView(R.layout.activity_opening);
		
		openingLayout = (RelativeLayout) findViewById(R.id.opening_layout);
		
		btOk = (Button) findViewById(R.id.openingStartButton);			
		tvOtherApps = (TextView) findViewById(R.id.openingOtherApps);	
							
		Typeface t = Typeface.createFromAsset(getAssets(),"font.ttf");
		
        // For the SLIDER Activity
		StartAppSDK.init(this, getResources().getString(R.string.developer_id), getResources().getString(R.string.app_id),false);		
		// Runs after StartAppSDK.init above, which sets up the SDK with the developer and app ids.
		StartAppAd.showSlider(this);
    
        // Here we instantiate and load Amazon Banner Ad
    	loadAmazonBannerAd();
    	
    	logo1 = (ImageView) findViewById(R.id.ivLogo);
    	
    	// Size the logo to 55% of the screen height
    	DisplayMetrics metrics = new DisplayMetrics();
        // heightPixels is the default display's height in pixels.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int alto = metrics.heightPixels;
        
        // Both sides are derived from the height, so the logo is square. A 1920 px tall display
        // gives 1056 x 1056.
        double altoProporcional = (alto * 0.55);
        double anchoProporcional = (alto * 0.55);
        
        int roundedValue = (int) Math.round(altoProporcional);
        int roundedValueAncho = (int) Math.round(anchoProporcional);
        
        // These fields are changed in onCreate, before the first layout pass, so they apply
        // without a requestLayout call.
        logo1.getLayoutParams().height = roundedValue;
        logo1.getLayoutParams().width = roundedValueAncho;
	
		tvOtherApps.setTypeface(t);
	
		// Unlike the button on the wheel screen, this link keeps the activity open.
		tvOtherApps.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(getString(R.string.marketURI)));
				startActivity(intent);
			}
		});
		
		btOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				// This activity is not finished, so it stays beneath MainActivity.
				Intent i = new Intent(OpeningActivity.this,MainActivity.class);
				startActivity(i);
			}
		});			
	}
	  
    @Override
    public void onResume() { 
    	super.onResume();
    	startAppAd.onResume();
    }

    @Override
    public void onPause() {
    	super.onPause();
    	startAppAd.onPause();
    }

    @Override
    public void onBackPressed() {
    	// StartApp is notified first, and super then handles Back, which normally finishes the
    	// activity.
    	startAppAd.onBackPressed();	    	
    	super.onBackPressed();
    }
    
    @Override
    public void onDestroy()  {
    	super.onDestroy();
    	// amazonBanner is assigned by loadAmazonBannerAd during onCreate.
    	amazonBanner.destroy();
    }
    
    /** Method for load and show a Amazon Banner Ad. If failed, it tries to show a StartApp banner Ad */
    public void loadAmazonBannerAd(){    	    
    	
    	// Logging for the sdk follows the debug flag
    	AdRegistration.enableLogging(BuildConfig.DEBUG);
    	
    	// Requests real ads; true would request test ads.
    	AdRegistration.enableTesting(false);
		
		String appKey = getResources().getString(R.string.app_key);
		AdRegistration.setAppKey(appKey);
		
		// AdLayout initialization
		amazonBanner = new AdLayout(this);
		
		//Set ad ID
		amazonBanner.setId(R.id.amazon_banner);
		
		//Set timeout to load the ad
		amazonBanner.setTimeout(20000);
		
		//Add a listener for the result of the Amazon Ad request
		amazonBanner.setListener(new AmazonBannerListener());
		
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The banner spans the full width at the bottom. The button moves above it only after a
		// successful load.
		openingLayout.addView(amazonBanner,params);
		
		AdTargetingOptions adOptions = new AdTargetingOptions();
		
		adOptions.enableGeoLocation(true);
		
		// Request the Amazon ad
		amazonBanner.loadAd(adOptions);   
	}
    
    /** Method for load and show a Amazon Interstitial Ad. If failed, it tries to show a StartApp Interstitial Ad */
    public void loadAmazonInterstitialAd(){

		// Get the instance and set a listener to load de AD
    	amazonInterstitial = new InterstitialAd(this);
    	amazonInterstitial.setListener(new AmazonInterstitialAdListener());
		
		// Set options for the Interstitial Ad
		AdTargetingOptions adOptions = new AdTargetingOptions();
		
		// Enable the geolocation
		adOptions.enableGeoLocation(true);
		
		// Request the Amazon ad
		amazonInterstitial.loadAd(adOptions);			
	}
    
    /** Method for display the Amazon Interstitial Ad once the Ad has loaded */
    private void showInterstitialAd() {
    	amazonInterstitial.showAd();
    }
    
    /** Method for load a StartApp banner Ad. It only call if Amazon don't receive an Ad (no fill, timeout, etc..) */
    public void loadStartAppBannerAd(){
		Banner startAppBanner = new Banner(this);
		startAppBanner.setId(R.id.startapp_banner);
		startAppBanner.setBannerListener(new StartAppBannerListener());
		RelativeLayout.LayoutParams paramsStartApp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		paramsStartApp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		paramsStartApp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		openingLayout.addView(startAppBanner,paramsStartApp);
    }
    
    /** Sublcass that constains the listener for the Amazon Banner Ad */
  	class AmazonBannerListener extends DefaultAdListener{
  		@Override
  	    public void onAdLoaded(Ad ad, AdProperties adProperties) {
  			Log.i(getResources().getString(R.string.amazon_success),getResources().getString(R.string.amazon_success_message));
  			
  			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
  			params.addRule(RelativeLayout.ABOVE, R.id.amazon_banner);
  			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
  			params.bottomMargin = (int)getResources().getDimension(R.dimen.button_margin_bottom);
  			// New params replace every layout rule the XML gave the button; only these three rules
  			// and the bottom margin remain.
  			btOk.setLayoutParams(params);
  			
            }

            @Override
            public void onAdFailedToLoad(Ad ad, AdError error) {
            	Log.e(getResources().getString(R.string.amazon_error),error.getMessage());
                // Call the loadStartAppBannerAd method if fails
            	loadStartAppBannerAd();
            }

            @Override
            public void onAdExpanded(Ad ad) {
            }

            @Override
            public void onAdCollapsed(Ad ad) {
            }
  		
  	}
  	
  	  	 
    /** Sublcass that constains the listener for the Amazon Interstitial Ad */
    class AmazonInterstitialAdListener extends DefaultAdListener{
    	
	  	 @Override
         public void onAdLoaded(Ad ad, AdProperties adProperties) {
             // Call the method that show the Amazon interstitial ad 
     		 showInterstitialAd();
         }
         @Override
         public void onAdFailedToLoad(Ad ad, AdError error) {
             // Attempt another ad network.
        	 startAppAd.showAd();
     		 startAppAd.loadAd();
         }

         @Override
         public void onAdExpanded(Ad ad) {
         }

         @Override
         public void onAdCollapsed(Ad ad) {
         }
    	
    }
    
  	/** Subclass that contains the listener for the StartApp Banner Ad */
    class StartAppBannerListener implements BannerListener{
    	@Override
    	public void onReceiveAd(View view) {
			Log.i(getResources().getString(R.string.startapp_success),getResources().getString(R.string.startapp_success_message));
  			
  			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
  			params.addRule(RelativeLayout.ABOVE, R.id.startapp_banner);
  			params.addRule(RelativeLayout.CENTER_HORIZONTAL);
  			params.bottomMargin = (int)getResources().getDimension(R.dimen.button_margin_bottom);
  			// Same placement as the Amazon case, anchored to the StartApp banner's id instead.
  			btOk.setLayoutParams(params);
  		}
		@Override
		public void onFailedToReceiveAd(View view) {
			Log.e(getResources().getString(R.string.startapp_error),view.toString());
		}

		@Override
		public void onClick(View view) {
		}
		  		
    }

}
