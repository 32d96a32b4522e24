package com.calsalin.gaosuzongheng.network.codec;

import android.util.Base64;

/**
 * Base64 编解码（密钥等文本形式的二进制数据）
 */
public final class Base64Codec {

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
