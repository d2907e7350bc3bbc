import java.security.SecureRandom;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONObject;

public class Test {


    /**
     * Having a return type makes this an ordinary method, not a constructor, so it runs only when
     * called.
     */
    public void Test(byte[] key) {
        try {


            JSONObject jsonObject = (JSONObject) null;
            JSONObject jsonObject1 = (JSONObject) null;
            Iterator<String> iterator = jsonObject.keys();
            while (iterator.hasNext()) {
                String key1 = iterator.next();
                jsonObject1.put(key1, jsonObject.getString(key1));
            }


            // 生成一个可信任的随机数生成器
            java.security.SecureRandom sr = new SecureRandom();

            // 从原始密钥数据创建 DESKeySpec 对象
            DESKeySpec dks = new DESKeySpec(key);

            // 创建一个密钥工厂，然后用它
            // 把 DESKeySpec 转换成SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // DESKeySpec needs at least 8 key bytes and uses only the first 8; shorter keys throw,
            // ending in the catch below.
            SecretKey securekey = keyFactory.generateSecret(dks);

            // Cipher 对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES");

            // 用密钥初始化 Cipher 对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey, sr);

            // With no input, only what the cipher emits for empty data is produced.
            cipher.doFinal();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
