// Stub of the shop's PHP API server (not available): a small working server for tests and the start command.
package com.evvovio.stubserver;

/** Runs the stub server for manual tries: java ... StubServerMain [port] (default 18931). */
public class StubServerMain {
	public static void main(String[] args) throws InterruptedException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18931;
		StubServer.start(port);
		System.out.println("Stub server on http://127.0.0.1:" + port + "/index.php");
		Thread.currentThread().join();
	}
}
