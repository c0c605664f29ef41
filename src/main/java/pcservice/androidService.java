/*
 * The service the PC editor talks to. It listens on PORT and hands each client to a new
 * ThreadReadWriterIOSocket on its own thread, which answers one command. The accept loop runs
 * while mainThreadFlag is true; the "exit" command clears it and the socket is then closed.
 */
package pcservice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class androidService extends Service {
	public static final int PORT = 10086;

	public static boolean ioThreadFlag = false;
	public static boolean mainThreadFlag = false;
	public static String remoteHost = "";
	public static int remotePort = 0;
	public static int cmdRing = 0;

	private ServerSocket serverSocket;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mainThreadFlag = true;
		new Thread(new Runnable() {
			@Override
			public void run() {
				acceptClients();
			}
		}, "androidService").start();
	}

	private void acceptClients() {
		try {
			serverSocket = new ServerSocket();
			serverSocket.setReuseAddress(true);
			serverSocket.bind(new java.net.InetSocketAddress(PORT));
			while (mainThreadFlag) {
				final Socket client = serverSocket.accept();
				new Thread(new Runnable() {
					@Override
					public void run() {
						ThreadReadWriterIOSocket handler = new ThreadReadWriterIOSocket();
						handler.init(androidService.this, client);
						handler.run();
						if (!mainThreadFlag) {
							closeServer();
						}
					}
				}).start();
			}
		} catch (IOException e) {
			Log.v("BIN_SERVICE", "accept loop ended: " + e.getMessage());
		}
		closeServer();
	}

	private synchronized void closeServer() {
		try {
			if (serverSocket != null) {
				serverSocket.close();
			}
		} catch (IOException e) {
			Log.e("BIN_SERVICE", "close " + e.getMessage());
		}
	}

	@Override
	public void onDestroy() {
		mainThreadFlag = false;
		closeServer();
		super.onDestroy();
	}
}
