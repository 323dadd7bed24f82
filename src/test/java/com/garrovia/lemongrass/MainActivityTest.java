/*
 * Drives the main activity under Robolectric and checks its four web tabs: labels and colours at
 * launch, the chain that loads each tab once the previous one finishes, and when selecting a tab
 * loads it again. It also covers failed loads, an offline launch, pull-to-refresh, the exit dialog
 * on back, and link handling. Helpers index four parallel arrays of view ids, preference keys and
 * addresses by tab number 0 to 3. Each helper reads the activity stored by launch, so launch must
 * run first. Page events are fed by calling each web view's client directly.
 */
package com.garrovia.lemongrass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.garrovia.lemongrass.Utils.CommanConstants;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    static final int[] FRAMES = {R.id.fm_webview1, R.id.fm_webview2, R.id.fm_webview3, R.id.fm_webview4};
    static final int[] WEBVIEWS = {R.id.webview1, R.id.webview2, R.id.webview3, R.id.webview4};
    static final int[] SPINNERS = {R.id.progressbarMain, R.id.progressbarMain2, R.id.progressbarMain3, R.id.progressbarMain4};
    /**
     * Tab 1 has no refresh layout; 0 marks that, and every test that reads this array skips it.
     */
    static final int[] REFRESH = {R.id.refreshLayout1, 0, R.id.refreshLayout3, R.id.refreshLayout4};
    /**
     * Preference keys under which the activity keeps each tab's load state, which the tests expect
     * to read "0" while loading or failed and "1" once loaded.
     */
    static final int[] FLAGS = {R.string.tab1_loaded, R.string.tab2_loaded, R.string.tab3_loaded, R.string.tab4_loaded};
    static final String[] URLS = {CommanConstants.tab1_home_url, CommanConstants.tab2_new_order_url,
            CommanConstants.tab3_become_member_url, CommanConstants.tab4_about};

    /**
     * Set by launch; every helper below reads whichever activity was launched last.
     */
    MainActivity activity;

    MainActivity launch() {
        // setup runs create, start and resume, so the activity's first load has already been asked
        // for when this returns.
        return activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    WebView web(int i) {
        return activity.findViewById(WEBVIEWS[i]);
    }

    ShadowWebView shadow(int i) {
        return shadowOf(web(i));
    }

    /**
     * Fetched anew on each call, because the tests compare client instances to tell whether the
     * activity set up a new load.
     */
    WebViewClient client(int i) {
        return shadow(i).getWebViewClient();
    }

    /**
     * Feeds a start and then a finish for the tab's own address, as a WebView reports a successful
     * load.
     */
    void finish(int i) {
        client(i).onPageStarted(web(i), URLS[i], null);
        client(i).onPageFinished(web(i), URLS[i]);
    }

    /**
     * Null when the activity never wrote the key, since getPreferences passes null as the default.
     */
    String flag(int i) {
        return Application.getPreferences(activity.getString(FLAGS[i]));
    }

    int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    TabLayout.Tab tab(int i) {
        return ((TabLayout) activity.findViewById(R.id.sliding_tabs)).getTabAt(i);
    }

    int color(int id) {
        return ContextCompat.getColor(activity, id);
    }

    @Test
    public void launchShowsFourTabsAndLoadsHome() {
        launch();
        assertTrue(activity.getApplication() instanceof Application);
        String[] labels = {"Home\n", "New Order\n", "Become \nMember", "More...\n"};
        for (int i = 0; i < 4; i++) {
            TextView label = (TextView) tab(i).getCustomView();
            assertEquals(labels[i], label.getText().toString());
            assertEquals(color(R.color.white), label.getCurrentTextColor());
            // Only the first tab starts highlighted, and only its frame is shown.
            assertEquals(color(i == 0 ? R.color.colorTheme : R.color.colorThemeLight), ((ColorDrawable) label.getBackground()).getColor());
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, visibility(FRAMES[i]));
        }
        assertEquals(URLS[0], shadow(0).getLastLoadedUrl());
        // Tab 1 has not been asked for yet; later tabs wait for the preload chain.
        assertNull(shadow(1).getLastLoadedUrl());
    }

    @Test
    public void preloadChainLoadsEachTabAfterThePreviousOne() {
        launch();
        // Starting a load shows the main spinner and marks home as loading with "0".
        client(0).onPageStarted(web(0), URLS[0], null);
        assertEquals(View.VISIBLE, visibility(R.id.progressbarMain));
        assertEquals("0", flag(0));
        for (int i = 0; i < 4; i++) {
            // Finishing tab i hides its spinner, sets its flag to "1" and loads tab i+1; tab 3
            // ends the chain.
            finish(i);
            assertEquals(View.GONE, visibility(SPINNERS[i]));
            assertEquals("1", flag(i));
            if (i < 3) assertEquals(URLS[i + 1], shadow(i + 1).getLastLoadedUrl());
        }
        // A second finish of home must not start tab 1 again, which would leave a different client
        // on it.
        WebViewClient second = client(1);
        finish(0);
        assertSame(second, client(1));
    }

    @Test
    public void selectingATabShowsItAndLoadsItOnlyWhenNotLoadedNorLoading() {
        launch();
        // Pass 0: no tab loaded; pass 1: every tab loading; pass 2: every tab loaded.
        for (int pass = 0; pass < 3; pass++) {
            // Home goes last; in pass 0 it is still loaded again, because no start or finish event
            // has reached it yet.
            for (int i : new int[]{1, 2, 3, 0}) {
                WebViewClient before = client(i);
                tab(i).select();
                for (int j = 0; j < 4; j++) {
                    int shown = i == j ? View.VISIBLE : View.GONE;
                    assertEquals(shown, visibility(FRAMES[j]));
                    assertEquals(shown, web(j).getVisibility());
                    TextView label = tab(j).getCustomView().findViewById(R.id.tab);
                    assertEquals(color(i == j ? R.color.colorTheme : R.color.colorThemeLight), ((ColorDrawable) label.getBackground()).getColor());
                }
                // A new client means the tab was loaded again, which must happen in pass 0 only;
                // in passes 1 and 2 it was loading or loaded.
                assertEquals(pass == 0, before != client(i));
                assertEquals(URLS[i], shadow(i).getLastLoadedUrl());
            }
            for (int i = 0; i < 4; i++) {
                // Pass 0 leaves every tab loading for pass 1; pass 1 finishes them, so pass 2
                // finds every tab loaded.
                if (pass == 0) client(i).onPageStarted(web(i), URLS[i], null);
                else finish(i);
            }
        }
    }

    @Test
    public void aFailedLoadClearsTheSpinnersAndIsLoadedAgainOnSelect() {
        launch();
        // A one-cell array, so the proxy sees the later change: isForMainFrame answers from it,
        // and every other request method returns home's address.
        boolean[] page = {true};
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("isForMainFrame") ? page[0] : Uri.parse(URLS[0]));
        // The error passed to the request-based onReceivedError overload.
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        };
        // Runs every tab first through the older overload taking a code and description, then
        // through the request-based one.
        for (boolean newOverload : new boolean[]{false, true}) {
            for (int i = 0; i < 4; i++) {
                tab(i).select();
                client(i).onPageStarted(web(i), URLS[i], null);
                // Turning the swipe spinner on lets the test see that the error turns it off.
                if (REFRESH[i] != 0) ((SwipeRefreshLayout) activity.findViewById(REFRESH[i])).setRefreshing(true);
                if (newOverload) client(i).onReceivedError(web(i), request, error);
                else client(i).onReceivedError(web(i), WebViewClient.ERROR_HOST_LOOKUP, "offline", URLS[i]);
                assertEquals(View.GONE, visibility(SPINNERS[i]));
                if (REFRESH[i] != 0) assertFalse(((SwipeRefreshLayout) activity.findViewById(REFRESH[i])).isRefreshing());
                // A WebView ends a failed load with onPageFinished too.
                client(i).onPageFinished(web(i), URLS[i]);
                // The flag stays "0" even after onPageFinished, so the failure is kept.
                assertEquals("0", flag(i));
                WebViewClient failed = client(i);
                // Leaving and coming back makes the failed tab load again, seen as a new client;
                // for tab 3 the other tab is 0.
                tab((i + 1) % 4).select();
                tab(i).select();
                assertNotSame(failed, client(i));
            }
        }
        // A failed image or script leaves the page loading, and then loaded.
        page[0] = false;
        client(3).onPageStarted(web(3), URLS[3], null);
        client(3).onReceivedError(web(3), request, error);
        assertEquals(View.VISIBLE, visibility(SPINNERS[3]));
        client(3).onPageFinished(web(3), URLS[3]);
        assertEquals("1", flag(3));
    }

    @Test
    public void offlineLaunchLoadsNothingUntilHomeIsSelectedAgainOnline() {
        // Saved so the network can be restored once the offline launch is checked.
        ConnectivityManager manager = (ConnectivityManager) Application.get().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = manager.getActiveNetworkInfo();
        // No active network makes checkInternet return false during launch.
        shadowOf(manager).setActiveNetworkInfo(null);
        launch();
        assertNull(shadow(0).getLastLoadedUrl());
        for (int i = 0; i < 4; i++) assertEquals("0", flag(i));
        shadowOf(manager).setActiveNetworkInfo(online);
        tab(0).select();
        // Selecting the tab that is already selected does not count as a new selection, so nothing
        // loads yet.
        assertNull(shadow(0).getLastLoadedUrl());
        tab(1).select();
        // Switching away and back is a real selection, now online, which loads home.
        tab(0).select();
        assertEquals(URLS[0], shadow(0).getLastLoadedUrl());
    }

    @Test
    public void pullToRefreshReloadsTheTabAndClearsTheSwipeSpinner() throws Exception {
        launch();
        // The listener has no public getter, so the support library's private field is read by
        // reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Tab 1 is skipped because it has no refresh layout.
        for (int i : new int[]{0, 2, 3}) {
            SwipeRefreshLayout layout = activity.findViewById(REFRESH[i]);
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
            // One reload per tab, and the swipe spinner is turned off afterwards.
            assertEquals(1, shadow(i).getReloadInvocations());
            assertFalse(layout.isRefreshing());
        }
    }

    @Test
    public void backAsksBeforeExitingUnlessAListenerTakesIt() {
        launch();
        // Negative first, so the same activity is still running for the positive pass.
        for (int button : new int[]{DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
            activity.onBackPressed();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Lemongrass", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
            assertEquals("Are you sure you want to exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            assertEquals(color(R.color.colorBlack), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getCurrentTextColor());
            assertEquals(color(R.color.colorBlack), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getCurrentTextColor());
            dialog.getButton(button).performClick();
            // Runs the queued main-thread work so that finishing shows up.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(button == DialogInterface.BUTTON_POSITIVE, activity.isFinishing());
        }
        launch();
        boolean[] done = {false};
        // A listener takes the back press in place of the dialog.
        activity.setOnBackPressedListener(() -> done[0] = true);
        activity.onBackPressed();
        assertTrue(done[0]);
        // Only the two dialogs from the first activity were shown; the back press handled by the
        // listener added none.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void linksStayInTheWebViewAndEachLoadAsksForTheSubCategory() {
        launch();
        // False means the WebView follows the link itself.
        assertFalse(client(0).shouldOverrideUrlLoading(web(0), URLS[1]));
        // The activity evaluates this script when a link is followed.
        assertEquals("javascript:ShowSingleSubCategory();", shadow(0).getLastEvaluatedJavascript());
    }

    @Test
    public void aNewMainActivityLoadsAllFourTabsAgain() {
        launch();
        for (int i = 0; i < 4; i++) finish(i);
        // Exits through the dialog's positive button, as a user would.
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // A new activity after the first one finished, with every flag already stored as "1".
        launch();
        for (int i = 0; i < 4; i++) {
            // Each tab's address appears only after the previous tab finishes, so the chain runs
            // again despite the stored flags.
            assertEquals(URLS[i], shadow(i).getLastLoadedUrl());
            finish(i);
        }
    }
}
