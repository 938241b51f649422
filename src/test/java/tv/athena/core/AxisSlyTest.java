/*
 * Tests for the Axis service lookup and the Sly message bus. Each Sly test registers a subscriber,
 * posts messages, and then idles the main looper through runMainLooper before it checks what the
 * subscriber recorded. Subscribers record into plain lists, so a test can see both how many
 * messages arrived and which ones. The last two tests show that delivery depends on whether the
 * subscriber is still registered when the looper runs, not when the message was posted.
 */
package tv.athena.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import tv.athena.annotation.MessageBinding;
import tv.athena.core.axis.Axis;
import tv.athena.core.axis.AxisServiceLocator;
import tv.athena.core.sly.Sly;
import tv.athena.core.sly.SlyBridge;
import tv.athena.core.sly.SlyMessage;
import tv.athena.core.sly.SlyRegistry;
import tv.athena.revenue.api.IRevenueService;
import tv.athena.revenue.hide.RevenueService;

/**
 * Axis hands out the @ServiceRegister implementation of a service interface, one instance per
 * interface; Sly delivers posted messages to the @MessageBinding methods (or the binder) of a
 * registered subscriber, and no longer once it is unregistered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AxisSlyTest {

    /** A message for the tests. */
    public static class Ping implements SlyMessage {
        /**
         * Each subscriber records this value, so an assertion can tell which post arrived.
         */
        final int value;

        Ping(int value) {
            this.value = value;
        }
    }

    /** Another message type, which the subscribers do not take. */
    public static class Other implements SlyMessage {
    }

    /** Receives Pings through its annotated method. */
    public static class AnnotatedSubscriber {
        /**
         * Values are appended in arrival order, so get(0) is the first delivered Ping.
         */
        final List<Integer> received = new ArrayList<>();

        /**
         * The parameter type Ping decides which posts reach this method, so a posted Other never
         * lands here.
         */
        @MessageBinding
        public void onPing(Ping ping) {
            received.add(ping.value);
        }
    }

    /** Receives Pings through its binder class, BinderSubscriber$$SlyBinder. */
    public static class BinderSubscriber {
        final List<Integer> received = new ArrayList<>();

        void handle(Ping ping) {
            received.add(ping.value);
        }
    }

    /** The dispatcher of BinderSubscriber, found by its name. */
    public static class BinderSubscriber$$SlyBinder implements SlyBridge.IMessageHandler {
        private final BinderSubscriber target;

        BinderSubscriber$$SlyBinder(BinderSubscriber target, SlyBridge bridge) {
            this.target = target;
        }

        @Override
        public ArrayList<SlyBridge.MessageEntry> messages() {
            ArrayList<SlyBridge.MessageEntry> list = new ArrayList<>();
            // The list has one entry, for Ping, so Ping is the only message class this binder
            // declares.
            list.add(new SlyBridge.MessageEntry(Ping.class, true, false, 0));
            return list;
        }

        @Override
        public void handlerMessage(Message msg) {
            // Anything other than a Ping in msg.obj is ignored rather than cast.
            if (msg.obj instanceof Ping) {
                target.handle((Ping) msg.obj);
            }
        }
    }

    private static void runMainLooper() {
        // Runs every task queued on the main looper that is due; a test sees no deliveries until
        // this has been called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void axisHandsOutTheRegisteredImplementationOnce() {
        // All three lookups must return the very same object: the static helper, the INSTANCE
        // member and AxisServiceLocator.
        IRevenueService service = Axis.getService(IRevenueService.class);
        assertNotNull(service);
        assertTrue(service instanceof RevenueService);
        assertSame(service, Axis.INSTANCE.getService(IRevenueService.class));
        assertSame(service, AxisServiceLocator.getService(IRevenueService.class));
    }

    @Test
    public void slyDeliversToAnnotatedMethodOnlyWhileRegistered() {
        AnnotatedSubscriber subscriber = new AnnotatedSubscriber();
        SlyRegistry.register(subscriber);

        SlyRegistry.post(new Ping(1));
        // Other has no binding on this subscriber, so the count after the looper runs stays at 1,
        // not 2.
        SlyRegistry.post(new Other());
        runMainLooper();
        assertEquals(1, subscriber.received.size());
        assertEquals(1, (int) subscriber.received.get(0));

        // After unregistering, Ping(2) is posted and the looper runs, yet the count stays at 1.
        SlyRegistry.unregister(subscriber);
        SlyRegistry.post(new Ping(2));
        runMainLooper();
        assertEquals(1, subscriber.received.size());
    }

    @Test
    public void messageQueuedBeforeUnregisterIsDropped() {
        AnnotatedSubscriber subscriber = new AnnotatedSubscriber();
        // subscribe, sendMessage and unSubscribe are used in place of register, post and
        // unregister.
        SlyRegistry.subscribe(subscriber);
        SlyRegistry.sendMessage(new Ping(3));
        // The Ping is already queued but has not run; unsubscribing first means the idle below
        // delivers nothing.
        SlyRegistry.unSubscribe(subscriber);
        runMainLooper();
        assertTrue(subscriber.received.isEmpty());
    }

    @Test
    public void slyUsesTheBinderOfASubscriber() {
        BinderSubscriber subscriber = new BinderSubscriber();
        // BinderSubscriber has no @MessageBinding method, so a Ping can only reach handle()
        // through BinderSubscriber$$SlyBinder.
        Sly.subscribe(subscriber);

        Sly.postMessage(new Ping(4));
        runMainLooper();
        assertEquals(1, subscriber.received.size());
        assertEquals(4, (int) subscriber.received.get(0));

        Sly.unSubscribe(subscriber);
        Sly.postMessage(new Ping(5));
        runMainLooper();
        assertEquals(1, subscriber.received.size());
    }
}
