package com.alibaba.security.rp.component.scanface;

/**
 * Part of the face-scan stand-in (a camera device, not rebuilt): how a verification reports its
 * status.
 */
public interface AuditResultCallback {

    void onAuditStatus(int auditStatus);
}
