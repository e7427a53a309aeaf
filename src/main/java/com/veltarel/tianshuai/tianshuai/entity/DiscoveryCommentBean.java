package com.veltarel.tianshuai.tianshuai.entity;

/**
 * Reply to a new fresh news comment; the caller only reloads the list.
 */
public class DiscoveryCommentBean extends BaseBean {
}
