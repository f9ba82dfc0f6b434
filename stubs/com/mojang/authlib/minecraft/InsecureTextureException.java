// Stand-in for the sign-in service's refusal of a texture whose signature cannot be checked.
package com.mojang.authlib.minecraft;

public class InsecureTextureException extends RuntimeException {
    public InsecureTextureException(String message) {
        super(message);
    }
}
