/*
 * Checks that the app's JSON requests report two failure kinds as different toasts: a 200 reply
 * whose body is HTML, and a server address where nothing listens. The `weijsw.server` system
 * property redirects requests, first to a local JDK HttpServer, then to a freed port. Opening
 * SafeActivity makes the request each time.
 */
package com.nordevex.weijsw.https;

import com.nordevex.weijsw.JobTestBase;
import com.nordevex.weijsw.ui.activity.person.SafeActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

/** GsonRequest's two failures as a screen shows them: a reply that is not JSON, and no server at all. */
@RunWith(RobolectricTestRunner.class)
public class GsonRequestTest extends JobTestBase {

    @Test
    public void aReplyThatIsNotJsonAndAnUnreachableServerEachReachOnFailure() throws Exception {
        loginDemo();
        // Port 0 lets the system pick a free port, which is read back into the server address.
        HttpServer html = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        html.createContext("/", exchange -> {
            byte[] body = "<html>maintenance</html>".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        html.start();
        try {
            System.setProperty("weijsw.server", "http://127.0.0.1:" + html.getAddress().getPort());
            start(SafeActivity.class);
            waitUntil(() -> "数据异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Stopping in `finally` shuts the HTTP server down even if the wait for the toast
            // fails.
            html.stop(0);
        }

        int closed;
        // Binds a free port and releases it on leaving the block, so connections to it are
        // refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("weijsw.server", "http://127.0.0.1:" + closed);
        start(SafeActivity.class);
        waitUntil(() -> "网络连接失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
    }
}
