package com.alibaba.security.rp.component;

/**
 * Part of the face-scan stand-in (a camera device, not rebuilt): where the liveness model lies when
 * the app has none of its own.
 */
public class ModelConfig {

    public static String defaultModelPath = "/sdcard/tbrpsdk/";
}
