package com.mellania.opensdk.model;

/**
 * 可与SDK服务互传的命令/应答对象的标记接口
 * 实现类以Gson转成JSON，连同类名一起放进Bundle
 */
public interface SDKParsable {
}
