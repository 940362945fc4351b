/*
 * Encrypts and decrypts with AES in CBC mode with PKCS5 padding, on raw bytes or on Base64 text.
 * The String overloads turn a text key into 16 bytes with getKeyBytes and hand those same bytes to
 * the byte[] overloads. They then Base64-encode the ciphertext, or Base64-decode it before
 * decrypting. Each call builds its own Cipher and the fields are final constants, so one instance
 * can be shared. A string encrypted with a given key string decrypts only with that same key
 * string.
 */
package com.norbelor.mylifestyle.Volley;

import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncrypt {
    private final String characterEncoding = "UTF-8";
    private final String cipherTransformation = "AES/CBC/PKCS5Padding";
    private final String aesEncryptionAlgorithm = "AES";

    /**
     * A wrong key or IV usually surfaces as BadPaddingException when doFinal checks the padding.
     * Ciphertext whose length is not a multiple of 16 raises IllegalBlockSizeException.
     */
    public byte[] decrypt(byte[] cipherText,byte[] key, byte[] initialVector) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(cipherTransformation);
        // The key must be 16, 24 or 32 bytes long, otherwise cipher.init throws
        // InvalidKeyException.
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, aesEncryptionAlgorithm);
        // For AES the IV must be exactly 16 bytes, otherwise cipher.init throws
        // InvalidAlgorithmParameterException.
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        cipherText = cipher.doFinal(cipherText);
        return cipherText;
    }

    public byte[] encrypt(byte[] plainText,byte[] key, byte[] initialVector) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        Cipher cipher = Cipher.getInstance(cipherTransformation);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key,aesEncryptionAlgorithm );
        IvParameterSpec ivParameterSpec = new IvParameterSpec(initialVector);
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        // PKCS5 padding always adds 1 to 16 bytes, so a 5-byte input yields 16 bytes of ciphertext
        // and a 16-byte input yields 32.
        plainText = cipher.doFinal(plainText);
        return plainText;
    }

    // Pads or truncates the UTF-8 key to 16 bytes (AES-128)
    private byte[] getKeyBytes(String key) throws UnsupportedEncodingException {
        byte[] keyBytes= new byte[16];
        // The length is counted in UTF-8 bytes, not characters, so a character outside ASCII uses
        // 2 to 4 of the 16 slots.
        byte[] parameterKeyBytes= key.getBytes("UTF-8");
        // For example, the 5-byte key "abcde" fills slots 0 to 4 and leaves 11 zero bytes, while a
        // 20-byte key keeps only its first 16 bytes.
        System.arraycopy(parameterKeyBytes, 0, keyBytes, 0, Math.min(parameterKeyBytes.length, keyBytes.length));
        return keyBytes;
    }

    // The key bytes also serve as the IV
    public String encrypt(String plainText, String key) throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] plainTextbytes = plainText.getBytes("UTF-8");
        byte[] keyBytes = getKeyBytes(key);
        // Base64.DEFAULT wraps long output with newline characters, and these stay in the returned
        // string.
        return Base64.encodeToString(encrypt(plainTextbytes,keyBytes,keyBytes), Base64.DEFAULT);
    }

    public String decrypt(String encrypedValue,String key) throws KeyException, GeneralSecurityException, GeneralSecurityException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException, IOException {
        // Android's Base64.decode throws IllegalArgumentException on input with bad padding.
        byte[] cipheredBytes = Base64.decode(encrypedValue, Base64.DEFAULT);
        byte[] keyBytes = getKeyBytes(key);
        // The plaintext bytes are read back as UTF-8, the same encoding encrypt used.
        return new String(decrypt(cipheredBytes,keyBytes, keyBytes), characterEncoding);
    }

}
