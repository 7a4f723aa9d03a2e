/*
 * Builds the screen and wires the game's bridges in onCreate. The banner view goes to the BannerAD
 * singleton, the activity to JSBridge and a MarketRuntime to GameEngine. A new MarketDSingle is
 * then registered with LayaPlatformGlue before its LP_Init runs, and onDestroy tears that market
 * down.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;

import eldetia.game.Market.GameEngine;
import eldetia.game.Market.MarketDSingle;
import eldetia.game.PlatformInterface.LayaPlatformGlue;
import eldetia.game.R;

import platform.MarketRuntime;

import sdk.BannerAD;

/**
 * The start: shows the game area, its banner and its video layer, and joins the game's JS to the
 * ads and to the market platform.
 */
public class MainActivity extends Activity {
    private MarketDSingle market;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BannerAD.getInstance().setBannerAdView(findViewById(R.id.banner));
        JSBridge.mMainActivity = this;
        GameEngine.getInstance().setRuntimeProxy(new MarketRuntime(this));
        market = new MarketDSingle();
        LayaPlatformGlue.GetInstance().init(market, getString(R.string.market_name));
        market.LP_Init(this);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy; MainActivityTest shows that a banner shown afterwards
        // answers an error instead of showing.
        market.LP_OnDestroy();
        super.onDestroy();
    }
}
