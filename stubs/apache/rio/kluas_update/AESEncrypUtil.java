// Replacement for the update library's AES helper: AES/CBC/PKCS5 with a key from SHA-256 of the password; text is Base64(IV + cipher text).
package apache.rio.kluas_update;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AESEncrypUtil {

    private static Cipher cipher(int mode, String password, byte[] iv) throws Exception {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return c;
    }

    /** Returns null when content or password is null. */
    public static String Encrypt(String content, String password) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            byte[] enc = cipher(Cipher.ENCRYPT_MODE, password, iv).doFinal(content.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, 16 + enc.length);
            System.arraycopy(enc, 0, out, 16, enc.length);
            return Base64.getEncoder().encodeToString(out);
        } catch (Exception e) {
            return null;
        }
    }

    /** Returns null when the text is not one that Encrypt made with this password. */
    public static String Decrypt(String content, String password) {
        try {
            byte[] in = Base64.getDecoder().decode(content);
            byte[] dec = cipher(Cipher.DECRYPT_MODE, password, Arrays.copyOf(in, 16)).doFinal(in, 16, in.length - 16);
            return new String(dec, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return null;
        }
    }
}
