import java.security.SecureRandom;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public class Test {


    /**
     * Having a return type makes this an ordinary method, not a constructor, so it runs only when
     * called.
     */
    public void Test(byte[] key) {
        try {


            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject1 = new JSONObject();
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key1 = iterator.next();
                jsonObject1.put(key1, jsonObject.getString(key1));
            }


            // 生成一个可信任的随机数生成器
            SecureRandom sr = new SecureRandom();

            // 从原始密钥数据创建 AES 密钥
            // AES takes a key of 16, 24 or 32 bytes; any other length throws, ending in the catch
            // below.
            SecretKey securekey = new SecretKeySpec(key, "AES");

            // Cipher 对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");

            // 用密钥和随机的12字节IV初始化 Cipher 对象
            byte[] iv = new byte[12];
            sr.nextBytes(iv);
            cipher.init(Cipher.ENCRYPT_MODE, securekey, new GCMParameterSpec(128, iv));

            // With no input, only what the cipher emits for empty data is produced.
            cipher.doFinal();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }

    }

}
