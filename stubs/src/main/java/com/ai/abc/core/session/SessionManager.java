package com.ai.abc.core.session;

/**
 * Stand-in for the maker's framework class (com.ai.abc), which no registry serves:
 * holds the session bound to the current thread.
 */
public class SessionManager {

    private static final SessionManager INSTANCE = new SessionManager();

    private final ThreadLocal<Session> current = new ThreadLocal<>();

    public static SessionManager getInstance() {
        return INSTANCE;
    }

    public Session getSession() {
        return current.get();
    }

    /** Binds the session to the current thread; null unbinds it. */
    public void setSession(Session session) {
        if (session == null) {
            current.remove();
        } else {
            current.set(session);
        }
    }

    public static class Session {

        private final SessionContext sessionContext;

        public Session(SessionContext sessionContext) {
            this.sessionContext = sessionContext;
        }

        public SessionContext getSessionContext() {
            return sessionContext;
        }
    }

    public static class SessionContext {

        private final String operatorId;

        public SessionContext(String operatorId) {
            this.operatorId = operatorId;
        }

        public String getOperatorId() {
            return operatorId;
        }
    }
}
