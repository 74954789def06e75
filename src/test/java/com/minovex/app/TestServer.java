package com.minovex.app;

import android.os.Looper;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import stub.server.Store;
import stub.server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test side of the stand-in for the app's backend (stubs/server): starts it once per JVM on
 * 127.0.0.1:443 (the pom's surefire settings map the backend's names there and trust its
 * certificate), gives each test a fresh backend, reads the verification codes it made, seeds
 * members, and waits for the replies that the app's callbacks post to the main looper.
 */
public final class TestServer {
    /**
     * Robolectric loads this class once per sandbox (test classes in another graphics mode get
     * another one), so the running server is also kept in the system properties, which every
     * sandbox sees: a sandbox that finds another's server there stops it and starts its own.
     */
    private static final String RUNNING = "stub.server.running";
    /**
     * The server this copy of the class started; another sandbox may since have replaced it in the
     * system properties.
     */
    private static StubServer server;

    private TestServer() {
    }

    public static synchronized StubServer start() {
        Object running = System.getProperties().get(RUNNING);
        // Starts a server when this copy never did, or when the one in the properties is another
        // sandbox's.
        if (server == null || running != server) {
            try {
                if (running != null) {
                    // Reflection is used because another sandbox's StubServer comes from another
                    // class loader, so a cast to this StubServer would fail.
                    running.getClass().getMethod("stop").invoke(running);
                } else {
                    // Registered only when no server has been started in this JVM; at exit it
                    // stops whichever server the properties then hold.
                    Runtime.getRuntime().addShutdownHook(new Thread(() -> stopRunning()));
                }
                // The port is fixed, so the earlier server has to be stopped first or this one
                // cannot bind it.
                server = new StubServer(new Store(), "127.0.0.1", 443, new File(StubServer.KEYSTORE), StubServer.PASSWORD);
            } catch (Exception e) {
                throw new IllegalStateException("the stand-in server did not start on 127.0.0.1:443", e);
            }
            // Published so that other sandboxes find this server and stop it before starting their
            // own.
            System.getProperties().put(RUNNING, server);
        }
        return server;
    }

    private static void stopRunning() {
        try {
            Object running = System.getProperties().get(RUNNING);
            running.getClass().getMethod("stop").invoke(running);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the server if needed and gives it an empty backend; returns that backend's state. */
    public static Store reset() {
        // Only the backend is replaced; the server keeps running and serves the new Store.
        start().store = new Store();
        return store();
    }

    /** The backend's state, to seed and to check (lock on it while reading or changing its fields). */
    public static Store store() {
        return start().store;
    }

    /** The verification code last made for a login id (e-mail, or country code and number). */
    public static String code(String login) {
        return store().code(login);
    }

    /** A signed-in user's token, as the app keeps it in its preferences after verifying. */
    public static String token(String login) {
        return store().token(login);
    }

    /** Another member: a signed-in user with a profile of that name, gender and age (in years). */
    public static Store.Profile member(String login, String name, String gender, int age) {
        Store s = store();
        Store.User user = s.user(s.token(login));
        Map<String, String> fields = new HashMap<>();
        fields.put("name", name);
        fields.put("gender", gender);
        // The birthday is set half a year past the given age, in Store.YEAR units, so the age the
        // app works out stays clear of a birthday edge.
        fields.put("birthday", "" + (new java.util.Date().getTime() - age * Store.YEAR - Store.YEAR / 2));
        s.createProfile(user, fields);
        return s.profileOf(user);
    }

    public static void await(BooleanSupplier condition) {
        await(condition, 10_000);
    }

    /**
     * Runs what the app posted to the main looper until the condition holds; the replies come on
     * OkHttp's threads, so it sleeps a little between tries. Fails after timeoutMs.
     */
    public static void await(BooleanSupplier condition, long timeoutMs) {
        // waited counts only the sleeps; time spent idling and testing the condition is not
        // counted, so the real wait can run past timeoutMs.
        for (long waited = 0; ; waited += 20) {
            // Posted callbacks run here, on the test thread, each time before the condition is
            // tested.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (waited >= timeoutMs) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
