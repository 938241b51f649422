package com.dorvarex.hamo.jsmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dorvarex.hamo.TestDevice;
import com.yy.mobile.framework.webview.JsSupportWebActivity;
import com.yy.mobile.framework.webview.fragment.WebViewFragment;
import com.yy.mobile.framework.webview.jsapi.JavaScriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import tv.athena.service.api.SvcChannel;

/**
 * A page on the app's web screen calls the bridge (game.subscribeGame, liveroom.showPKRank,
 * device.getLanguage) with a callback; the answer reaches the page as the argument of its JSON.parse,
 * which must be a JavaScript string holding JSON text.
 */
@RunWith(RobolectricTestRunner.class)
public class JsBridgeAnswersTest {

    @Test
    public void thePageParsesTheAnswersOfSubscribeGameShowPKRankAndGetLanguage() throws Exception {
        TestDevice.prepare();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JsSupportWebActivity.class)
                .putExtra("yyweburl", "https://m.app.example/pk.html");
        JsSupportWebActivity activity = Robolectric.buildActivity(JsSupportWebActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebViewFragment fragment = (WebViewFragment) activity.getSupportFragmentManager().findFragmentByTag("web_content");
        WebView page = fragment.getWebView().getWebView();
        JavaScriptInterface bridge = (JavaScriptInterface) shadowOf(page).getJavascriptInterface("AndroidJSInterfaceV2");

        bridge.invoke("game", "subscribeGame", "{\"id\":7}", "onGame");
        assertEquals(0, answer(page, "onGame").getAsJsonObject().get("code").getAsInt());
        assertTrue("the game's group is joined", SvcChannel.subscribedGroups().stream().anyMatch(g -> g.getGroupId() == 7L));

        bridge.invoke("liveroom", "showPKRank", "{\"uid\":1}", "onRank");
        assertEquals(0, answer(page, "onRank").getAsJsonObject().get("code").getAsInt());

        bridge.invoke("device", "getLanguage", "", "onLanguage");
        assertEquals(Locale.getDefault().getLanguage(), answer(page, "onLanguage").getAsString());
    }

    /**
     * What JSON.parse makes of the argument of the page's call to [callback]: the script's argument read as the
     * JavaScript literal it is (org.json reads quoted strings with JavaScript's escapes), its text as strict JSON.
     */
    private static JsonElement answer(WebView page, String callback) throws Exception {
        TestDevice.waitUntil(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("'" + callback + "'"));
        String script = shadowOf(page).getLastLoadedUrl();
        String argument = script.substring(script.indexOf("JSON.parse(") + "JSON.parse(".length(), script.lastIndexOf("))}catch"));
        Object literal = new JSONTokener(argument).nextValue();
        assertTrue("a string for JSON.parse: " + argument, literal instanceof String);
        return new Gson().getAdapter(JsonElement.class).fromJson((String) literal);
    }
}
