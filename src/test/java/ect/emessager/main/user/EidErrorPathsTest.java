package ect.emessager.main.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ect.emessager.serve.utils.AesHelper;

/** eID sign-in against a server that answers "fail", a malformed reply, or no network at all. */
@RunWith(RobolectricTestRunner.class)
public class EidErrorPathsTest {
	private HttpServer server;
	private final AtomicInteger posts = new AtomicInteger();
	private volatile String reply;
	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void start() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			posts.incrementAndGet();
			byte[] body = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		context.getSharedPreferences("ect.emessager.serve", 0).edit().putString("KUCS_1534",
				AesHelper.encrypt("http://127.0.0.1:" + server.getAddress().getPort() + "/eid")).commit();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	@Test
	public void failMalformedAndNoNetworkLeaveTheUserLoggedOut() {
		reply = "$fail%";
		assertFalse(UserAuthStore.isLoggedIn(context));

		reply = "$" + AesHelper.encrypt("{option:createEid,state:success,respBind:\"{}\"}") + "%";
		assertFalse(new EidManager().syncEid(context));
		reply = "<html>busy</html>";
		assertFalse(new EidManager().syncEid(context));

		posts.set(0);
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(UserAuthStore.isLoggedIn(context));
		assertEquals(0, posts.get());
		assertEquals("", UserAuthStore.getEid(context));
	}
}
