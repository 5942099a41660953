// Part of the stand-in for the app's API server (see StubServer).
package com.baidu.eureka.stub.server;

/**
 * Answers one path. Returns the envelope's data (a JsonElement, or any object Gson can write;
 * null gives {}), or throws StubException for an errno other than 0.
 */
public interface Handler {
    Object handle(StubRequest request) throws StubException;
}
