/*
 * Static helpers around the Java cryptography API: generating RSA and AES keys, decoding an
 * X.509-encoded public key, building and running ciphers, and hashing a string together with two
 * keys' encodings. Each method takes its algorithm, transformation or charset name from a string
 * table. Errors are reported in different ways: most methods print to standard error and return
 * null, createCipher rethrows as RuntimeException and generateAesKey throws Error, so callers must
 * check for null.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public final class CryptoUtil {
    private MarkerFactoryHolder keyMaterial;
    private CacheDirectories cipherSpec;
    private BroadcastMessageCommand digestSpec;

    // The key's encoded bytes are also used as the IV
    public static Cipher createCipher(int mode, Key key) {
        try {
            Cipher cipher = Cipher.getInstance(LiteralStrings.strings[704]);
            // init rejects an IV whose length the cipher does not accept, and that failure
            // surfaces as a RuntimeException.
            cipher.init(mode, key, new IvParameterSpec(key.getEncoded()));
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    public static KeyPair generateRsaKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(LiteralStrings.strings[697]);
            // 1024-bit modulus; if the algorithm is absent the stack trace and a message are
            // printed and the caller gets null.
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            System.err.println(LiteralStrings.strings[698]);
            return null;
        }
    }

    public static SecretKey generateAesKey() {
        try {
            KeyGenerator generator = KeyGenerator.getInstance(Strings.stringTable[104]);
            // 128-bit key; an absent algorithm is treated as unrecoverable and raised as Error.
            generator.init(128);
            return generator.generateKey();
        } catch (NoSuchAlgorithmException e) {
            throw new Error(e);
        }
    }

    public static byte[] encryptWithKeys(String text, PublicKey publicKey, SecretKey secretKey) {
        try {
            // Despite the name, nothing is encrypted: the text's bytes in the named charset, then
            // the secret key's encoding, then the public key's are hashed, in that order, since
            // another order gives another digest. Null comes back if the charset or digest
            // algorithm is missing.
            return digest(
                    LiteralStrings.strings[699], text.getBytes(LiteralStrings.strings[700]), secretKey.getEncoded(), publicKey.getEncoded()
            );
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static byte[] digest(String algorithm, byte[]... data) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);

            // Arrays are fed in the given order, so the result equals the digest of their
            // concatenation; with no arrays it is the digest of empty input.
            for (byte[] bs : data) {
                messageDigest.update(bs);
            }

            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static PublicKey decodePublicKey(byte[] encoded) {
        try {
            X509EncodedKeySpec spec = new X509EncodedKeySpec(encoded);
            KeyFactory factory = KeyFactory.getInstance(LiteralStrings.strings[697]);
            // Bytes that don't form a valid X.509 key spec for this algorithm raise
            // InvalidKeySpecException and lead to null.
            return factory.generatePublic(spec);
        } catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
            System.err.println(LiteralStrings.strings[701]);
            return null;
        }
    }

    public static byte[] doCipher(int mode, Key key, byte[] data) {
        try {
            // The key's algorithm name alone is the transformation, so the provider's default mode
            // and padding apply; block-size or padding failures are printed and fall through to
            // the null return.
            return createNamedCipher(mode, key.getAlgorithm(), key).doFinal(data);
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        }

        System.err.println(LiteralStrings.strings[702]);
        return null;
    }

    private static Cipher createNamedCipher(int mode, String transformation, Key key) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            cipher.init(mode, key);
            return cipher;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        }

        // Reached only after one of the three caught exceptions; the caller then gets null instead
        // of a cipher.
        System.err.println(LiteralStrings.strings[703]);
        return null;
    }
}
