package com.iflytek.eb.base.reload;

/**
 * 通过实现该接口，该Bean中需要加载的配置将可以通过配置文件动态改变
 * 无需重启系统
 *
 */
public interface Configurable {

}
