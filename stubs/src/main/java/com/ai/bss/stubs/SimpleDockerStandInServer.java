/*
 * Keeps only a set of container IDs marked running and starts nothing; each login replaces the
 * single valid token, and a container call needs that exact token and a /container/{id}/{action}
 * path.
 */
package com.ai.bss.stubs;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the SimpleDocker management service (not part of the library; no Docker engine here).
 * POST /system/login gives a token; GET /container/{id}/start and /container/{id}/stop, with that token
 * in the Authorization header, record the container as running or stopped.
 */
public class SimpleDockerStandInServer extends StandInServer {

    private final Set<String> running = ConcurrentHashMap.newKeySet();

    private volatile String token;

    @Override
    protected void register(HttpServer server) {
        server.createContext("/system/login", this::login);
        server.createContext("/container/", this::container);
    }

    public boolean isRunning(String containerId) {
        return running.contains(containerId);
    }

    private void login(HttpExchange exchange) throws IOException {
        token = UUID.randomUUID().toString();
        JSONObject answer = new JSONObject();
        answer.put("Code", "OK");
        answer.put("Data", token);
        answer(exchange, answer);
    }

    private void container(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().split("/");
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        JSONObject answer = new JSONObject();
        if (path.length != 4 || token == null || !token.equals(authorization)) {
            answer.put("Code", "ERROR");
        } else if ("start".equals(path[3])) {
            running.add(path[2]);
            answer.put("Code", "OK");
        } else if ("stop".equals(path[3])) {
            running.remove(path[2]);
            answer.put("Code", "OK");
        } else {
            answer.put("Code", "ERROR");
        }
        answer(exchange, answer);
    }

    /** Argument: port. */
    public static void main(String[] args) throws IOException {
        int port = new SimpleDockerStandInServer().start(Integer.parseInt(args[0]));
        System.out.println("SimpleDocker stand-in listening on localhost:" + port);
    }
}
