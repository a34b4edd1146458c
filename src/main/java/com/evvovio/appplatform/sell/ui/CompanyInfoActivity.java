/*
 * Shows one company's details, taken from the CompanyItem passed in the intent under
 * "company_info": its name, phone number, address, logo and an HTML introduction shown in a
 * WebView. onCreate sets the layout and the context field before initViews runs, because every
 * resource lookup in initViews uses that context. initViews fills the views, rewrites the intro's
 * paragraph tags and registers click handlers. onClick either opens a map navigation screen with
 * the company's coordinates or places a phone call to its number.
 */
package com.evvovio.appplatform.sell.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvovio.appplatform.application.BaseApplication;
import com.evvovio.appplatform.common.ui.BaseActivity;
import com.evvovio.appplatform.common.utils.ResourceUtil;
import com.evvovio.appplatform.common.utils.Utils;
import com.evvovio.appplatform.sell.bean.CompanyItem;

public class CompanyInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView companyName;
    private TextView companyPhone;
    private TextView companyAddress;
    private CompanyItem companyItem;
    private RelativeLayout companyNavigation;
    private WebView companyWebview;
    private Context context;
    /**
     * Phone number read from the item in initViews and kept for onClick, where it is appended to
     * the "tel:" scheme to build the call URI.
     */
    private String tel;
    private static final String PHONE_FORMAT="tel:";
    /**
     * LABEL_P1 is a paragraph tag followed by manually typed leading spaces; LABEL_P2 is the
     * replacement tag that indents the first line by 2em through CSS instead.
     */
    private static final String LABEL_P1 = "<p>　　";
    private static final String LABEL_P2= "<p style=\"text-indent: 2em\">";
    private static final String LABEL_P3= "<p>";
    private ImageLoader imageLoader ;
    private RelativeLayout companyIconLayout;
    private ImageView companyIcon;

    @SuppressLint("NewApi")
    private void initViews(){
        super.setTitleText(ResourceUtil.getStringId(context, "company_info_title"));
        super.setLeftButton();
        imageLoader=BaseApplication.getInstance().getImageLoader();
        companyName=$(ResourceUtil.getId(context, "company_name"));
        companyPhone=$(ResourceUtil.getId(context, "company_phone"));
        companyAddress=$(ResourceUtil.getId(context, "company_address"));
        companyNavigation=$(ResourceUtil.getId(context, "company_navigation"));
        companyWebview=$(ResourceUtil.getId(context, "company_webview"));
        companyWebview.setBackgroundColor(0); //透明
        companyIconLayout=$(ResourceUtil.getId(context, "company_iconlayout"));
        companyIcon=$(ResourceUtil.getId(context, "company_icon"));
        
        companyItem=(CompanyItem)getIntent().getSerializableExtra("company_info");
        companyNavigation.setOnClickListener(this);
        
        companyName.setText(companyItem.getName());
        tel=companyItem.getTel();
        companyPhone.setText(getString(ResourceUtil.getStringId(context, "company_phone_num"))+tel);
        companyAddress.setText(companyItem.getAddress());
        // An empty logo URL hides the whole icon container rather than leaving a blank image; the
        // URL itself must not be null.
        if(!companyItem.getLogourl().isEmpty()){
        	imageLoader.displayImage(companyItem.getLogourl(),companyIcon);
        }else{
        	companyIconLayout.setVisibility(View.GONE);
        }
        // With an empty number the phone text gets no listener, so tapping it does nothing.
        if(!tel.isEmpty()){
        	companyPhone.setOnClickListener(this);
        }
        
        
        companyWebview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        companyWebview.getSettings().setJavaScriptEnabled(true);
        String content = companyItem.getIntro();
        if(content!=null&&!("").equals(content)){
    		content = content.replace(LABEL_P1, LABEL_P2);//单独匹配"　　"
    		// replaceAll treats LABEL_P3 as a regex, but "<p>" has no metacharacters so it matches
    		// literally. The result "<p style=...>" does not contain "<p>", so replaced tags are
    		// never matched again.
    		content = content.replaceAll(LABEL_P3, LABEL_P2);//所有<p>标签改为首行缩进
    	}
        companyWebview.loadDataWithBaseURL(null, content, 
				"text/html", "UTF-8", null);
        companyWebview.setWebViewClient(new WebViewClient());
    }

	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Ids are resolved through ResourceUtil on each click and compared with the clicked view.
		// The coordinates are strings, so Double.valueOf throws on malformed values. If
		// intentEPortal returns null, nothing starts.
		if(v.getId()==ResourceUtil.getId(context, "company_navigation")){
			Intent navigationIntent = Utils.intentEPortal(this, "com.evvovio.appplatform.common.map.CommonMapNavigationActivity");
			if (navigationIntent != null) {
				navigationIntent.putExtra("lat", Double.valueOf(companyItem.getLatitude()));
				navigationIntent.putExtra("log", Double.valueOf(companyItem.getLongitude()));
				startActivity(navigationIntent);
			}
		}else if(v.getId()==ResourceUtil.getId(context, "company_phone")){
			// ACTION_CALL dials immediately rather than opening the dialer, which on Android needs
			// the CALL_PHONE permission.
			Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(PHONE_FORMAT+tel));
			startActivity(callIntent);
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout and the context are set before super.onCreate; initViews runs only after both
		// are set.
		super.setContentView(ResourceUtil.getLayoutId(this,"activity_company_info"));
		context=this;
		super.onCreate(savedInstanceState);
		BaseApplication.getInstance().setmContext(context);
		initViews();
	}
}
