/*
 * Hosts four web pages behind a tab bar. There is one WebView per tab, each in its own
 * FrameLayout, and tabs 1, 3 and 4 are also wrapped in swipe-to-refresh. onCreate resets the four
 * stored loaded flags and loads tab 1 through setWebViewMain. Each page's onPageFinished then
 * starts the next tab, so tabs 2 to 4 load in the background, in order. A tab counts as loading
 * while its int field is 1 and as loaded once its stored flag is "1". Selecting a tab swaps
 * visibility and starts a load only when neither holds. Back presses go to a registered
 * OnBackPressedListener, or else to an exit confirmation.
 */
package com.garrovia.lemongrass;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrovia.lemongrass.Utils.CommanConstants;

/**
 * Silences the deprecation warnings from the Resources.getColor(int) calls used for the tab,
 * status bar and dialog colors.
 */
@SuppressWarnings("deprecation")
public class MainActivity extends AppCompatActivity {


    private TabLayout tabLayout;
    /**
     * One WebView per tab, numbered 1 to 4 against tab positions 0 to 3. setWebViewMain is always
     * given the WebView whose number matches its tabIndex argument.
     */
    private WebView mWebview1, mWebview2, mWebview3, mWebview4;
    /**
     * fm_webviewN wraps WebView N and is the container whose visibility is switched per tab.
     * webviews holds them, and frame_abouts is set gone on every tab selection.
     */
    FrameLayout fm_webview4, fm_webview3, fm_webview2, fm_webview1, webviews, frame_abouts, frame_main;
    /**
     * Only tabs 1, 3 and 4 have a swipe-to-refresh wrapper, so tab 2 shows its progress only
     * through its progress bar.
     */
    SwipeRefreshLayout refreshLayout4, refreshLayout3, refreshLayout1;
    /**
     * One indeterminate spinner per tab, shown in onPageStarted and hidden in onPageFinished or
     * onReceivedError. The fields are static, so they hold the views of whichever MainActivity ran
     * onCreate last.
     */
    static ProgressBar progressbarMain, progressbarMain2, progressbarMain3, progressbarMain4;
    /**
     * In-flight markers: onPageStarted sets 1, and onPageFinished or a main-frame error sets 0.
     * Unlike the stored loaded flags, they belong to this instance and start at 0.
     */
    int tab1loading = 0, tab2loading = 0, tab3loading = 0, tab4loading = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        refreshLayout4 = (SwipeRefreshLayout) findViewById(R.id.refreshLayout4);
        refreshLayout3 = (SwipeRefreshLayout) findViewById(R.id.refreshLayout3);
        refreshLayout1 = (SwipeRefreshLayout) findViewById(R.id.refreshLayout1);
        // Each refresh listener reloads its WebView and clears the swipe spinner at once. The
        // per-tab progress bar, shown again by onPageStarted, stands in for it while the reload
        // runs.
        refreshLayout4.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mWebview4.reload();
                refreshLayout4.setRefreshing(false);
            }
        });
        refreshLayout3.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mWebview3.reload();
                refreshLayout3.setRefreshing(false);
            }
        });
        refreshLayout1.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mWebview1.reload();
                refreshLayout1.setRefreshing(false);
            }
        });
        fm_webview4 = (FrameLayout) findViewById(R.id.fm_webview4);
        fm_webview3 = (FrameLayout) findViewById(R.id.fm_webview3);
        fm_webview2 = (FrameLayout) findViewById(R.id.fm_webview2);
        fm_webview1 = (FrameLayout) findViewById(R.id.fm_webview1);
        progressbarMain = (ProgressBar) findViewById(R.id.progressbarMain);
        progressbarMain2 = (ProgressBar) findViewById(R.id.progressbarMain2);
        progressbarMain3 = (ProgressBar) findViewById(R.id.progressbarMain3);
        progressbarMain4 = (ProgressBar) findViewById(R.id.progressbarMain4);
        // MULTIPLY tints the spinner by multiplying the drawable's own colors with colorThemeLight
        // rather than replacing them.
        progressbarMain.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorThemeLight), PorterDuff.Mode.MULTIPLY);
        progressbarMain2.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorThemeLight), PorterDuff.Mode.MULTIPLY);
        progressbarMain3.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorThemeLight), PorterDuff.Mode.MULTIPLY);
        progressbarMain4.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.colorThemeLight), PorterDuff.Mode.MULTIPLY);
        // setStatusBarColor exists only from API 21. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed
        // for the window to paint the status bar in that color.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            window.setStatusBarColor(getResources().getColor(R.color.colorTheme));
        }
        webviews = (FrameLayout) findViewById(R.id.webviews);
        frame_abouts = (FrameLayout) findViewById(R.id.frame_abouts);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        frame_main = (FrameLayout) findViewById(R.id.frame_main);
        mWebview1 = (WebView) findViewById(R.id.webview1);
        mWebview2 = (WebView) findViewById(R.id.webview2);
        mWebview3 = (WebView) findViewById(R.id.webview3);
        mWebview4 = (WebView) findViewById(R.id.webview4);

        // Tabs are added at explicit positions 0 to 3. onTabSelected maps position p to WebView p
        // + 1 and to the flag named tab(p+1)_loaded.
        tabLayout.addTab(tabLayout.newTab().setText("Home"), 0);
        tabLayout.addTab(tabLayout.newTab().setText("New Order"), 1);
        tabLayout.addTab(tabLayout.newTab().setText("Become Member"), 2);
        tabLayout.addTab(tabLayout.newTab().setText("More..."), 3);
        // The flags outlive this MainActivity, but its new WebViews have loaded nothing yet.
        for (int tabLoaded : new int[]{R.string.tab1_loaded, R.string.tab2_loaded, R.string.tab3_loaded, R.string.tab4_loaded})
            Application.setPreferences(getString(tabLoaded), "0");
        // Only tab 1 is started here. onPageFinished then starts tabs 2, 3 and 4 in turn, so the
        // other pages are usually ready before the user opens them.
        setWebViewMain(mWebview1, 1);

        // Must run before the next line, because getCustomView() returns null until createTabIcons
        // has set the custom views.
        createTabIcons();
        // The selection listener is added after the tabs already exist, so it never runs for the
        // tab selected at startup. Tab 0's selected colors are therefore applied by hand here.
        TextView tab_layout = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tab);
        tab_layout.setTextColor(getResources().getColor(R.color.white));
        tab_layout.setBackgroundColor(getResources().getColor(R.color.colorTheme));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The selected tab gets white text on colorTheme. onTabUnselected puts the
                // colorThemeLight background back on the tab being left.
                final int currentPaged = tab.getPosition();
                TextView tab_layout = (TextView) tabLayout.getTabAt(currentPaged).getCustomView().findViewById(R.id.tab);
                tab_layout.setTextColor(getResources().getColor(R.color.white));
                tab_layout.setBackgroundColor(getResources().getColor(R.color.colorTheme));

                // Each branch shows the webviews container and hides frame_abouts. It then leaves
                // only the chosen FrameLayout and WebView visible and sets the other three to
                // gone.
                if (currentPaged == 0) {
                    webviews.setVisibility(View.VISIBLE);
                    frame_abouts.setVisibility(View.GONE);
                    // A load starts only if the page has neither finished before nor is loading
                    // now. This keeps switching tabs back and forth from restarting a load that is
                    // already running.
                    if (!"1".equals(Application.getPreferences(getString(R.string.tab1_loaded))) && tab1loading != 1)
                        setWebViewMain(mWebview1, currentPaged + 1);
                    fm_webview1.setVisibility(View.VISIBLE);
                    fm_webview4.setVisibility(View.GONE);
                    fm_webview3.setVisibility(View.GONE);
                    fm_webview2.setVisibility(View.GONE);
                    mWebview1.setVisibility(View.VISIBLE);
                    mWebview2.setVisibility(View.GONE);
                    mWebview3.setVisibility(View.GONE);
                    mWebview4.setVisibility(View.GONE);
                }

                if (currentPaged == 1) {
                    webviews.setVisibility(View.VISIBLE);
                    frame_abouts.setVisibility(View.GONE);
                    fm_webview2.setVisibility(View.VISIBLE);
                    fm_webview4.setVisibility(View.GONE);
                    fm_webview3.setVisibility(View.GONE);
                    fm_webview1.setVisibility(View.GONE);
                    mWebview1.setVisibility(View.GONE);
                    mWebview2.setVisibility(View.VISIBLE);
                    mWebview3.setVisibility(View.GONE);
                    mWebview4.setVisibility(View.GONE);
                    // Example: tab 1 has finished and the chain has started tab 2, so tab2loading
                    // is 1 and selecting the tab only shows it. If tab 2's main page had failed,
                    // its flag is "0" and tab2loading is 0, so selecting the tab loads it again.
                    if (!"1".equals(Application.getPreferences(getString(R.string.tab2_loaded))) && tab2loading != 1)
                        setWebViewMain(mWebview2, currentPaged + 1);
                }

                if (currentPaged == 2) {
                    webviews.setVisibility(View.VISIBLE);
                    frame_abouts.setVisibility(View.GONE);
                    fm_webview3.setVisibility(View.VISIBLE);
                    fm_webview4.setVisibility(View.GONE);
                    fm_webview2.setVisibility(View.GONE);
                    fm_webview1.setVisibility(View.GONE);
                    mWebview1.setVisibility(View.GONE);
                    mWebview2.setVisibility(View.GONE);
                    mWebview3.setVisibility(View.VISIBLE);
                    mWebview4.setVisibility(View.GONE);
                    if (!"1".equals(Application.getPreferences(getString(R.string.tab3_loaded))) && tab3loading != 1)
                        setWebViewMain(mWebview3, currentPaged + 1);
                }

                if (currentPaged == 3) {
                    webviews.setVisibility(View.VISIBLE);
                    frame_abouts.setVisibility(View.GONE);
                    // Here the load check comes before the visibility changes, unlike tabs 2 and
                    // 3. loadUrl returns before the page loads, so the order does not change what
                    // appears.
                    if (!"1".equals(Application.getPreferences(getString(R.string.tab4_loaded))) && tab4loading != 1)
                        setWebViewMain(mWebview4, currentPaged + 1);
                    fm_webview4.setVisibility(View.VISIBLE);
                    fm_webview3.setVisibility(View.GONE);
                    fm_webview2.setVisibility(View.GONE);
                    fm_webview1.setVisibility(View.GONE);
                    mWebview1.setVisibility(View.GONE);
                    mWebview2.setVisibility(View.GONE);
                    mWebview3.setVisibility(View.GONE);
                    mWebview4.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Only the tab colors are reset. The WebView being left keeps its page and any
                // load that is still in progress.
                int currentPaged = tab.getPosition();
                TextView tab_layout = (TextView) tabLayout.getTabAt(currentPaged).getCustomView().findViewById(R.id.tab);
                tab_layout.setTextColor(getResources().getColor(R.color.white));
                tab_layout.setBackgroundColor(getResources().getColor(R.color.colorThemeLight));

            }

            // Reselecting the current tab does nothing; the page is neither reloaded nor scrolled.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

        });

    }

    /**
     * Set through setOnBackPressedListener. While it is non-null it takes over the back button
     * completely, and the exit dialog is never shown.
     */
    protected OnBackPressedListener onBackPressedListener;

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        this.onBackPressedListener = listener;
    }

    @Override
    public void onBackPressed() {
        if (onBackPressedListener != null)
            onBackPressedListener.doBack();
        else
            exitApp();
    }

    /**
     * Asks before leaving. Only the Yes button finishes the activity; No has a null listener and
     * just dismisses the dialog.
     */
    void exitApp() {
        AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.this)
                .setTitle(getString(R.string.app_name)).setMessage("Are you sure you want to exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        finish();           // Exit Button Clicked
                    }
                }).setNegativeButton("No", null).show();
        // getButton returns the dialog's buttons only once show() has built them, which is why the
        // colors are set after the builder chain.
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorBlack));
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorBlack));

    }

    /**
     * Gives each tab a custom_tab TextView with its icon above the label, all starting on the
     * unselected colorThemeLight background. The trailing "\n" on the one-line labels makes every
     * label two lines, like "Become \nMember".
     */
    private void createTabIcons() {
        TextView tabHome = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabHome.setText("Home\n");
        tabHome.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.home, 0, 0);
        tabHome.setBackgroundColor(getResources().getColor(R.color.colorThemeLight));

        tabLayout.getTabAt(0).setCustomView(tabHome);
        TextView tabNeworder = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabNeworder.setText("New Order\n");
        tabNeworder.setBackgroundColor(getResources().getColor(R.color.colorThemeLight));
        tabNeworder.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.cart, 0, 0);

        tabLayout.getTabAt(1).setCustomView(tabNeworder);
        TextView tab_becomeMember = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tab_becomeMember.setText("Become \nMember");
        tab_becomeMember.setBackgroundColor(getResources().getColor(R.color.colorThemeLight));
        tab_becomeMember.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.add, 0, 0);

        tabLayout.getTabAt(2).setCustomView(tab_becomeMember);
        TextView tab_about = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tab_about.setText("More...\n");
        tab_about.setBackgroundColor(getResources().getColor(R.color.colorThemeLight));
        tab_about.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.about, 0, 0);

        tabLayout.getTabAt(3).setCustomView(tab_about);

    }

    /**
     * Sets up a WebView and loads the URL for tabIndex 1 to 4. Every call attaches new clients, so
     * calling it again on the same WebView replaces the earlier callbacks. Those callbacks update
     * that tab's spinner, refresh layout, in-flight marker and stored flag, and onPageFinished
     * starts the next tab. A tabIndex outside 1 to 4 gets the settings and clients but no URL.
     */
    @SuppressLint("SetJavaScriptEnabled")
    void setWebViewMain(WebView mWebViewTemp, final int tabIndex) {
        mWebViewTemp.getSettings().setJavaScriptEnabled(true);
        // Logs the hit-test result of each touch. Returning false leaves the event to the WebView
        // itself, so scrolling and taps on links still work.
        mWebViewTemp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //Hit Testing...
                WebView webView = (WebView) view;
                WebView.HitTestResult result = webView.getHitTestResult();
                Log.e("Element Clicked Detail", "getExtra = " + result.getExtra() + "\t\t Type=" + result.getType());
                return false;
            }
        });
        mWebViewTemp.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("shouldOverr:::", url + "\nresult" + view.getHitTestResult() + "\n::::::::::::;::::::::::::::::::END ");
                // The base WebViewClient returns false here, so links keep loading inside this
                // WebView instead of being handed to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Ends the tab's load as failed: the in-flight marker is cleared and "0" is
                // stored. A following onPageFinished therefore does not mark the tab loaded, and a
                // later tab selection tries again.
                if (tabIndex == 1) {
                    tab1loading = 0;
                    refreshLayout1.setRefreshing(false);
                    progressbarMain.setVisibility(View.GONE);
                    Application.setPreferences(getString(R.string.tab1_loaded), "0");
                } else if (tabIndex == 2) {
                    tab2loading = 0;
                    progressbarMain2.setVisibility(View.GONE);
                    Application.setPreferences(getString(R.string.tab2_loaded), "0");
                }
                if (tabIndex == 3) {
                    refreshLayout3.setRefreshing(false);
                    tab3loading = 0;
                    progressbarMain3.setVisibility(View.GONE);
                    Application.setPreferences(getString(R.string.tab3_loaded), "0");
                }

                if (tabIndex == 4) {
                    refreshLayout4.setRefreshing(false);
                    tab4loading = 0;
                    progressbarMain4.setVisibility(View.GONE);
                    Application.setPreferences(getString(R.string.tab4_loaded), "0");
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Marks the tab as in flight and shows its spinner, clearing the swipe spinner
                // that the progress bar replaces. Storing "0" means a reload of an already loaded
                // page counts as not loaded until it finishes.
                if (tabIndex == 1) {
                    tab1loading = 1;
                    refreshLayout1.setRefreshing(false);
                    progressbarMain.setVisibility(View.VISIBLE);
                    Application.setPreferences(getString(R.string.tab1_loaded), "0");
                } else if (tabIndex == 2) {
                    tab2loading = 1;
                    progressbarMain2.setVisibility(View.VISIBLE);
                    Application.setPreferences(getString(R.string.tab2_loaded), "0");
                }
                if (tabIndex == 3) {
                    refreshLayout3.setRefreshing(false);
                    tab3loading = 1;
                    progressbarMain3.setVisibility(View.VISIBLE);
                    Application.setPreferences(getString(R.string.tab3_loaded), "0");
                }

                if (tabIndex == 4) {
                    refreshLayout4.setRefreshing(false);
                    tab4loading = 1;
                    progressbarMain4.setVisibility(View.VISIBLE);
                    Application.setPreferences(getString(R.string.tab4_loaded), "0");
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Marks this tab loaded unless onReceivedError has already ended its load, then
                // starts the next tab unless it has already finished loading. Tab 4 is the end of
                // the chain.
                if (tabIndex == 1) {
                    refreshLayout1.setRefreshing(false);
                    progressbarMain.setVisibility(View.GONE);
                    if (tab1loading == 1)
                        Application.setPreferences(getString(R.string.tab1_loaded), "1");
                    tab1loading = 0;
                    // Example: tab 1 finishes while tab2_loaded is "0", so tab 2 starts. After a
                    // later pull-to-refresh of tab 1, tab 2 is already "1" and the chain stops
                    // here. Only tab2_loaded is checked, so a failed tab 1 that still reaches this
                    // point also starts tab 2.
                    if (!"1".equalsIgnoreCase(Application.getPreferences(getString(R.string.tab2_loaded))))
                        setWebViewMain(mWebview2, 2);
                } else if (tabIndex == 2) {
                    progressbarMain2.setVisibility(View.GONE);
                    if (tab2loading == 1)
                        Application.setPreferences(getString(R.string.tab2_loaded), "1");
                    tab2loading = 0;
                    if (!"1".equalsIgnoreCase(Application.getPreferences(getString(R.string.tab3_loaded))))
                        setWebViewMain(mWebview3, 3);
                } else if (tabIndex == 3) {
                    refreshLayout3.setRefreshing(false);
                    progressbarMain3.setVisibility(View.GONE);
                    if (tab3loading == 1)
                        Application.setPreferences(getString(R.string.tab3_loaded), "1");
                    tab3loading = 0;
                    if (!"1".equalsIgnoreCase(Application.getPreferences(getString(R.string.tab4_loaded))))
                        setWebViewMain(mWebview4, 4);
                } else if (tabIndex == 4) {
                    refreshLayout4.setRefreshing(false);
                    progressbarMain4.setVisibility(View.GONE);
                    if (tab4loading == 1)
                        Application.setPreferences(getString(R.string.tab4_loaded), "1");
                    tab4loading = 0;
                }
                super.onPageFinished(view, url);
            }

            // Called only on API 23 and up. It repeats the same resets and then also runs the
            // older overload, so the resets happen twice; they give the same result each time.
            // Like the older overload, it ends only a failed page, not a failed image or script.
            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
                if (!req.isForMainFrame())
                    return;
                if (tabIndex == 1) {
                    tab1loading = 0;
                    refreshLayout1.setRefreshing(false);
                    progressbarMain.setVisibility(View.GONE);
                    Application.setPreferences(getString(R.string.tab1_loaded), "0");
                } else if (tabIndex == 2) {
                    tab2loading = 0;
                    progressbarMain2.setVisibility(View.GONE);
                    Application.setPreferences(getString(R.string.tab2_loaded), "0");
                } else if (tabIndex == 3) {
                    tab3loading = 0;
                    refreshLayout3.setRefreshing(false);
                    progressbarMain3.setVisibility(View.GONE);
                    Application.setPreferences(getString(R.string.tab3_loaded), "0");
                } else if (tabIndex == 4) {
                    refreshLayout4.setRefreshing(false);
                    tab4loading = 0;
                    progressbarMain4.setVisibility(View.GONE);
                    Application.setPreferences(getString(R.string.tab4_loaded), "0");
                }
                // Forward to the older overload as well
                onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }
        });
        // evaluateJavascript exists from API 19. It is issued before the loadUrl below, against
        // whatever document the WebView holds at that moment. The callback only logs the result,
        // which arrives as JSON text.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            mWebViewTemp.evaluateJavascript("javascript:ShowSingleSubCategory();",
                    new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            Log.e("evaluateJS:::", s + "\nEND_evaluateJS ");
                        }
                    });
        }
        mWebViewTemp.setWebChromeClient(new WebChromeClient());

        // With no connection, no URL is loaded. The spinner does not appear, the tab's marker and
        // flag stay at 0 and "0", and no onPageFinished runs to start the next tab. A later
        // selection of that tab tries again.
        if (CommanConstants.checkInternet(Application.get())) {
            if (tabIndex == 1)
                mWebViewTemp.loadUrl(CommanConstants.tab1_home_url);
            else if (tabIndex == 2)
                mWebViewTemp.loadUrl(CommanConstants.tab2_new_order_url);
            else if (tabIndex == 3)
                mWebViewTemp.loadUrl(CommanConstants.tab3_become_member_url);
            else if (tabIndex == 4)
                mWebViewTemp.loadUrl(CommanConstants.tab4_about);
        }
    }

}
