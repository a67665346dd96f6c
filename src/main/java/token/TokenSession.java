package token;

import auth.AuthResult;

import session.SessionBase;

/**
 * The user-info API of a signed-in QQ session.
 */
public class TokenSession extends SessionBase {
    public final int kind;

    public TokenSession(AuthResult session, int kind) {
        super(session);
        this.kind = kind;
    }
}
