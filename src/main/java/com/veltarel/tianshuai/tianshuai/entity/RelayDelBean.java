package com.veltarel.tianshuai.tianshuai.entity;

public class RelayDelBean {

}
