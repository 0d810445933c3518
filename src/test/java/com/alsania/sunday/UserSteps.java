/*
 * Base of the Robolectric tests. Each test calls start() to build MainActivity, then find, tap,
 * idle, idleFor and await drive the UI and the main looper. wifi and serve set up the network for
 * code that fetches over HTTP. The @Before hook prepares ShadowMediaPlayer so the latest player,
 * and the asset it plays, can be checked. start() sets controller and main, the create listener
 * sets player, serve sets the server, and the @After hook stops it.
 */
package com.alsania.sunday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.alsania.sunday.module.main.MainActivity;
import com.sun.net.httpserver.HttpServer;
import com.wushi.qiyuan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the tests do as a user would: start the app, tap, wait; and the host's part: the network,
 * the stand-in server and the media player.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class UserSteps {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected ActivityController<MainActivity> controller;
    protected MainActivity main;
    /**
     * The shadow of the most recently created MediaPlayer; it is null until the app creates one.
     */
    protected ShadowMediaPlayer player;
    /**
     * Holds one server only: serving again without stopServer leaves the earlier one running with
     * no reference left to stop it.
     */
    private HttpServer server;

    @Before
    public void hostMedia() {
        // Every data source reports a 500 ms duration and prepares with no delay, so the app's
        // players start without waiting on the clock.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // A player set from a file descriptor gets the data source "offset N", where N is the
        // offset passed with the descriptor; assertPlays builds the same key from an asset's start
        // offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player = shadow);
    }

    @After
    public void stopServer() {
        if (server != null) {
            // stop(0) closes the port at once without waiting for open exchanges; SettingsTest
            // also calls this mid-test to free the port.
            server.stop(0);
        }
    }

    protected void start() {
        // setup() runs create, start and resume; the idle that follows runs only tasks due now,
        // not delayed ones.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        idle();
    }

    protected View find(Activity activity, int id) {
        return activity.findViewById(id);
    }

    protected void tap(View view) {
        // performClick returns true only when a click listener is attached, so tapping a view that
        // has none fails the test.
        assertTrue(view.performClick());
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(int millis) {
        // Advances the fake clock by millis and runs everything that comes due in that span,
        // delayed posts included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Lets other threads work, and the main looper run what they post, until condition holds.
     */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, about 10 s, which covers the update check's 5 s connect and
        // 5 s read limits. A condition that holds from the start returns without sleeping.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        // Fails the test if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }

    protected void wifi() {
        // A connected TYPE_WIFI network is what the update agent needs before it checks over the
        // network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                        true, NetworkInfo.State.CONNECTED));
    }

    /**
     * Serves body at the address of the setting urlId, as the stand-in server does.
     */
    protected void serve(int urlId, byte[] body) throws IOException {
        URI uri = URI.create(app.getString(urlId));
        // Host and port come from the string resource, so it must name a port: without one
        // getPort() is -1 and InetSocketAddress throws. A backlog of 0 asks for the system
        // default.
        server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        // An HttpServer context matches its path and any path below it.
        server.createContext(uri.getPath(), exchange -> {
            // The length is fixed to the body size; an empty body would give 0, which HttpExchange
            // treats as a chunked response.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    protected void serveStrokes() throws IOException {
        // The path is resolved against the working directory of the test run.
        serve(R.string.resource_url, Files.readAllBytes(Paths.get("stubs/server/strokes.zip")));
    }

    protected void assertPlays(String name) throws IOException {
        long offset = app.getAssets().openFd("sounds/" + name + ".wav").getStartOffset();
        // Equal data sources mean the player was set from the descriptor of exactly this asset;
        // for example, an asset starting at byte 4096 gives "offset 4096".
        assertEquals(DataSource.toDataSource("offset " + offset), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }
}
