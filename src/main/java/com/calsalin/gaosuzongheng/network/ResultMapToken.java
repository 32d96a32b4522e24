package com.calsalin.gaosuzongheng.network;

import java.util.Map;

/**
 * 将 JSON 解析为 Map<String, String> 的类型引用
 */
final class ResultMapToken extends com.alibaba.fastjson.TypeReference<Map<String, String>>
{
}
