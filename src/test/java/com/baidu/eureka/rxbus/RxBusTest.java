/*
 * Checks that RxBus delivers posts to a registered object's @Subscribe methods, either by the
 * integer event key in the annotation or, with no key, by the posted value's type, and delivers
 * nothing after unregister. getDefault and getInstance return the same bus, so registering through
 * one and posting through the other reaches the same subscriber.
 */
package com.baidu.eureka.rxbus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class RxBusTest {

    /**
     * Records each delivery in call order, so the test checks both which methods ran and their
     * sequence.
     */
    public static class Subscriber {
        final List<String> seen = new ArrayList<>();

        @Subscribe(eventKey = 1001)
        public void onLogout() {
            seen.add("logout");
        }

        @Subscribe(eventKey = 5000)
        public void onSubmit(boolean success) {
            seen.add("submit:" + success);
        }

        @Subscribe
        public void onText(String text) {
            seen.add("text:" + text);
        }
    }

    @Test
    public void deliversByKeyAndByTypeUntilUnregistered() {
        assertSame(RxBus.getDefault(), RxBus.getInstance());
        Subscriber s = new Subscriber();
        RxBus.getInstance().register(s);

        RxBus.getDefault().post(1001);
        RxBus.getDefault().post(5000, Boolean.TRUE);
        RxBus.getDefault().post("hello");
        // Key 1002 and an Integer object match no subscribed method, so they add nothing to the
        // list.
        RxBus.getDefault().post(1002);
        RxBus.getDefault().post(Integer.valueOf(7));
        assertEquals(java.util.Arrays.asList("logout", "submit:true", "text:hello"), s.seen);

        RxBus.getInstance().unregister(s);
        // After unregister neither a keyed nor a typed post reaches the object, so the count stays
        // at three.
        RxBus.getDefault().post(1001);
        RxBus.getDefault().post("again");
        assertEquals(3, s.seen.size());
    }
}
