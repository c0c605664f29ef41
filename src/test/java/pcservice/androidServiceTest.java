/*
 * Runs the PC service inside Robolectric and talks to it over a loopback socket as a desktop
 * client would: each exchange opens a new connection, sends a command, sends each argument after
 * an "OK", and reads until the service closes. StartActivity is launched first so
 * Utils.g_AppProjlistPath names the project folder, which projects keeps for checking files
 * directly. Replies are either plain text such as "OK" and "NO", or a 4-byte length followed by
 * data.
 */
package pcservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import api.tcapi;
import app.test.dev.StartActivity;
import app.test.dev.Utils;

@RunWith(RobolectricTestRunner.class)
public class androidServiceTest {
	/**
	 * Kept so tearDown destroys the service this test created; every test creates a new one on the
	 * same androidService.PORT.
	 */
	private ServiceController<androidService> service;
	private String projects;

	@Before
	public void setUp() {
		// The launch sets Utils.g_AppProjlistPath, so it must run before that path is read on the
		// next line.
		Robolectric.buildActivity(StartActivity.class).setup();
		projects = Utils.g_AppProjlistPath;
		service = Robolectric.buildService(androidService.class).create();
	}

	@After
	public void tearDown() {
		service.destroy();
	}

	/**
	 * Sends one command on a new connection, then each argument after the service's "OK", and
	 * returns all the service sends until it closes the connection. An empty argument is sent as
	 * the end of the client's stream, which the service reads as an empty string.
	 */
	private static byte[] send(String command, String... args) throws Exception {
		Socket socket = null;
		// The service may not be listening yet, so a refused connection is retried every 20 ms;
		// once i passes 100 (102 tries, about 2 seconds) the ConnectException is rethrown.
		for (int i = 0; socket == null; i++) {
			try {
				socket = new Socket(InetAddress.getLoopbackAddress(), androidService.PORT);
			} catch (ConnectException e) {
				if (i > 100)
					throw e;
				Thread.sleep(20);
			}
		}
		// try-with-resources closes the socket however the exchange ends, including a failed "OK"
		// assertion.
		try (Socket s = socket) {
			OutputStream out = s.getOutputStream();
			InputStream in = s.getInputStream();
			out.write(command.getBytes(StandardCharsets.UTF_8));
			out.flush();
			for (String arg : args) {
				// readNBytes(2) blocks until two bytes arrive or the stream ends, so a shorter
				// reply fails the comparison.
				assertEquals("OK", new String(in.readNBytes(2), StandardCharsets.UTF_8));
				out.write(arg.getBytes(StandardCharsets.UTF_8));
				out.flush();
				if (arg.isEmpty())
					s.shutdownOutput();
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			// transferTo reads until the service closes the connection, so the reply holds
			// everything sent after the last argument.
			in.transferTo(reply);
			return reply.toByteArray();
		}
	}

	private static String text(byte[] reply) {
		return new String(reply, StandardCharsets.UTF_8);
	}

	/**
	 * The data of a reply that starts with its 4-byte length, checked against that length.
	 */
	private static String data(byte[] reply) {
		// Worked example: the length bytes plus "demo|" make 9 bytes, so the header must decode to
		// 5.
		assertEquals(reply.length - 4, MyUtil.bytesToInt(Arrays.copyOf(reply, 4)));
		return new String(reply, 4, reply.length - 4, StandardCharsets.UTF_8);
	}

	@Test
	public void projectJobsEndToEnd() throws Exception {
		assertEquals("OK", text(send("newproject", "demo")));
		// newproject must create the project folder with its proj.xml and a non-empty rc/main.png.
		assertTrue(new File(projects + "/demo/rc/main.png").length() > 0);
		assertTrue(new File(projects + "/demo/proj.xml").isFile());

		// Each project name ends with "|", so one project reads "demo|" and none reads "".
		assertEquals("demo|", data(send("getprojectlist")));
		String files = data(send("getsingleprojectfile", "demo"));
		assertTrue(files, files.contains("demo/demo.t|"));
		assertTrue(files, files.contains("demo/proj.xml|"));
		assertFalse(files, files.contains(projects));
		assertTrue(data(send("getfiledata", "demo/demo.t")).startsWith("function floatwinrun()"));

		// rename takes the old and new paths joined by "|" in one argument.
		assertEquals("OK", text(send("rename", "demo/demo.t|demo/main.t")));
		assertTrue(new File(projects + "/demo/main.t").isFile());
		assertEquals("OK", text(send("deletefile", "demo/main.t")));
		assertFalse(new File(projects + "/demo/main.t").exists());
		// A second delete of the same file answers "NO" because it no longer exists.
		assertEquals("NO", text(send("deletefile", "demo/main.t")));

		assertEquals("OK", text(send("deleteproject", "demo")));
		assertFalse(new File(projects + "/demo").exists());
		assertEquals("", data(send("getprojectlist")));
	}

	@Test
	public void screenFunctionsDebugHostAndHeart() throws Exception {
		byte[] bmp = send("screen", "0|0");
		// The screen reply's data must begin with the BMP signature "BM".
		assertTrue(data(bmp).startsWith("BM"));

		send("newproject", "demo");
		// getautoinfo gives the function names in the new project's script, here only floatwinrun.
		assertEquals("floatwinrun", data(send("getautoinfo", "demo")));

		// tcdebugdata takes host:port|ring, answers with the host and port it stored, and keeps
		// the ring value, 3, in androidService.cmdRing.
		assertEquals("127.0.0.1:9000", text(send("tcdebugdata", "127.0.0.1:9000|3")));
		assertEquals(3, androidService.cmdRing);
		assertEquals("OK", text(send("heart")));
	}

	@Test
	public void pathsOutsideTheProjectFolderAreRefused() throws Exception {
		// This file lies outside the project folder, and every request below must leave it in
		// place.
		File outside = new File(tcapi.getsdcardpath() + "/secret.txt");
		Utils.writeSDFile(outside.getPath(), "secret");

		// Paths that climb out with ".." get empty data or "NO".
		assertEquals("", data(send("getfiledata", "../secret.txt")));
		assertEquals("NO", text(send("rename", "../secret.txt|demo.txt")));
		assertEquals("NO", text(send("deletefile", "../secret.txt")));
		// The replies are not checked here; only the survival of the outside file is.
		send("deleteproject", "..");
		assertTrue(outside.exists());

		send("newproject", "demo");
		// The empty argument is sent as end of stream and read as an empty name, which must not
		// delete anything, so demo's proj.xml survives.
		send("deleteproject", "");
		assertTrue(new File(projects + "/demo/proj.xml").isFile());
	}
}
