/*
 * Drives SimpleDockerUtils against a local HTTP server on a free port. It checks that start and
 * stop change the server's running set and return "操作成功", and that a bad container id gives
 * "操作失败". No token is fetched first, so these calls pass only if the client logs in by itself.
 */
package com.ai.bss.infrastructure.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ai.bss.stubs.SimpleDockerStandInServer;

import org.junit.jupiter.api.Test;

class SimpleDockerUtilsTest {

    @Test
    void startThenStopAContainerLoggingInOnItsOwnAndFailOnceForABadOne() throws Exception {
        SimpleDockerStandInServer docker = new SimpleDockerStandInServer();
        // Port 0 lets the server pick a free port, and start returns the one it chose.
        String url = "http://localhost:" + docker.start(0);
        try {
            assertEquals("操作成功", SimpleDockerUtils.startContainer(url, "c1"));
            assertTrue(docker.isRunning("c1"));
            assertEquals("操作成功", SimpleDockerUtils.stopContainer(url, "c1"));
            assertFalse(docker.isRunning("c1"));
            // The slash adds a path segment: "/container/no/such/start" splits into five parts
            // instead of four, so the server answers ERROR whatever the token.
            assertEquals("操作失败", SimpleDockerUtils.startContainer(url, "no/such"));
            assertEquals("操作失败", SimpleDockerUtils.stopContainer(url, "no/such"));
        } finally {
            docker.stop();
        }
    }
}
