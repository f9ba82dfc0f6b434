// Stand-in for the sign-in service's failure of a sign-in or a server join.
package com.mojang.authlib.exceptions;

public class AuthenticationException extends Exception {
    public AuthenticationException(String message) {
        super(message);
    }
}
