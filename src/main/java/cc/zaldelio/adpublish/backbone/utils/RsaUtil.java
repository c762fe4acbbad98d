/*
 * Decrypts data that was RSA-encrypted block by block with a private key, using the matching
 * Base64 X.509 public key.
 */
package cc.zaldelio.adpublish.backbone.utils;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtil {

    /**
     * 用公钥解密服务器以私钥加密的数据。publicKey 为 Base64 的 X.509 公钥；数据按密钥长度分块
     * （1024 位密钥为 128 字节一块）逐块解密后拼接。
     */
    public static byte[] decryptByPublicKey(byte[] encryptedData, String publicKey) throws Exception {
        X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64Util.decode(publicKey));
        RSAPublicKey key = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(keySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        // The block size is the modulus length in bytes, rounded up, so 2048 bits gives 256. Each
        // block is decrypted on its own by doFinal, which also resets the cipher for the next
        // block. A short last block is passed as it is.
        int blockSize = (key.getModulus().bitLength() + 7) / 8;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < encryptedData.length; offset += blockSize) {
            out.write(cipher.doFinal(encryptedData, offset, Math.min(blockSize, encryptedData.length - offset)));
        }
        return out.toByteArray();
    }
}
