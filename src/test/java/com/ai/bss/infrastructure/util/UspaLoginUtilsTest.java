/*
 * Tests UspaLoginUtils against one sign-in server, started once for the class, that knows only
 * admin. That server keeps only the latest session id and sign, so a login made outside the client
 * leaves the client's cookie stale. The tests then check that a call answered NOLOGIN is retried
 * after a fresh login, and that the retry's answer is returned. The server echoes the request body
 * as RESULT, so the tests also show what body the client sent.
 */
package com.ai.bss.infrastructure.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ai.abc.exception.BaseException;
import com.ai.bss.stubs.UspaStandInServer;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class UspaLoginUtilsTest {

    /** Holds characters that have a meaning in a URL query. */
    private static final String PASSWORD = "se&cret+1";

    private static UspaStandInServer uspa;
    private static String url;
    private static String loginUrl;

    @BeforeAll
    static void startUspa() throws Exception {
        uspa = new UspaStandInServer("admin", PASSWORD, "管理员", "ORG1");
        // Port 0 picks a free port; url keeps only the base so each test can append the path it
        // needs.
        url = "http://localhost:" + uspa.start(0);
        loginUrl = url + "/login";
    }

    @AfterAll
    static void stopUspa() {
        uspa.stop();
    }

    /** Logs in through the client, then once more past it, so that the client's session is stale. */
    private static void staleSession() {
        UspaLoginUtils.login(loginUrl, "admin", PASSWORD, "0000");
        Map<String, String> account = new HashMap<>();
        account.put("userCode", "admin");
        account.put("passWord", PASSWORD);
        // This second login replaces the server's session id and sign, so any cookie the client
        // kept from its own login above no longer matches, and the next cookie call is answered
        // NOLOGIN.
        HttpServiceUtil.sendPost(loginUrl, account, StandardCharsets.UTF_8);
    }

    @Test
    void loginAndWrongPassword() {
        JSONObject answer = JSONObject.parseObject(UspaLoginUtils.login(loginUrl, "admin", PASSWORD, "0000"));
        assertEquals("0", answer.getString("CODE"));
        assertEquals("ORG1", answer.getJSONObject("RESULT").getString("ORGANIZE_CODE"));
        // The server answers a wrong password with CODE -1 and a message; the client is expected
        // to throw instead, with code "10010" and that message unchanged.
        BaseException e = assertThrows(BaseException.class, () -> UspaLoginUtils.login(loginUrl, "admin", "wrong", "0000"));
        assertEquals("10010", e.getCode());
        assertEquals("用户名或密码错误", e.getMessage());
    }

    @Test
    void loginIotSecGivesUserInfoWithToken() {
        JSONObject data = JSONObject.parseObject(UspaLoginUtils.loginIotSec(url + "/iotsec/login", url + "/iotsec/userInfo",
                "admin", PASSWORD, "0000")).getJSONObject("data");
        assertEquals("管理员", data.getString("NAME"));
        // The server's token is a random UUID string, 36 characters long, and its user-info answer
        // does not contain it, so the client itself adds the token under data after it has used it
        // in the accessToken header.
        assertEquals(36, data.getString("accessToken").length());
    }

    @Test
    void staleSessionCallsLogInAgainAndKeepTheRetrysAnswer() {
        staleSession();
        JSONObject menu = JSONObject.parseObject(UspaLoginUtils.getUserMenuList(loginUrl, "admin", PASSWORD, "0000", url + "/menu"));
        assertEquals("0", menu.getString("CODE"));
        // The server echoes the body, so root_module equal to ORG1 shows the client sent the
        // organize code from the login answer.
        assertEquals("ORG1", menu.getJSONObject("RESULT").getString("root_module"));
        staleSession();
        JSONObject created = JSONObject.parseObject(UspaLoginUtils.createOperator(loginUrl, "admin", PASSWORD, "0000",
                "{\"CODE\":\"op1\"}", url + "/operator/create"));
        // The echoed body has the operator JSON under ins_value, which shows how the client wraps
        // it.
        assertEquals("op1", created.getJSONObject("RESULT").getJSONObject("ins_value").getString("CODE"));
        staleSession();
        // changePassWord gives back only the CODE of the answer, not the whole JSON.
        assertEquals("0", UspaLoginUtils.changePassWord(loginUrl, "admin", PASSWORD, "0000", "7", "old", "new",
                url + "/password/change"));
    }

    @Test
    void menuErrorOtherThanNoLoginIsGivenBack() {
        // the login service answers the menu request with CODE -1 and a message that is not NOLOGIN
        JSONObject menu = JSONObject.parseObject(UspaLoginUtils.getUserMenuList(loginUrl, "admin", PASSWORD, "0000", loginUrl));
        // The message here is a login error rather than NOLOGIN, so the client returns the -1
        // answer without logging in again and without throwing.
        assertEquals("-1", menu.getString("CODE"));
    }

    @Test
    void resetPasswordAndBindRoleInTheAccountsOwnSession() throws Exception {
        UspaStandInServer other = new UspaStandInServer("guest", "pw", "访客", "ORG2");
        String otherLoginUrl = "http://localhost:" + other.start(0) + "/login";
        try {
            UspaLoginUtils.login(loginUrl, "admin", PASSWORD, "0000");
            // The guest login on a second server is the client's most recent one; the calls below
            // run as admin against the first server, which knows only admin's session.
            UspaLoginUtils.login(otherLoginUrl, "guest", "pw", "0000");
        } finally {
            other.stop();
        }
        assertEquals("0", UspaLoginUtils.resetPassWord(loginUrl, "admin", PASSWORD, "0000", "7", url + "/password/reset"));
        JSONObject bound = JSONObject.parseObject(UspaLoginUtils.bindRule(loginUrl, "admin", PASSWORD, "0000",
                "{\"ROLE_ID\":\"3\"}", url + "/role/bind"));
        // ROLE_ID comes back from the echoed body, so the role JSON reached the server unchanged.
        assertEquals("3", bound.getJSONObject("RESULT").getString("ROLE_ID"));
    }
}
