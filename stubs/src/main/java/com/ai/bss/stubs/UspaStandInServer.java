/*
 * Keeps one fixed account and only the latest login's credentials: a USPA login replaces the
 * session id and sign, and an IoT-security login replaces the access token, so earlier values stop
 * working. The calls behind the session cookie only echo the parsed request body back under
 * RESULT. Codes differ by path: CODE "0" or "-1" for the USPA paths, code "200" or "401" for the
 * IoT-security login, and user info fails with code "401".
 */
package com.ai.bss.stubs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the USPA sign-in service (not part of the library; the real service cannot be had here).
 * It knows one account, the one it was started with. Paths:
 * /login (USPA login), /iotsec/login and /iotsec/userInfo (IoT-security login and user info),
 * /menu, /operator/create, /password/change, /password/reset, /role/bind (calls that need the session cookie).
 */
public class UspaStandInServer extends StandInServer {

    private final String userCode;
    private final String passWord;
    private final String name;
    private final String organizeCode;

    private volatile String sessionId;
    private volatile String sign;
    private volatile String accessToken;

    public UspaStandInServer(String userCode, String passWord, String name, String organizeCode) {
        this.userCode = userCode;
        this.passWord = passWord;
        this.name = name;
        this.organizeCode = organizeCode;
    }

    @Override
    protected void register(HttpServer server) {
        server.createContext("/login", this::login);
        server.createContext("/iotsec/login", this::iotSecLogin);
        server.createContext("/iotsec/userInfo", this::iotSecUserInfo);
        for (String path : new String[] {"/menu", "/operator/create", "/password/change", "/password/reset", "/role/bind"}) {
            server.createContext(path, this::process);
        }
    }

    private JSONObject account() {
        JSONObject account = new JSONObject();
        account.put("ORGANIZE_CODE", organizeCode);
        account.put("NAME", name);
        account.put("CODE", userCode);
        return account;
    }

    private void login(HttpExchange exchange) throws IOException {
        JSONObject request = JSON.parseObject(body(exchange));
        JSONObject answer = new JSONObject();
        if (request != null && userCode.equals(request.getString("userCode")) && passWord.equals(request.getString("passWord"))) {
            sessionId = UUID.randomUUID().toString();
            sign = UUID.randomUUID().toString();
            JSONObject result = account();
            result.put("GLOBAL_SESSION_ID", sessionId);
            result.put("GLOBAL_SIGN", sign);
            answer.put("CODE", "0");
            answer.put("RESULT", result);
        } else {
            answer.put("CODE", "-1");
            answer.put("MESSAGE", "用户名或密码错误");
        }
        answer(exchange, answer);
    }

    private void iotSecLogin(HttpExchange exchange) throws IOException {
        Map<String, String> query = pairs(exchange.getRequestURI().getRawQuery(), "&");
        JSONObject answer = new JSONObject();
        if (userCode.equals(query.get("username")) && passWord.equals(query.get("password"))) {
            accessToken = UUID.randomUUID().toString();
            answer.put("code", "200");
            answer.put("result", accessToken);
        } else {
            answer.put("code", "401");
            answer.put("MESSAGE", "用户名或密码错误");
        }
        answer(exchange, answer);
    }

    private void iotSecUserInfo(HttpExchange exchange) throws IOException {
        JSONObject answer = new JSONObject();
        String token = exchange.getRequestHeaders().getFirst("accessToken");
        if (token != null && token.equals(accessToken)) {
            answer.put("data", account());
        } else {
            answer.put("code", "401");
            answer.put("MESSAGE", "NOLOGIN");
        }
        answer(exchange, answer);
    }

    private void process(HttpExchange exchange) throws IOException {
        Map<String, String> cookie = pairs(exchange.getRequestHeaders().getFirst("Cookie"), ";");
        JSONObject answer = new JSONObject();
        if (sessionId != null && sessionId.equals(cookie.get("session_id")) && sign.equals(cookie.get("sign"))) {
            answer.put("CODE", "0");
            answer.put("RESULT", JSON.parse(body(exchange)));
        } else {
            answer.put("CODE", "-1");
            answer.put("MESSAGE", "NOLOGIN");
        }
        answer(exchange, answer);
    }

    private static Map<String, String> pairs(String text, String separator) {
        Map<String, String> pairs = new HashMap<>();
        if (text != null) {
            for (String pair : text.split(separator)) {
                String[] nameValue = pair.trim().split("=", 2);
                if (nameValue.length == 2) {
                    pairs.put(nameValue[0], URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
                }
            }
        }
        return pairs;
    }

    /** Arguments: port userCode passWord name organizeCode. */
    public static void main(String[] args) throws IOException {
        int port = new UspaStandInServer(args[1], args[2], args[3], args[4]).start(Integer.parseInt(args[0]));
        System.out.println("USPA stand-in listening on localhost:" + port);
    }
}
