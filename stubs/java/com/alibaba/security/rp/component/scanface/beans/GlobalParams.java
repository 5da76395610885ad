package com.alibaba.security.rp.component.scanface.beans;

/**
 * Part of the face-scan stand-in (a camera device, not rebuilt): what a scan is started with.
 */
public class GlobalParams {

    public String verifyToken;
    public String userName;
    public String localModelPath;
    public String livenessConfig;
}
