/*
 * Checks that SessionUserUtils and IotSecSessionUserUtils both read the operator id "1234" of the
 * thread's bound session as 1234L, and give 99999999 once none is bound; the IotSec variant gets
 * only nulls.
 */
package com.ai.bss.infrastructure.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ai.abc.core.session.SessionManager;

import org.junit.jupiter.api.Test;

class SessionUserUtilsTest {

    @Test
    void operatorIdOfTheBoundSessionOrTheDefault() {
        SessionManager.getInstance().setSession(new SessionManager.Session(new SessionManager.SessionContext("1234")));
        try {
            assertEquals(1234L, SessionUserUtils.getSessionUserId());
            assertEquals(1234L, IotSecSessionUserUtils.getSessionUserId(null, null, null));
        } finally {
            // Unbinding in finally keeps a failed assertion from leaving the session on this
            // thread, and the default checks below need it unbound.
            SessionManager.getInstance().setSession(null);
        }
        assertEquals(99999999L, SessionUserUtils.getSessionUserId());
        assertEquals(99999999L, IotSecSessionUserUtils.getSessionUserId(null, null, null));
    }
}
