package com.cynero.ruleta;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.selrotro.RotaryWheelMenuEntry;
import com.selrotro.SelroTro;
import com.selrotro.SelroTroListener;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.banner.Banner;
import com.startapp.android.publish.banner.BannerListener;

import java.util.HashMap;
import java.util.Random;

/**
 * Wheel screen. Each wheel selection shows a random phrase from R.array.random and plays a sound.
 * A bottom banner is requested from Amazon first, and StartApp is used only when that request
 * fails.
 */
public class MainActivity extends Activity {
	
	/**
	 * Static, so every instance shares one count and it survives the activity being recreated. It
	 * resets only with the process.
	 */
	private static int cont = 0;
	private Button btOk;
	private TextView tvRandom;
	private MediaPlayer mediaPlayer;
	/**
	 * Maps each category label to a two-row adapter holding the label and its entry from items.
	 * Filled in init.
	 */
	private HashMap<String, ArrayAdapter<String>> mHashmap;
    private SelroTro wheelView;
    private RelativeLayout mainLayout;
    
    // Amazon banner variable
   	private AdLayout amazonBanner;
   	
   	// Amazon Interstitial variable
    private InterstitialAd amazonInterstitial;
      
    // StartApp variable
    private StartAppAd startAppAd = new StartAppAd(this);
            
    /**
     * Created here so the map exists before onCreate calls init.
     */
    public MainActivity(){
    	mHashmap = new HashMap<String, ArrayAdapter<String>>();
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		btOk = (Button) findViewById(R.id.btResultado);
        wheelView = (SelroTro) findViewById(R.id.wheelView);
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        
        // Here we instantiate and load Amazon Banner Ad
        loadAmazonBannerAd();
                
        // Opens the market URI and finishes this activity, so Back from the store does not return
        // to the wheel.
        btOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(getString(R.string.marketURI)));
				startActivity(intent);	
				finish();
			}
		});
        
        // Must run after wheelView is looked up, because init adds the entries to it.
        init();
        
        mediaPlayer = MediaPlayer.create(getBaseContext(),R.raw.beat);
		
        tvRandom = (TextView) findViewById(R.id.tvRAndom);
        Typeface t = Typeface.createFromAsset(getAssets(),"font.ttf");
        tvRandom.setTypeface(t);
                
        final String[] acciones = getResources().getStringArray(R.array.random);
                
        // Every 25th touch on the wheel requests an interstitial ad
        wheelView.setOnTouchListener(new View.OnTouchListener()
        {
            @Override
            public boolean onTouch(View v, MotionEvent event)
            {
                  // onTouch receives every MotionEvent of a gesture (down, each move, up), so one
                  // drag can advance the count several times.
                  cont++;
                  // The request fires when the count reaches 25, 50, 75 and so on.
                  if (cont % 25 == 0) loadAmazonInterstitialAd();
                  
                  // Returning false leaves the event unconsumed, so the wheel still handles the
                  // rotation gesture.
                  return false;		
            }
        });
        
        wheelView.setSelroTroListener(new SelroTroListener() {
            public void onMenuEntryChanged(RotaryWheelMenuEntry selectedEntry) {
                	
    			Random r = new Random();
    			
    			// nextInt throws on a bound of zero, so R.array.random needs at least one entry.
    			// The result is always in 0..length-1.
    			int select = r.nextInt(acciones.length);
    			                
                // show a random action
                tvRandom.setText(acciones[select]);
                tvRandom.setBackgroundColor(Color.BLACK);
                        
                // The single player created in onCreate is reused for every selection.
                mediaPlayer.start();
            }
        });
	}
	
	/**
	 * Adds one wheel entry per randomAcciones string, tagged with its index. items[i] is read for
	 * each category, so randomAcciones may hold at most ten entries or this throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private void init(){
		
		String[] items = {"Android","iPhone","WindowsMobile","Blackberry","WebOS","Ubuntu","Windows7","Max OS X","Linux","OS/2"};
        String[] mCategories = getResources().getStringArray(R.array.randomAcciones);

        String item;
        for(int i = 0;i < mCategories.length;i++){
        	item = mCategories[i];
            wheelView.addMenuEntry(new MenuEntry(item, i));
            mHashmap.put(item, new ArrayAdapter<String>(this,R.layout.list_item, R.id.textView, new String[] { item, items[i] }));
        }

	   }
	 
	    @Override
	    public void onResume() { 
	    	super.onResume();
	    	// For the MAIN Activity
	    	startAppAd.onResume();
	    }

	    @Override
	    public void onPause() {
	    	super.onPause();
	    	// For the MAIN Activity
	    	startAppAd.onPause();
	    }
	    
	    @Override
	    public void onDestroy()  {
	    	super.onDestroy();
	    	// amazonBanner is assigned by loadAmazonBannerAd during onCreate.
	    	amazonBanner.destroy();
	    	mediaPlayer.release();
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
			// The banner spans the full width at the bottom. The button is only moved above it
			// once an ad actually loads.
			mainLayout.addView(amazonBanner,params);
			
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
			mainLayout.addView(startAppBanner,paramsStartApp);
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
	  			// New params replace every layout rule the XML gave the button; only these three
	  			// rules and the bottom margin remain.
	  			btOk.setLayoutParams(params);	  			
	            }

	            @Override
	            public void onAdFailedToLoad(Ad ad, AdError error) {
	            	Log.e(getResources().getString(R.string.amazon_error),error.getMessage());
	            	// The fallback banner is also added at the bottom. The Amazon layout is not
	            	// removed.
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
	    
	    public static class Menu2 implements RotaryWheelMenuEntry  {

	        public String getName() {
	            return "Menu2 - No Children";
	        }

	        public String getLabel() {
	            return "Menu223\nTest";
	        }

	        public int getIcon() {
	            return R.drawable.icon0;
	        }

	        public int getIndex() {
	            return 0;
	        }

	        public void menuActiviated() {
	            System.out.println("Menu #2 Activated - No Children");
	        }

	    }
	    
	    /**
	     * Wheel entry whose label is a randomAcciones string and whose index is that string's
	     * position.
	     */
	    private static class MenuEntry implements RotaryWheelMenuEntry {

	        private String mLabel;
	        private int mIndex;

	        public MenuEntry(String label, int index) {
	            this.mLabel = label;
	            mIndex = index;
	        }

	        public String getName() {
	            return "Menu1 - No Children";
	        }

	        public String getLabel() {
	            return this.mLabel;
	        }

	        public int getIcon() {
	            return R.drawable.icon0;
	        }

	        public int getIndex() {
	            return mIndex;
	        }

	        public void menuActiviated() {
	            System.out.println("Menu #1 Activated - No Children");
	        }

	    }

}
