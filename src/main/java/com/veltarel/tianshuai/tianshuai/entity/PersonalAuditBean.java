package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Reply of VideoThing/checkReplyThing; the caller reads nothing from it.
 */
public class PersonalAuditBean {
}
